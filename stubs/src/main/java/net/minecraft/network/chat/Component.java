// Stand-in for the game's net.minecraft.network.chat.Component: only what this mod calls.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown: translations resolved through the loaded language, arguments filled in. */
    String getString();

    Style getStyle();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0], Style.EMPTY);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key, new Object[0], Style.EMPTY);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args, Style.EMPTY);
    }
}
