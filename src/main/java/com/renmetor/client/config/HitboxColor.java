package com.renmetor.client.config;

/**
 * A mutable RGBA colour with 0-255 channels. The settings hand out the same instance to every
 * reader, so a change made through a setter is seen everywhere at once.
 */
public final class HitboxColor {
    private int red;
    private int green;
    private int blue;
    private int alpha;

    public HitboxColor(int red, int green, int blue, int alpha) {
        set(red, green, blue, alpha);
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void set(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /**
     * Packs the channels as 0xAARRGGBB. Each channel is masked to 8 bits.
     */
    public int toArgb() {
        return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
    }
}
