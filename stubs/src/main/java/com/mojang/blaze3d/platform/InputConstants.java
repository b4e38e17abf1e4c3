// Stand-in for the game's com.mojang.blaze3d.platform.InputConstants: key names and GLFW key codes,
// plus the stand-in keyboard's state (the real one asks the window system).
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_LSHIFT = 340;
    public static final int KEY_RSHIFT = 344;

    // Named keyboard keys (letters and digits are derived from their character).
    private static final Map<String, Integer> NAMED = new HashMap<>();
    private static final Set<Integer> DOWN = new HashSet<>();

    static {
        String[] names = {"space", "apostrophe", "comma", "minus", "period", "slash", "semicolon", "equal",
                "left.bracket", "backslash", "right.bracket", "grave.accent", "escape", "enter", "tab", "backspace",
                "insert", "delete", "right", "left", "down", "up", "left.shift", "left.control", "left.alt",
                "right.shift", "right.control", "right.alt"};
        int[] codes = {32, 39, 44, 45, 46, 47, 59, 61, 91, 92, 93, 96, 256, 257, 258, 259, 260, 261, 262, 263, 264,
                265, 340, 341, 342, 344, 345, 346};
        for (int i = 0; i < names.length; i++) NAMED.put(names[i], codes[i]);
        for (int f = 1; f <= 25; f++) NAMED.put("f" + f, 289 + f);
    }

    public static final Key UNKNOWN = Type.KEYBOARD.getOrCreate(-1);

    /** "key.keyboard.i" → KEYBOARD 73; "key.mouse.left" → MOUSE 0. */
    public static Key getKey(String name) {
        if (name.startsWith("key.keyboard.")) {
            String n = name.substring("key.keyboard.".length());
            if (n.equals("unknown")) return UNKNOWN;
            if (n.length() == 1 && (Character.isLetter(n.charAt(0)) && n.charAt(0) < 128 || Character.isDigit(n.charAt(0)))) {
                return Type.KEYBOARD.getOrCreate(Character.toUpperCase(n.charAt(0)));
            }
            // Names outside NAMED, single letters, digits and f1 to f25 throw here. That includes
            // keypad keys and plain numeric names such as "key.keyboard.73", which the game
            // resolves to a key.
            Integer code = NAMED.get(n);
            if (code != null) return Type.KEYBOARD.getOrCreate(code);
        } else if (name.startsWith("key.mouse.")) {
            String n = name.substring("key.mouse.".length());
            switch (n) {
                case "left": return Type.MOUSE.getOrCreate(0);
                case "right": return Type.MOUSE.getOrCreate(1);
                case "middle": return Type.MOUSE.getOrCreate(2);
                default:
                    // Mouse names stop at two digits here, unlike the game, which parses any
                    // number.
                    if (n.matches("[1-9][0-9]?")) return Type.MOUSE.getOrCreate(Integer.parseInt(n) - 1);
            }
        }
        throw new IllegalArgumentException("Unknown key name: " + name);
    }

    /** Whether the key is held on the stand-in keyboard. */
    public static boolean isKeyDown(int keyCode) {
        synchronized (DOWN) {
            return DOWN.contains(keyCode);
        }
    }

    /** Stand-in only: the keyboard driver (Minecraft.pressKey/releaseKey) sets a key's state here. */
    public static void setKeyDown(int keyCode, boolean down) {
        synchronized (DOWN) {
            if (down) DOWN.add(keyCode);
            else DOWN.remove(keyCode);
        }
    }

    private static String keyboardName(int code) {
        if (code == -1) return "unknown";
        if (code >= 'A' && code <= 'Z' || code >= '0' && code <= '9') return String.valueOf(Character.toLowerCase((char) code));
        for (Map.Entry<String, Integer> e : NAMED.entrySet()) if (e.getValue() == code) return e.getKey();
        return String.valueOf(code);
    }

    public enum Type {
        KEYBOARD("key.keyboard"), MOUSE("key.mouse");

        private final String prefix;
        private final Map<Integer, Key> keys = new HashMap<>();

        Type(String prefix) {
            this.prefix = prefix;
        }

        /** The one Key of this type with this code. */
        public synchronized Key getOrCreate(int value) {
            return keys.computeIfAbsent(value, v -> new Key(this, v, prefix + "."
                    + (this == KEYBOARD ? keyboardName(v) : v == 0 ? "left" : v == 1 ? "right" : v == 2 ? "middle" : String.valueOf(v + 1))));
        }
    }

    /** A key or mouse button; one instance per type and code. */
    public static final class Key {
        private final Type type;
        private final int value;
        private final String name;

        private Key(Type type, int value, String name) {
            this.type = type;
            this.value = value;
            this.name = name;
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        public Component getDisplayName() {
            return Component.translatable(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private InputConstants() {
    }
}
