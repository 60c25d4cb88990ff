// Stand-in for the older game's font (intermediary name). Text is recorded, not laid out.
package net.minecraft;

public class class_327 {
}
