// Stand-in for the game's net.minecraft.advancements.Advancement: only what this mod calls.
package net.minecraft.advancements;

/**
 * An empty interface here; the game's Advancement is a record.
 */
public interface Advancement {
}
