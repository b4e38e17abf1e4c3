// Stand-in for the game's net.minecraft.world.level.GameType: only what this mod calls.
package net.minecraft.world.level;

/**
 * There is no ADVENTURE mode here, though the game's GameType has one.
 */
public enum GameType {
    SURVIVAL, CREATIVE, SPECTATOR
}
