package cn.lanvovik.dawn_star_mod_1788251976.client.mixin;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * "searchBox" must match the field name in RecipeBookComponent, or the accessor cannot be applied.
 */
@Mixin(RecipeBookComponent.class)
public interface RecipeBookSearchBoxAccessor {
    /**
     * Exposes the recipe book's search field, so client code can tell when typed keys are text.
     */
    @Accessor("searchBox")
    EditBox dawnStarMod$getSearchBox();

}
