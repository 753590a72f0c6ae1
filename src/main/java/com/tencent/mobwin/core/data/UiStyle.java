package com.tencent.mobwin.core.data;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Default banner colours, sizes and typeface constants; instance fields hold per-banner colours.
 */
public class UiStyle {
    /**
     * Colours are packed ARGB ints.
     */
    public static final int COLOR_BLACK = Color.BLACK;
    public static final int COLOR_WHITE = Color.WHITE;
    public static final int COLOR_ORANGE = -2856704;
    public static final int ALPHA_OPAQUE = 255;
    public static final int COLOR_SHADOW = -2136298838;
    public static final int BUTTON_SIZE = 65;
    public static final int ICON_SIZE = 24;
    public static final int LOGO_SIZE = 28;
    public static final int TEXT_SIZE_LARGE = 18;
    public static final int PADDING_SMALL = 6;
    public static final int PADDING_TINY = 5;
    public static final int TEXT_SIZE_MEDIUM = 10;
    public static final int TEXT_SIZE_NORMAL = 10;
    public static final int TEXT_SIZE_SMALL = 9;
    public static final int TEXT_SIZE_TINY = 9;
    public static final float TEXT_SIZE_SPECIAL = 9.5f;
    public static final Typeface DEFAULT_TYPEFACE = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    public int titleColor = COLOR_BLACK;
    public int wordsColor = COLOR_WHITE;
    public int bannerColor = COLOR_ORANGE;
    public int bannerOpacity = ALPHA_OPAQUE;

    /**
     * create and createDefault currently produce identical objects with the field defaults.
     */
    public static UiStyle create() {
        return new UiStyle();
    }

    public static UiStyle createDefault() {
        return new UiStyle();
    }
}
