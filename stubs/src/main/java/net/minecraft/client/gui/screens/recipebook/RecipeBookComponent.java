// Stand-in for the game's net.minecraft.client.gui.screens.recipebook.RecipeBookComponent: only its
// visibility (no recipes are listed).
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class RecipeBookComponent<T extends AbstractContainerMenu> {
    private static final Identifier RECIPE_BOOK_LOCATION = Identifier.withDefaultNamespace("textures/gui/recipe_book.png");
    protected final T menu;
    private boolean visible;

    public RecipeBookComponent(T menu) {
        this.menu = menu;
    }

    public boolean isVisible() {
        return visible;
    }

    public void toggleVisibility() {
        visible = !visible;
    }

    /** When open, the 147x166 book panel left of the container panel. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int leftPos, int topPos) {
        if (visible) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, RECIPE_BOOK_LOCATION, leftPos - 147, topPos, 1.0F, 1.0F, 147, 166, 256, 256);
        }
    }
}
