// Stand-in for the game's net.minecraft.world.item.crafting.RecipeHolder: only what this mod's jobs call.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceKey;

public record RecipeHolder<T extends Recipe<?>>(ResourceKey<Recipe<?>> id, T value) {
}
