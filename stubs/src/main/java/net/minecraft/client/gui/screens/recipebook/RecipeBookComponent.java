// Stand-in for the game's net.minecraft.client.gui.screens.recipebook.RecipeBookComponent: only its
// visibility and its search field's focus (no recipes are listed).
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class RecipeBookComponent<T extends AbstractContainerMenu> {
    private static final Identifier RECIPE_BOOK_LOCATION = Identifier.withDefaultNamespace("textures/gui/recipe_book.png");
    protected final T menu;
    private boolean visible;
    private EditBox searchBox;

    public RecipeBookComponent(T menu) {
        this.menu = menu;
    }

    public boolean isVisible() {
        return visible;
    }

    public void toggleVisibility() {
        // Only a field here; the game also saves this open state and sends it to the server.
        visible = !visible;
    }

    /** Places the search field at the top of the book, beside a panel at leftPos, topPos. */
    public void init(int leftPos, int topPos) {
        searchBox = new EditBox(leftPos - 147 + 25, topPos + 13, 81, 14, Component.translatable("gui.recipebook.search_hint"));
    }

    /** While open, a click on the search field focuses it and a click elsewhere unfocuses it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!visible) return false;
        searchBox.setFocused(searchBox.mouseClicked(mouseX, mouseY, button));
        return searchBox.isFocused();
    }

    /** When open, the 147x166 book panel left of the container panel. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int leftPos, int topPos) {
        if (visible) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, RECIPE_BOOK_LOCATION, leftPos - 147, topPos, 1.0F, 1.0F, 147, 166, 256, 256);
        }
    }
}
