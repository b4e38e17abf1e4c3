// Stand-in for the game's net.minecraft.network.chat.MutableComponent: only what this mod calls.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private Style style;

    MutableComponent(String text, String key, Object[] args, Style style) {
        this.text = text;
        this.key = key;
        this.args = args;
        this.style = style;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        // Each call replaces the whole style with one format, so RED then BOLD leaves only BOLD;
        // the game's Style keeps the colour and adds bold.
        style = style.applyFormat(format);
        return this;
    }

    public MutableComponent withStyle(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public String getString() {
        if (key == null) return text;
        return format(Language.getInstance().getOrDefault(key), args);
    }

    /** Fills %s and %n$s with the arguments; %% is a percent sign. */
    private static String format(String pattern, Object[] args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                continue;
            }
            char d = pattern.charAt(i + 1);
            int index = -1;
            int end = i + 1;
            if (d == '%') {
                out.append('%');
                i++;
                continue;
            } else if (d == 's') {
                index = next++;
            } else if (Character.isDigit(d) && pattern.indexOf("$s", i) > 0) {
                end = pattern.indexOf("$s", i) + 1;
                index = Integer.parseInt(pattern.substring(i + 1, end - 1)) - 1;
            }
            if (index < 0) {
                out.append(c);
                continue;
            }
            // A missing argument prints as empty; the game fails the format and shows the
            // untranslated pattern.
            Object arg = index < args.length ? args[index] : "";
            out.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
            i = end;
        }
        return out.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && Objects.equals(text, m.text) && Objects.equals(key, m.key)
                && Arrays.equals(args, m.args) && style.equals(m.style);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, style);
    }

    @Override
    public String toString() {
        return getString();
    }
}
