/*
 * Mixin accessor on AbstractRecipeBookScreen that returns its recipeBookComponent field, so code
 * outside the screen class can reach that screen's recipe book widget.
 */
package cn.lanvovik.dawn_star_mod_1788251976.client.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractRecipeBookScreen.class)
public interface RecipeBookComponentAccessor {
    @Accessor("recipeBookComponent")
    RecipeBookComponent<?> dawnStarMod$getRecipeBookComponent();

}
