// Stand-in for the game's net.minecraft.world.item.enchantment.Enchantment: only what this mod calls.
package net.minecraft.world.item.enchantment;

public record Enchantment(int maxLevel) {
}
