/*
 * Decides, per entity, whether and how hitbox overlays are drawn, reading every choice from one
 * RenmeTorSettings object. collectVisibleEntities walks the level's render list and keeps the
 * entities that pass shouldRenderEntity, which applies the distance test from isWithinDistance
 * before the category toggles. getEntityColor and getEntityLineWidth classify entities in a
 * similar order to pick an ARGB color and a line width, and the shouldRender* helpers gate the
 * extra overlays for each entity. shouldSkipAllEntityProcessing lets a caller stop before any
 * iteration when no category could pass. The class keeps no state besides the settings reference,
 * so a changed toggle takes effect on the next call.
 */
package com.renmetor.client;

import com.renmetor.client.config.RenmeTorSettings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;

public final class HitboxManager {
    /**
     * Shared with the rest of the client and never null after construction, so no method
     * null-checks it.
     */
    private final RenmeTorSettings settings;

    public HitboxManager(RenmeTorSettings settings) {
        // A null argument gets a fresh default settings object, which is not the one the rest of
        // the client edits.
        this.settings = settings == null ? new RenmeTorSettings() : settings;
    }

    public boolean isEnabled() {
        return settings.isEnabled();
    }

    public List<Entity> collectVisibleEntities(ClientLevel world, Player localPlayer, Vec3 cameraPos) {
        if (!settings.isEnabled() || world == null || localPlayer == null || cameraPos == null) {
            // This is an immutable empty list, unlike the mutable list returned on the normal
            // path.
            return List.of();
        }

        // Clamped to at least 1 block and squared once per call, so each entity is compared
        // without a square root; for example, 0.5 becomes 1 and squares to 1, and 64 squares to
        // 4096.
        double maxDistance = Math.max(1.0D, settings.getMaxDistance());
        double maxDistanceSquared = maxDistance * maxDistance;
        List<Entity> visible = new ArrayList<>();

        for (Entity entity : world.entitiesForRendering()) {
            if (entity == null || entity.isRemoved()) {
                continue;
            }

            if (!shouldRenderEntity(entity, localPlayer, cameraPos, maxDistanceSquared)) {
                continue;
            }

            visible.add(entity);
        }

        return visible;
    }

    /**
     * Order matters. Distance is checked first, then the local player, then other players, then
     * projectiles. Fireworks and arrows stuck in a block are hidden by their own toggles, other
     * projectiles follow the projectile toggle. Players and projectiles are decided before the
     * players-and-projectiles-only filter, so that filter never hides them. Entities that are
     * neither an Animal nor a Mob are never drawn.
     */
    public boolean shouldRenderEntity(Entity entity, Player localPlayer, Vec3 cameraPos, double maxDistanceSquared) {
        // These guards are repeated because this method is public and can be called without going
        // through collectVisibleEntities.
        if (!settings.isEnabled() || entity == null || entity.isRemoved() || localPlayer == null || cameraPos == null) {
            return false;
        }

        if (!isWithinDistance(entity, cameraPos, maxDistanceSquared)) {
            return false;
        }

        // This is tested before the Player branch because the local player is also a Player, so
        // only render-self decides it, and the player toggle and elytra filter never apply to it.
        if (entity == localPlayer) {
            return settings.isRenderSelf();
        }

        if (entity instanceof Player player) {
            if (!settings.isShowPlayerHitboxes()) {
                return false;
            }
            // The elytra filter can only narrow the player category: with both toggles on, a
            // walking player is hidden and a gliding one is drawn.
            if (settings.isElytraPlayersOnly() && !player.isFallFlying()) {
                return false;
            }
            return true;
        }

        if (entity instanceof Projectile) {
            if (settings.isHideFireworkHitboxes() && entity instanceof FireworkRocketEntity) {
                return false;
            }
            // The arrow binding only exists once the instanceof test passes, so isInGround is
            // never called on other projectiles.
            if (settings.isHideStuckArrows() && entity instanceof AbstractArrow arrow && arrow.isInGround()) {
                return false;
            }
            return settings.isShowProjectileHitboxes();
        }

        if (settings.isPlayersAndProjectilesOnly()) {
            return false;
        }

        if (entity instanceof Animal) {
            return settings.isShowPassiveHitboxes();
        }

        if (entity instanceof Mob) {
            return settings.isShowMobHitboxes();
        }

        return false;
    }

    /**
     * The squared distance is measured from the camera to the entity's position coordinates, and
     * the boundary is inclusive; an entity at (3, 4, 0) with the camera at the origin gives 25,
     * which passes when maxDistanceSquared is 25.
     */
    public boolean isWithinDistance(Entity entity, Vec3 cameraPos, double maxDistanceSquared) {
        if (entity == null || cameraPos == null) {
            return false;
        }

        return cameraPos.distanceToSqr(entity.getX(), entity.getY(), entity.getZ()) <= maxDistanceSquared;
    }

    /**
     * The checks run in the same order as in shouldRenderEntity, so the local player gets the self
     * color rather than the player color; null and entities of other types fall back to the mob
     * color.
     */
    public int getEntityColor(Entity entity, Player localPlayer) {
        if (entity == null) {
            return settings.getMobColor().toArgb();
        }

        if (entity == localPlayer) {
            return settings.getSelfColor().toArgb();
        }

        if (entity instanceof Player) {
            return settings.getPlayerColor().toArgb();
        }

        if (entity instanceof Projectile) {
            return settings.getProjectileColor().toArgb();
        }

        if (entity instanceof Animal) {
            return settings.getPassiveColor().toArgb();
        }

        if (entity instanceof Mob) {
            return settings.getMobColor().toArgb();
        }

        return settings.getMobColor().toArgb();
    }

    /**
     * Only other players are measured, by straight-line distance from the local player rather than
     * from the camera, and the far width applies only beyond the threshold. With a far distance of
     * 32, a player 40 blocks away gets the far width and one exactly 32 away gets the normal
     * width. A null local player gives the non-player width even for players.
     */
    public double getEntityLineWidth(Entity entity, Player localPlayer) {
        if (entity == null || localPlayer == null) {
            return settings.getNonPlayerLineWidth();
        }

        if (entity == localPlayer) {
            return settings.getPlayerLineWidth();
        }

        if (entity instanceof Player) {
            double distance = Math.sqrt(localPlayer.distanceToSqr(entity));
            return distance > settings.getFarPlayerDistance()
                ? settings.getFarPlayerLineWidth()
                : settings.getPlayerLineWidth();
        }

        return settings.getNonPlayerLineWidth();
    }

    /**
     * This and the three overlay checks below consult only their own toggle and whether the entity
     * is live; they ignore the master switch and the category toggles.
     */
    public boolean shouldRenderEyePosition(Entity entity) {
        if (!settings.isShowEyePosition() || entity == null || entity.isRemoved()) {
            return false;
        }

        return true;
    }

    public boolean shouldRenderDirectionLine(Entity entity) {
        if (!settings.isShowDirectionLine() || entity == null || entity.isRemoved()) {
            return false;
        }

        return true;
    }

    public boolean shouldRenderForeheadLine(Entity entity) {
        if (!settings.isShowForeheadLine() || entity == null || entity.isRemoved()) {
            return false;
        }

        return true;
    }

    public boolean shouldRenderEntityName(Entity entity) {
        if (!settings.isShowEntityNames() || entity == null || entity.isRemoved()) {
            return false;
        }

        return true;
    }

    /**
     * Returns true only when no category toggle could let an entity through. In
     * players-and-projectiles mode, the mob and passive toggles are ignored because those entities
     * are hidden anyway; for example, with that mode on and only the mob toggle set, it returns
     * true. The elytra, firework and stuck-arrow filters are not considered, so false does not
     * promise that anything is drawn.
     */
    public boolean shouldSkipAllEntityProcessing() {
        if (!settings.isEnabled()) {
            return true;
        }

        if (settings.isPlayersAndProjectilesOnly()) {
            return !settings.isShowPlayerHitboxes()
                && !settings.isShowProjectileHitboxes()
                && !settings.isRenderSelf();
        }

        return !settings.isShowPlayerHitboxes()
            && !settings.isShowMobHitboxes()
            && !settings.isShowPassiveHitboxes()
            && !settings.isShowProjectileHitboxes()
            && !settings.isRenderSelf();
    }
}
