// Stand-in for the game's net.minecraft.world.item.crafting.PlacementInfo: only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

/** The ingredients the recipe book may place in the grid for this recipe. */
public record PlacementInfo(List<Optional<Ingredient>> ingredients, boolean impossibleToPlace) {
    public static final PlacementInfo NOT_PLACEABLE = new PlacementInfo(List.of(), true);

    public static PlacementInfo createFromOptionals(List<Optional<Ingredient>> ingredients) {
        return new PlacementInfo(List.copyOf(ingredients), false);
    }
}
