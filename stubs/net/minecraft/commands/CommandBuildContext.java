// Stand-in for Minecraft's command build context. The mod's commands read nothing from it.
package net.minecraft.commands;

public class CommandBuildContext {
}
