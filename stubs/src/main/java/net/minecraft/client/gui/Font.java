// Stand-in for the game's net.minecraft.client.gui.Font: a fixed-width rule instead of glyph metrics.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Every character is 6 px wide, a wide (CJK / full-width) character 9 px; lines are 9 px high. */
public class Font {
    public static final int CHAR_WIDTH = 6;
    public static final int WIDE_CHAR_WIDTH = 9;
    public final int lineHeight = 9;

    public int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            width += isWide(cp) ? WIDE_CHAR_WIDTH : CHAR_WIDTH;
            i += Character.charCount(cp);
        }
        return width;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    private static boolean isWide(int c) {
        return c >= 0x1100 && c <= 0x115F || c >= 0x2E80 && c <= 0xA4CF || c >= 0xAC00 && c <= 0xD7A3
                || c >= 0xF900 && c <= 0xFAFF || c >= 0xFE30 && c <= 0xFE4F || c >= 0xFF00 && c <= 0xFF60
                || c >= 0xFFE0 && c <= 0xFFE6;
    }
}
