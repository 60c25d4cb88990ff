/*
 * Holds every option of the mod as plain fields with no checks, so a setter stores whatever it is
 * given, a negative distance included. Booleans and numbers are replaced through setters. The
 * eleven colours are final fields whose getters return the held HitboxColor, so callers edit
 * channels on that object. A new instance starts from the values below, and RenmeTorConfig.load
 * then overrides only the keys its file names. HitboxManager reads the fields again on each call,
 * so a change shows up on the next check without rebuilding anything.
 */
package com.renmetor.client.config;

/**
 * Every switch, number and colour of the mod. One instance is shared by the manager, the
 * renderers, the config and the settings screens. Colours have no setters: they are changed in
 * place. The colour defaults are the values the settings screen's RESET restores.
 */
public final class RenmeTorSettings {
    /**
     * Master switch: while it is false the manager collects no entities and reports every frame as
     * skippable, whatever the other switches say, as HitboxManagerTest checks.
     */
    private boolean enabled = true;
    /**
     * Radius in blocks around the camera. With 32, HitboxManagerTest keeps a zombie exactly 32
     * away and drops one at 32.01, so the limit itself still counts as inside.
     */
    private double maxDistance = 32.0D;
    private boolean showPlayerHitboxes = true;
    private boolean showMobHitboxes = true;
    private boolean showPassiveHitboxes = true;
    private boolean showProjectileHitboxes = true;
    /**
     * Off by default, so the local player is left out. When set it shows the player even with
     * showPlayerHitboxes off, and it alone keeps a frame from being skipped once every other kind
     * is filtered out.
     */
    private boolean renderSelf;
    private boolean showDirectionLine = true;
    private boolean showForeheadLine;
    private boolean showEntityNames;
    private boolean showEyePosition = true;
    /**
     * Takes precedence over the mob and passive switches: while set, cows and zombies stay hidden
     * even with their own switches on, and only players and projectiles pass.
     */
    private boolean playersAndProjectilesOnly;
    /**
     * Narrows other players to those fall-flying; a walking player is dropped even while
     * showPlayerHitboxes is on.
     */
    private boolean elytraPlayersOnly;
    /**
     * Hides firework rockets only; other projectiles keep following showProjectileHitboxes.
     */
    private boolean hideFireworkHitboxes;
    /**
     * Hides arrows that are in the ground, while arrows still flying are drawn as before.
     */
    private boolean hideStuckArrows;
    private double playerLineWidth = 2.0D;
    /**
     * Used for every entity that is not a player, whatever its distance: a zombie 40 blocks away
     * still gets this width.
     */
    private double nonPlayerLineWidth = 2.0D;
    /**
     * Players farther than this switch to farPlayerLineWidth. With 20, a player at 20 keeps the
     * player width 2 and one at 20.5 gets the far width 1, so exactly the limit still counts as
     * near.
     */
    private double farPlayerDistance = 32.0D;
    private double farPlayerLineWidth = 1.0D;

    /**
     * Every colour starts opaque, with alpha 255, so the player default packs to 0xFF00A2FF
     * through HitboxColor.toArgb.
     */
    private final HitboxColor playerColor = new HitboxColor(0, 162, 255, 255);
    private final HitboxColor mobColor = new HitboxColor(255, 77, 77, 255);
    private final HitboxColor passiveColor = new HitboxColor(102, 255, 102, 255);
    private final HitboxColor projectileColor = new HitboxColor(255, 209, 102, 255);
    private final HitboxColor selfColor = new HitboxColor(183, 120, 255, 255);
    private final HitboxColor hoverColor = new HitboxColor(0, 255, 153, 255);
    private final HitboxColor hurtColor = new HitboxColor(255, 0, 0, 255);
    private final HitboxColor directionLineColor = new HitboxColor(255, 255, 255, 255);
    private final HitboxColor foreheadLineColor = new HitboxColor(255, 170, 66, 255);
    private final HitboxColor eyePositionColor = new HitboxColor(255, 255, 255, 255);
    private final HitboxColor entityNameColor = new HitboxColor(255, 255, 255, 255);

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Flips relative to the current value instead of setting it, so two calls leave the switch
     * where it started.
     */
    public void toggleEnabled() {
        enabled = !enabled;
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
    }

    public boolean isShowPlayerHitboxes() {
        return showPlayerHitboxes;
    }

    public void setShowPlayerHitboxes(boolean showPlayerHitboxes) {
        this.showPlayerHitboxes = showPlayerHitboxes;
    }

    public boolean isShowMobHitboxes() {
        return showMobHitboxes;
    }

    public void setShowMobHitboxes(boolean showMobHitboxes) {
        this.showMobHitboxes = showMobHitboxes;
    }

    public boolean isShowPassiveHitboxes() {
        return showPassiveHitboxes;
    }

    public void setShowPassiveHitboxes(boolean showPassiveHitboxes) {
        this.showPassiveHitboxes = showPassiveHitboxes;
    }

    public boolean isShowProjectileHitboxes() {
        return showProjectileHitboxes;
    }

    public void setShowProjectileHitboxes(boolean showProjectileHitboxes) {
        this.showProjectileHitboxes = showProjectileHitboxes;
    }

    public boolean isRenderSelf() {
        return renderSelf;
    }

    public void setRenderSelf(boolean renderSelf) {
        this.renderSelf = renderSelf;
    }

    public boolean isShowDirectionLine() {
        return showDirectionLine;
    }

    public void setShowDirectionLine(boolean showDirectionLine) {
        this.showDirectionLine = showDirectionLine;
    }

    public boolean isShowForeheadLine() {
        return showForeheadLine;
    }

    public void setShowForeheadLine(boolean showForeheadLine) {
        this.showForeheadLine = showForeheadLine;
    }

    public boolean isShowEntityNames() {
        return showEntityNames;
    }

    public void setShowEntityNames(boolean showEntityNames) {
        this.showEntityNames = showEntityNames;
    }

    public boolean isShowEyePosition() {
        return showEyePosition;
    }

    public void setShowEyePosition(boolean showEyePosition) {
        this.showEyePosition = showEyePosition;
    }

    public boolean isPlayersAndProjectilesOnly() {
        return playersAndProjectilesOnly;
    }

    public void setPlayersAndProjectilesOnly(boolean playersAndProjectilesOnly) {
        this.playersAndProjectilesOnly = playersAndProjectilesOnly;
    }

    public boolean isElytraPlayersOnly() {
        return elytraPlayersOnly;
    }

    public void setElytraPlayersOnly(boolean elytraPlayersOnly) {
        this.elytraPlayersOnly = elytraPlayersOnly;
    }

    public boolean isHideFireworkHitboxes() {
        return hideFireworkHitboxes;
    }

    public void setHideFireworkHitboxes(boolean hideFireworkHitboxes) {
        this.hideFireworkHitboxes = hideFireworkHitboxes;
    }

    public boolean isHideStuckArrows() {
        return hideStuckArrows;
    }

    public void setHideStuckArrows(boolean hideStuckArrows) {
        this.hideStuckArrows = hideStuckArrows;
    }

    public double getPlayerLineWidth() {
        return playerLineWidth;
    }

    public void setPlayerLineWidth(double playerLineWidth) {
        this.playerLineWidth = playerLineWidth;
    }

    public double getNonPlayerLineWidth() {
        return nonPlayerLineWidth;
    }

    public void setNonPlayerLineWidth(double nonPlayerLineWidth) {
        this.nonPlayerLineWidth = nonPlayerLineWidth;
    }

    public double getFarPlayerDistance() {
        return farPlayerDistance;
    }

    public void setFarPlayerDistance(double farPlayerDistance) {
        this.farPlayerDistance = farPlayerDistance;
    }

    public double getFarPlayerLineWidth() {
        return farPlayerLineWidth;
    }

    public void setFarPlayerLineWidth(double farPlayerLineWidth) {
        this.farPlayerLineWidth = farPlayerLineWidth;
    }

    /**
     * Returns the held object rather than a copy, as do the other colour getters. Setting its
     * channels changes what is drawn at once, so an editor that wants to undo a change has to put
     * the old channels back itself.
     */
    public HitboxColor getPlayerColor() {
        return playerColor;
    }

    public HitboxColor getMobColor() {
        return mobColor;
    }

    public HitboxColor getPassiveColor() {
        return passiveColor;
    }

    public HitboxColor getProjectileColor() {
        return projectileColor;
    }

    public HitboxColor getSelfColor() {
        return selfColor;
    }

    public HitboxColor getHoverColor() {
        return hoverColor;
    }

    public HitboxColor getHurtColor() {
        return hurtColor;
    }

    public HitboxColor getDirectionLineColor() {
        return directionLineColor;
    }

    public HitboxColor getForeheadLineColor() {
        return foreheadLineColor;
    }

    public HitboxColor getEyePositionColor() {
        return eyePositionColor;
    }

    public HitboxColor getEntityNameColor() {
        return entityNameColor;
    }
}
