// Stand-in for the game's net.minecraft.ChatFormatting: only what this mod calls.
package net.minecraft;

/**
 * Eight constants with no colour or code, unlike the game's full enum.
 */
public enum ChatFormatting {
    WHITE, GRAY, YELLOW, GOLD, AQUA, LIGHT_PURPLE, RED, GREEN
}
