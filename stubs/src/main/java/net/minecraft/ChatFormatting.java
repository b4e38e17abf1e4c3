// Stand-in for the game's net.minecraft.ChatFormatting: only what this mod calls.
package net.minecraft;

public enum ChatFormatting {
    WHITE(0xFFFFFF), GRAY(0xAAAAAA), YELLOW(0xFFFF55), GOLD(0xFFAA00), AQUA(0x55FFFF), LIGHT_PURPLE(0xFF55FF),
    RED(0xFF5555), GREEN(0x55FF55);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
