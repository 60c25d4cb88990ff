/*
 * Provides an in-game screen for editing hitbox settings. The constructor copies every setting
 * into draft fields, and each color into four editable channel strings. Each build adds the three
 * tab buttons, the active tab's widgets and the Save/Cancel footer. Widget callbacks write only to
 * the drafts, so edits survive tab switches and Cancel discards them. Save checks the distance
 * text and every color before it writes anything to the settings. It then runs the callback and
 * returns to the parent screen.
 */
package com.renmetor.client.gui;

import com.renmetor.client.config.HitboxColor;
import com.renmetor.client.config.RenmeTorSettings;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

@Environment(EnvType.CLIENT)
public final class RenmeTorSettingsScreen extends class_437 {
	/**
	 * Content spans from centerX - 155 to centerX + 155, so this offset is minus half of
	 * CONTENT_WIDTH and the layout stays centered.
	 */
	private static final int CONTENT_LEFT_OFFSET = -155;
	private static final int CONTENT_WIDTH = 310;

	private final class_437 parent;
	private final RenmeTorSettings settings;
	private final Runnable onSave;

	/**
	 * Decides which tab's widgets the next build adds.
	 */
	private Tab activeTab = Tab.GENERAL;

	private boolean enabled;
	private boolean showPlayerHitboxes;
	private boolean showMobHitboxes;
	private boolean showPassiveHitboxes;
	private boolean showProjectileHitboxes;
	private boolean renderSelf;
	private boolean showDirectionLine;
	private boolean showForeheadLine;
	private boolean showEntityNames;
	private boolean showEyePosition;
	private boolean playersAndProjectilesOnly;
	private boolean elytraPlayersOnly;
	/**
	 * Kept as raw text so that partial input such as "12." can sit in the field until save parses
	 * it.
	 */
	private String maxDistanceText;

	/**
	 * Keys must match across addColorDraft, initColorsTab and saveAndClose; a key not in the map
	 * returns null. Insertion order fixes the order of the pre-save check loop.
	 */
	private final Map<String, ColorDraft> colorDrafts = new LinkedHashMap<>();

	/**
	 * Empty means no error line is drawn; set by a failed save and cleared on a tab switch.
	 */
	private String validationMessage = "";
	private class_342 maxDistanceField;

	public RenmeTorSettingsScreen(class_437 parent, RenmeTorSettings settings, Runnable onSave) {
		super(class_2561.method_43470("Hitbox+ Settings"));
		this.parent = parent;
		this.settings = settings;
		this.onSave = onSave;

		this.enabled = settings.isEnabled();
		this.showPlayerHitboxes = settings.isShowPlayerHitboxes();
		this.showMobHitboxes = settings.isShowMobHitboxes();
		this.showPassiveHitboxes = settings.isShowPassiveHitboxes();
		this.showProjectileHitboxes = settings.isShowProjectileHitboxes();
		this.renderSelf = settings.isRenderSelf();
		this.showDirectionLine = settings.isShowDirectionLine();
		this.showForeheadLine = settings.isShowForeheadLine();
		this.showEntityNames = settings.isShowEntityNames();
		this.showEyePosition = settings.isShowEyePosition();
		this.playersAndProjectilesOnly = settings.isPlayersAndProjectilesOnly();
		this.elytraPlayersOnly = settings.isElytraPlayersOnly();
		// The cast drops any fraction, so a stored 32.7 shows as "32", and saving without editing
		// writes 32.0.
		this.maxDistanceText = String.valueOf((int) settings.getMaxDistance());

		addColorDraft("player", settings.getPlayerColor());
		addColorDraft("mob", settings.getMobColor());
		addColorDraft("passive", settings.getPassiveColor());
		addColorDraft("projectile", settings.getProjectileColor());
		addColorDraft("self", settings.getSelfColor());
		addColorDraft("direction", settings.getDirectionLineColor());
		addColorDraft("forehead", settings.getForeheadLineColor());
		addColorDraft("eye", settings.getEyePositionColor());
	}

	@Override
	protected void method_25426() {
		// The vertical layout is anchored on the screen middle: title at -140, tabs at -120, tab
		// description at -102, content from -94, error line at +96, footer at +114.
		int centerX = this.field_22789 / 2;
		int tabY = this.field_22790 / 2 - 120;

		// The three 100-wide tabs sit at offsets -155, -50 and +55, covering -155..-55, -50..50
		// and 55..155 with 5-pixel gaps.
		this.method_37063(tabButton(centerX + CONTENT_LEFT_OFFSET, tabY, Tab.GENERAL, "General"));
		this.method_37063(tabButton(centerX - 50, tabY, Tab.FILTERS, "Filters"));
		this.method_37063(tabButton(centerX + 55, tabY, Tab.COLORS, "Colors"));

		// Only the active tab's widgets are added; switching tabs rebuilds the screen, so inactive
		// tabs keep their values only in the draft fields.
		if (this.activeTab == Tab.GENERAL) {
			initGeneralTab(centerX, tabY + 26);
		} else if (this.activeTab == Tab.FILTERS) {
			initFiltersTab(centerX, tabY + 26);
		} else {
			initColorsTab(centerX, tabY + 26);
		}

		int footerY = this.field_22790 / 2 + 114;
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> saveAndClose())
			.method_46434(centerX + CONTENT_LEFT_OFFSET, footerY, 150, 20)
			.method_46431());
		// Cancel closes the screen without writing the drafts back to the settings.
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> this.method_25419())
			.method_46434(centerX + 5, footerY, 150, 20)
			.method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// The background is drawn first so the widgets drawn by the superclass appear on top of
		// it.
		this.method_57735(context);
		super.method_25394(context, mouseX, mouseY, delta);
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 140, 0xFFFFFF);
		context.method_27534(this.field_22793, class_2561.method_43470(this.activeTab.description), this.field_22789 / 2, this.field_22790 / 2 - 102, 0xA0A0A0);

		if (!this.validationMessage.isEmpty()) {
			context.method_27534(this.field_22793, class_2561.method_43470(this.validationMessage), this.field_22789 / 2, this.field_22790 / 2 + 96, 0xFF6666);
		}
	}

	@Override
	public void method_25419() {
		// With no client attached there is nowhere to return to, so closing does nothing.
		if (this.field_22787 != null) {
			this.field_22787.method_1507(this.parent);
		}
	}

	private void initGeneralTab(int centerX, int startY) {
		int y = startY;

		this.method_37063(class_5676.method_32613(this.enabled)
			.method_32617(centerX + CONTENT_LEFT_OFFSET, y, CONTENT_WIDTH, 20, class_2561.method_43470("Hitbox Rendering"), (button, value) -> this.enabled = value));
		// Toggles are 20 high and step by 24; the larger step of 28 before the distance field
		// leaves room under the last toggle.
		y += 24;

		this.method_37063(class_5676.method_32613(this.playersAndProjectilesOnly)
			.method_32617(centerX + CONTENT_LEFT_OFFSET, y, CONTENT_WIDTH, 20, class_2561.method_43470("Players + Projectiles Only"), (button, value) -> this.playersAndProjectilesOnly = value));
		y += 24;

		this.method_37063(class_5676.method_32613(this.elytraPlayersOnly)
			.method_32617(centerX + CONTENT_LEFT_OFFSET, y, CONTENT_WIDTH, 20, class_2561.method_43470("Elytra Players Only"), (button, value) -> this.elytraPlayersOnly = value));
		y += 28;

		// The field is 160 wide at centerX - 80, so it is centered.
		this.maxDistanceField = new class_342(this.field_22793, centerX - 80, y, 160, 20, class_2561.method_43470("Max Distance"));
		// Accepts digits with an optional decimal part, which may be empty while it is typed. An
		// empty field passes this filter and is rejected on save. So is "0", which fails the
		// greater-than-zero check.
		this.maxDistanceField.method_1890(text -> text.isEmpty() || text.matches("\\d+(\\.\\d*)?"));
		this.maxDistanceField.method_1852(this.maxDistanceText);
		// Each keystroke updates the draft text, which lets a tab switch and rebuild restore it
		// through the setText call above.
		this.maxDistanceField.method_1863(value -> this.maxDistanceText = value);
		this.method_37063(this.maxDistanceField);

		this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset Distance"), button -> {
			// Writes both the draft and the visible field, so the reset shows at once and is what
			// save parses.
			this.maxDistanceText = "32";
			if (this.maxDistanceField != null) {
				this.maxDistanceField.method_1852(this.maxDistanceText);
			}
		})
			.method_46434(centerX - 60, y + 24, 120, 20)
			.method_46431());
	}

	private void initFiltersTab(int centerX, int startY) {
		int y = startY;

		this.method_37063(class_5676.method_32613(this.showPlayerHitboxes)
			.method_32617(centerX + CONTENT_LEFT_OFFSET, y, CONTENT_WIDTH, 20, class_2561.method_43470("Player Hitboxes"), (button, value) -> this.showPlayerHitboxes = value));
		// Nine toggles step by 22 with a 2-pixel gap, so the column spans 8 * 22 + 20 = 196 pixels
		// below startY.
		y += 22;

		this.method_37063(class_5676.method_32613(this.showMobHitboxes)
			.method_32617(centerX + CONTENT_LEFT_OFFSET, y, CONTENT_WIDTH, 20, class_2561.method_43470("Mob Hitboxes"), (button, value) -> this.showMobHitboxes = value));
		y += 22;

		this.method_37063(class_5676.method_32613(this.showPassiveHitboxes)
			.method_32617(centerX + CONTENT_LEFT_OFFSET, y, CONTENT_WIDTH, 20, class_2561.method_43470("Animal/Passive Hitboxes"), (button, value) -> this.showPassiveHitboxes = value));
		y += 22;

		this.method_37063(class_5676.method_32613(this.showProjectileHitboxes)
			.method_32617(centerX + CONTENT_LEFT_OFFSET, y, CONTENT_WIDTH, 20, class_2561.method_43470("Projectile Hitboxes"), (button, value) -> this.showProjectileHitboxes = value));
		y += 22;

		this.method_37063(class_5676.method_32613(this.renderSelf)
			.method_32617(centerX + CONTENT_LEFT_OFFSET, y, CONTENT_WIDTH, 20, class_2561.method_43470("Render Self"), (button, value) -> this.renderSelf = value));
		y += 22;

		this.method_37063(class_5676.method_32613(this.showDirectionLine)
			.method_32617(centerX + CONTENT_LEFT_OFFSET, y, CONTENT_WIDTH, 20, class_2561.method_43470("Direction Line"), (button, value) -> this.showDirectionLine = value));
		y += 22;

		this.method_37063(class_5676.method_32613(this.showForeheadLine)
			.method_32617(centerX + CONTENT_LEFT_OFFSET, y, CONTENT_WIDTH, 20, class_2561.method_43470("Forehead Line"), (button, value) -> this.showForeheadLine = value));
		y += 22;

		this.method_37063(class_5676.method_32613(this.showEntityNames)
			.method_32617(centerX + CONTENT_LEFT_OFFSET, y, CONTENT_WIDTH, 20, class_2561.method_43470("Entity Names"), (button, value) -> this.showEntityNames = value));
		y += 22;

		this.method_37063(class_5676.method_32613(this.showEyePosition)
			.method_32617(centerX + CONTENT_LEFT_OFFSET, y, CONTENT_WIDTH, 20, class_2561.method_43470("Eye Position Marker"), (button, value) -> this.showEyePosition = value));
	}

	private void initColorsTab(int centerX, int startY) {
		int y = startY;
		// Each call returns the y for the next row, 22 lower; the last row's return value is
		// unused.
		y = addColorRow(centerX, y, "Players", this.colorDrafts.get("player"));
		y = addColorRow(centerX, y, "Mobs", this.colorDrafts.get("mob"));
		y = addColorRow(centerX, y, "Passive", this.colorDrafts.get("passive"));
		y = addColorRow(centerX, y, "Projectiles", this.colorDrafts.get("projectile"));
		y = addColorRow(centerX, y, "Self", this.colorDrafts.get("self"));
		y = addColorRow(centerX, y, "Direction", this.colorDrafts.get("direction"));
		y = addColorRow(centerX, y, "Forehead", this.colorDrafts.get("forehead"));
		addColorRow(centerX, y, "Eye Position", this.colorDrafts.get("eye"));
	}

	private int addColorRow(int centerX, int y, String label, ColorDraft draft) {
		// The label occupies -155..-59 from center. The four 44-wide fields start at -38 and step
		// by 48, so the Alpha field ends at centerX + 150.
		int labelX = centerX + CONTENT_LEFT_OFFSET;
		int fieldX = centerX - 38;
		// The button is deactivated so it serves only as a row label, and its click handler does
		// nothing.
		this.method_37063(class_4185.method_46430(class_2561.method_43470(label), button -> {
		}).method_46434(labelX, y, 96, 20).method_46431()).field_22763 = false;

		// The lambdas change the same ColorDraft object held in colorDrafts, so typed values are
		// kept when the tab is rebuilt.
		createColorField(fieldX, y, 44, draft.r, value -> draft.r = value);
		createColorField(fieldX + 48, y, 44, draft.g, value -> draft.g = value);
		createColorField(fieldX + 96, y, 44, draft.b, value -> draft.b = value);
		createColorField(fieldX + 144, y, 44, draft.a, value -> draft.a = value);

		return y + 22;
	}

	private void createColorField(int x, int y, int width, String value, Consumer<String> sink) {
		class_342 field = new class_342(this.field_22793, x, y, width, 20, class_2561.method_43470(""));
		// Up to three digits may be typed, so "999" gets through here and is rejected only by the
		// 0-255 range check on save. Empty text is also allowed and fails parsing on save.
		field.method_1890(text -> text.isEmpty() || text.matches("\\d{1,3}"));
		field.method_1852(value);
		field.method_1863(sink);
		this.method_37063(field);
	}

	private class_4185 tabButton(int x, int y, Tab tab, String label) {
		return class_4185.method_46430(class_2561.method_43470(label), button -> {
			// The tab is set before the rebuild because the build reads activeTab to pick which
			// widgets to add.
			this.activeTab = tab;
			this.validationMessage = "";
			this.method_41843();
		})
			.method_46434(x, y, 100, 20)
			.method_46431();
	}

	/**
	 * Checks the distance, then the colors, then writes the toggles. Any failure sets
	 * validationMessage and returns with the settings untouched and the screen still open.
	 */
	private void saveAndClose() {
		double maxDistance;
		try {
			// The field filter allows a trailing dot; parseDouble reads "5." as 5.0. Catching
			// RuntimeException covers both a NumberFormatException on empty text and a null text.
			maxDistance = Double.parseDouble(this.maxDistanceText.trim());
		} catch (RuntimeException ex) {
			this.validationMessage = "Max distance must be a number greater than 0.";
			return;
		}

		// Rejects "0" and "0.0", which pass the field filter.
		if (maxDistance <= 0.0D) {
			this.validationMessage = "Max distance must be a number greater than 0.";
			return;
		}

		try {
			// Every draft is checked on a scratch color first, so a bad later color writes no
			// earlier one.
			for (ColorDraft draft : this.colorDrafts.values()) {
				applyColor(new HitboxColor(0, 0, 0, 0), draft);
			}
			// Each setting's own color object is updated in place through set. The check loop
			// above already parsed every draft, so these calls do not throw for bad input.
			applyColor(this.settings.getPlayerColor(), this.colorDrafts.get("player"));
			applyColor(this.settings.getMobColor(), this.colorDrafts.get("mob"));
			applyColor(this.settings.getPassiveColor(), this.colorDrafts.get("passive"));
			applyColor(this.settings.getProjectileColor(), this.colorDrafts.get("projectile"));
			applyColor(this.settings.getSelfColor(), this.colorDrafts.get("self"));
			applyColor(this.settings.getDirectionLineColor(), this.colorDrafts.get("direction"));
			applyColor(this.settings.getForeheadLineColor(), this.colorDrafts.get("forehead"));
			applyColor(this.settings.getEyePositionColor(), this.colorDrafts.get("eye"));
		} catch (IllegalArgumentException ex) {
			// The message comes from parseColorPart and names only the failing channel.
			this.validationMessage = ex.getMessage();
			return;
		}

		this.settings.setEnabled(this.enabled);
		this.settings.setPlayersAndProjectilesOnly(this.playersAndProjectilesOnly);
		this.settings.setElytraPlayersOnly(this.elytraPlayersOnly);
		this.settings.setMaxDistance(maxDistance);
		this.settings.setShowPlayerHitboxes(this.showPlayerHitboxes);
		this.settings.setShowMobHitboxes(this.showMobHitboxes);
		this.settings.setShowPassiveHitboxes(this.showPassiveHitboxes);
		this.settings.setShowProjectileHitboxes(this.showProjectileHitboxes);
		this.settings.setRenderSelf(this.renderSelf);
		this.settings.setShowDirectionLine(this.showDirectionLine);
		this.settings.setShowForeheadLine(this.showForeheadLine);
		this.settings.setShowEntityNames(this.showEntityNames);
		this.settings.setShowEyePosition(this.showEyePosition);

		// Runs after all settings are written, so the callback sees the new values, and before the
		// screen closes.
		this.onSave.run();
		this.method_25419();
	}

	private void applyColor(HitboxColor color, ColorDraft draft) {
		// Channels are parsed red, green, blue, alpha, so the first bad one is reported. For r =
		// "300" and g = "" the message is "Red must be 0-255.".
		color.set(
			parseColorPart(draft.r, "Red"),
			parseColorPart(draft.g, "Green"),
			parseColorPart(draft.b, "Blue"),
			parseColorPart(draft.a, "Alpha")
		);
	}

	private int parseColorPart(String value, String label) {
		int number;
		try {
			// The value is trimmed before parsing; empty text throws NumberFormatException and is
			// reported as out of range.
			number = Integer.parseInt(value.trim());
		} catch (RuntimeException ex) {
			throw new IllegalArgumentException(label + " must be 0-255.");
		}
		// The range check is inclusive: "255" passes and "256" fails.
		if (number < 0 || number > 255) {
			throw new IllegalArgumentException(label + " must be 0-255.");
		}
		return number;
	}

	private void addColorDraft(String key, HitboxColor color) {
		// Putting an existing key again replaces the earlier draft.
		this.colorDrafts.put(key, new ColorDraft(
			String.valueOf(color.getRed()),
			String.valueOf(color.getGreen()),
			String.valueOf(color.getBlue()),
			String.valueOf(color.getAlpha())
		));
	}

	@Environment(EnvType.CLIENT)
	private static final class ColorDraft {
		private String r;
		private String g;
		private String b;
		private String a;

		private ColorDraft(String r, String g, String b, String a) {
			this.r = r;
			this.g = g;
			this.b = b;
			this.a = a;
		}
	}

	@Environment(EnvType.CLIENT)
	private enum Tab {
		GENERAL("Core mode and distance"),
		FILTERS("Per-feature toggles"),
		COLORS("RGBA colors per feature");

		private final String description;

		Tab(String description) {
			this.description = description;
		}
	}
}
