/*
 * Tests HitboxManager's filters, colours, widths and frame skip against settings the test changes
 * as it goes. The manager holds the same RenmeTorSettings object, so a setter call between two
 * assertions takes effect on the next check with no rebuild. Each entity is placed along one axis
 * from a camera at the local player's own position, which makes each distance read straight off a
 * coordinate.
 */
package com.renmetor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renmetor.client.config.RenmeTorSettings;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class HitboxManagerTest {
    private static final Vec3 CAMERA = new Vec3(0, 64, 0);
    private final RenmeTorSettings settings = new RenmeTorSettings();
    private final HitboxManager manager = new HitboxManager(settings);
    private final Player self = at(new Player("Steve"), 0, 64, 0);

    private static <T extends Entity> T at(T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        return entity;
    }

    private boolean shown(Entity entity) {
        // Passes 32 * 32 because the limit is given squared, matching the default 32-block radius.
        return manager.shouldRenderEntity(entity, self, CAMERA, 32 * 32);
    }

    @Test
    void collectsLiveEntitiesUpToTheMaxDistanceFromTheCamera() {
        ClientLevel level = new ClientLevel();
        Zombie near = at(new Zombie(), 0, 64, 1);
        Zombie onLimit = at(new Zombie(), 0, 64, 32);
        level.addEntity(near);
        level.addEntity(onLimit);
        // Just past the radius, so it is left out while the zombie exactly on the limit is kept.
        level.addEntity(at(new Zombie(), 0, 64, 32.01));
        // Added and removed again at once, so it must not show up even though it lies within
        // range.
        level.removeEntity(level.addEntity(at(new Zombie(), 0, 64, 2)));
        // The list order follows the order in which the entities were added.
        assertEquals(List.of(near, onLimit), manager.collectVisibleEntities(level, self, CAMERA));

        // Read again on each call, so lowering the radius drops onLimit without building a new
        // manager.
        settings.setMaxDistance(0);
        assertEquals(List.of(near), manager.collectVisibleEntities(level, self, CAMERA));

        settings.setEnabled(false);
        assertEquals(List.of(), manager.collectVisibleEntities(level, self, CAMERA));
    }

    @Test
    void eachKindFollowsItsOwnToggle() {
        Player walking = at(new Player("Alex"), 3, 64, 0);
        Player gliding = at(new Player("Alex"), 4, 64, 0);
        gliding.startFallFlying();
        Arrow arrow = at(new Arrow(), 5, 64, 0);
        Cow cow = at(new Cow(), 6, 64, 0);
        Zombie zombie = at(new Zombie(), 7, 64, 0);
        // An anonymous plain Entity that is no player, mob, animal or projectile. It is checked
        // only while passives are off, and there it is hidden.
        Entity boat = at(new Entity("Boat", 1.4D, 0.5D, 0.0F) {
        }, 8, 64, 0);

        assertFalse(shown(self));
        settings.setRenderSelf(true);
        settings.setShowPlayerHitboxes(false);
        // renderSelf shows the local player even with player hitboxes off, while other players
        // stay hidden.
        assertTrue(shown(self));
        assertFalse(shown(walking));

        settings.setShowPlayerHitboxes(true);
        settings.setElytraPlayersOnly(true);
        assertFalse(shown(walking));
        assertTrue(shown(gliding));

        settings.setShowMobHitboxes(false);
        assertTrue(shown(cow));
        assertFalse(shown(zombie));
        settings.setShowPassiveHitboxes(false);
        settings.setShowMobHitboxes(true);
        assertFalse(shown(cow));
        assertTrue(shown(zombie));
        assertFalse(shown(boat));

        settings.setShowPassiveHitboxes(true);
        settings.setPlayersAndProjectilesOnly(true);
        assertFalse(shown(cow));
        assertFalse(shown(zombie));
        // Players and projectiles still pass this switch, and the gliding player also still meets
        // the elytra rule set earlier.
        assertTrue(shown(gliding));
        assertTrue(shown(arrow));
        settings.setShowProjectileHitboxes(false);
        assertFalse(shown(arrow));
    }

    @Test
    void fireworksAndStuckArrowsAreHiddenByTheirOwnToggles() {
        FireworkRocketEntity firework = at(new FireworkRocketEntity(), 1, 64, 5);
        Arrow stuck = at(new Arrow(), 2, 64, 5);
        stuck.setInGround(true);
        Arrow flying = at(new Arrow(), 3, 64, 5);
        assertTrue(shown(firework) && shown(stuck) && shown(flying));

        settings.setHideFireworkHitboxes(true);
        settings.setHideStuckArrows(true);
        assertFalse(shown(firework));
        assertFalse(shown(stuck));
        assertTrue(shown(flying));
    }

    @Test
    void coloursFollowTheKindAndFarPlayersGetTheFarWidth() {
        // The local player gets the self colour even though it is also a Player.
        assertEquals(0xFFB778FF, manager.getEntityColor(self, self));
        assertEquals(0xFF00A2FF, manager.getEntityColor(new Player("Alex"), self));
        assertEquals(0xFFFFD166, manager.getEntityColor(new Arrow(), self));
        assertEquals(0xFF66FF66, manager.getEntityColor(new Cow(), self));
        assertEquals(0xFFFF4D4D, manager.getEntityColor(new Zombie(), self));

        settings.setFarPlayerDistance(20);
        settings.setNonPlayerLineWidth(3);
        assertEquals(2.0D, manager.getEntityLineWidth(at(new Player("Alex"), 0, 64, 20), self));
        assertEquals(1.0D, manager.getEntityLineWidth(at(new Player("Alex"), 0, 64, 20.5), self));
        // The local player stands at distance 0, so it keeps the normal player width.
        assertEquals(2.0D, manager.getEntityLineWidth(self, self));
        assertEquals(3.0D, manager.getEntityLineWidth(at(new Zombie(), 0, 64, 40), self));
    }

    @Test
    void skipsTheFrameOnlyWhenNoKindCanPass() {
        settings.setShowPlayerHitboxes(false);
        settings.setShowPassiveHitboxes(false);
        settings.setShowProjectileHitboxes(false);
        // Mobs are still on, so one kind can pass and the frame is not skipped.
        assertFalse(manager.shouldSkipAllEntityProcessing());
        settings.setPlayersAndProjectilesOnly(true);
        // Now every kind is filtered out, so the frame can be skipped.
        assertTrue(manager.shouldSkipAllEntityProcessing());
        settings.setRenderSelf(true);
        // renderSelf alone is enough to keep the frame.
        assertFalse(manager.shouldSkipAllEntityProcessing());
        settings.setEnabled(false);
        assertTrue(manager.shouldSkipAllEntityProcessing());
    }
}
