// Stand-in game: plays Minecraft and Fabric Loader for this mod (the host's part, nothing more).
package standin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import org.lwjgl.glfw.GLFW;

/**
 * Loads the mod as Fabric Loader would, then runs typed lines, each followed by one client tick.
 * The local player stands at 0 64 0 and looks along +Z; the config lives under the game dir.
 */
public final class StandInGame {
    private static final Map<String, Integer> KEYS = Map.of("h", GLFW.GLFW_KEY_H, "j", GLFW.GLFW_KEY_J, "escape", GLFW.GLFW_KEY_ESCAPE);
    private static final Map<String, Supplier<Entity>> KINDS = Map.of(
        "player", () -> new Player("Player"),
        "gliding_player", () -> {
            Player player = new Player("Player");
            player.startFallFlying();
            return player;
        },
        "zombie", Zombie::new,
        "cow", Cow::new,
        "arrow", Arrow::new,
        "stuck_arrow", () -> {
            Arrow arrow = new Arrow();
            arrow.setInGround(true);
            return arrow;
        },
        "firework", FireworkRocketEntity::new
    );

    private final Minecraft client = new Minecraft();
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private int chatShown;

    public StandInGame(Path gameDir) {
        FabricLoader.getInstance().setGameDir(gameDir);
        client.level = new ClientLevel();
        client.player = new Player("Steve");
        client.player.setPos(0, 64, 0);
        client.level.addEntity(client.player);
        client.gameRenderer.mainCamera().follow(client.player);
    }

    /**
     * Starts each client entrypoint that fabric.mod.json names.
     */
    public StandInGame start() {
        return start(FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class));
    }

    /**
     * Initializes each entrypoint, then fires the command registration.
     */
    public StandInGame start(List<ClientModInitializer> entrypoints) {
        entrypoints.forEach(ClientModInitializer::onInitializeClient);
        // Registration fires once, right after the entrypoints have run, while in the game Fabric
        // fires it when the client joins a world.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext());
        return this;
    }

    /**
     * Runs one typed line and one client tick, and returns what they printed.
     */
    public String run(String line) {
        StringBuilder out = new StringBuilder();
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "spawn" -> spawn(words, out);
                case "remove" -> out.append(client.level.removeEntity(Integer.parseInt(words[1])) == null ? "no entity #" : "removed #").append(words[1]).append('\n');
                case "key" -> key(words[1], out);
                case "frame" -> frame(out);
                case "screen" -> screen(out);
                case "click" -> {
                    if (client.screen == null) {
                        out.append("no screen\n");
                    } else {
                        client.screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                    }
                }
                default -> command(line.trim(), out);
            }
        } catch (NumberFormatException | IndexOutOfBoundsException exception) {
            out.append("cannot read '").append(line.trim()).append("': ").append(exception.getMessage()).append('\n');
        }
        // Exactly one end-of-tick event follows each typed line, where Minecraft fires it on each
        // of its twenty ticks a second, so tick-counting code advances only as lines are typed.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        List<Component> chat = client.gui.getChat().getMessages();
        for (; chatShown < chat.size(); chatShown++) {
            out.append("[CHAT] ").append(chat.get(chatShown).getString()).append('\n');
        }
        return out.toString();
    }

    private void spawn(String[] words, StringBuilder out) {
        Supplier<Entity> kind = KINDS.get(words[1]);
        if (kind == null) {
            out.append("unknown kind ").append(words[1]).append(", one of ").append(KINDS.keySet()).append('\n');
            return;
        }
        Entity entity = kind.get();
        entity.setPos(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
        out.append("spawned ").append(words[1]).append(" #").append(client.level.addEntity(entity)).append('\n');
    }

    /**
     * An open screen takes the key; otherwise it clicks the key mappings bound to it.
     */
    private void key(String name, StringBuilder out) {
        Integer code = KEYS.get(name);
        if (code == null) {
            out.append("unknown key ").append(name).append(", one of ").append(KEYS.keySet()).append('\n');
        } else if (client.screen != null) {
            client.screen.keyPressed(code);
        } else {
            KeyMapping.click(code);
        }
    }

    private void frame(StringBuilder out) {
        LevelRenderEvents.AFTER_SOLID_FEATURES.invoker().afterSolidFeatures(new LevelRenderContext(new PoseStack(), new MultiBufferSource.BufferSource()));
        Gizmos.takeDrawn().forEach(drawn -> out.append(drawn).append('\n'));
    }

    private void screen(StringBuilder out) {
        if (client.screen == null) {
            out.append("no screen\n");
            return;
        }
        GuiGraphicsExtractor extractor = new GuiGraphicsExtractor();
        // The mouse is fixed at -1 -1 and the partial tick at 0, where the game passes the real
        // cursor position and frame time.
        client.screen.extractRenderState(extractor, -1, -1, 0.0F);
        out.append("screen ").append(client.screen.getTitle().getString()).append('\n');
        for (AbstractWidget widget : client.screen.children()) {
            out.append(widget.getX()).append(' ').append(widget.getY()).append(' ').append(widget.getWidth()).append(' ')
                .append(widget.getHeight()).append(": ").append(widget.getMessage().getString()).append('\n');
        }
        extractor.texts.forEach(text -> out.append(text).append('\n'));
    }

    /**
     * A line starting with / is a client command; a failed one is reported in the chat.
     */
    private void command(String line, StringBuilder out) {
        if (!line.startsWith("/")) {
            out.append("unknown input '").append(line).append("': spawn, remove, key, /command, frame, screen, click or quit\n");
            return;
        }
        try {
            dispatcher.execute(line.substring(1), new FabricClientCommandSource(client));
        } catch (CommandSyntaxException exception) {
            client.gui.getChat().addClientSystemMessage(Component.literal(exception.getMessage()));
        }
    }

    public static void main(String[] args) throws IOException {
        StandInGame game = new StandInGame(Path.of("")).start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            if (!line.isBlank()) {
                System.out.print(game.run(line));
                System.out.flush();
            }
        }
    }
}
