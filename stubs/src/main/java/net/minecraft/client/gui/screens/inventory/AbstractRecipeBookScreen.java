// Stand-in for the game's net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen: a
// container screen with a recipe book toggled by a button.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractRecipeBookScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    private static final Identifier BUTTON_SPRITE = Identifier.withDefaultNamespace("recipe_book/button");
    private static final Identifier BUTTON_HIGHLIGHTED_SPRITE = Identifier.withDefaultNamespace("recipe_book/button_highlighted");
    private final RecipeBookComponent<?> recipeBookComponent;

    protected AbstractRecipeBookScreen(T menu, RecipeBookComponent<?> recipeBookComponent, Inventory inventory,
            Component title, int imageWidth, int imageHeight) {
        super(menu, inventory, title, imageWidth, imageHeight);
        this.recipeBookComponent = recipeBookComponent;
    }

    /** Places the book's search field; adds the 20x18 recipe book button at getRecipeBookButtonX(), height / 2 - 22. */
    @Override
    protected void init() {
        super.init();
        recipeBookComponent.init(leftPos, topPos);
        // Here the toggle only shows or hides the book, so the panel and the button stay where
        // init placed them. In the game, toggling also moves leftPos and the button aside to make
        // room for the open book.
        addRenderableWidget(new Button.Plain(getRecipeBookButtonX(), height / 2 - 22, 20, 18,
                Component.translatable("gui.recipebook.toggleRecipes"), b -> recipeBookComponent.toggleVisibility(),
                Button.DEFAULT_NARRATION) {
            @Override
            protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, isHovered() ? BUTTON_HIGHLIGHTED_SPRITE : BUTTON_SPRITE,
                        getX(), getY(), getWidth(), getHeight());
            }
        });
    }

    protected abstract int getRecipeBookButtonX();

    /** The recipe book takes the click first. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return recipeBookComponent.mouseClicked(mouseX, mouseY, button) || super.mouseClicked(mouseX, mouseY, button);
    }

    /** The panel, then the recipe book beside it when open. */
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        recipeBookComponent.extractRenderState(graphics, leftPos, topPos);
    }
}
