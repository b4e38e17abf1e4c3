// Stand-in for the game's net.minecraft.client.gui.screens.inventory.InventoryScreen: the player's own
// inventory screen, over player.inventoryMenu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractRecipeBookScreen<InventoryMenu> {
    private static final Identifier INVENTORY_LOCATION = Identifier.withDefaultNamespace("textures/gui/container/inventory.png");

    public InventoryScreen(Player player) {
        super(player.inventoryMenu, new RecipeBookComponent<>(player.inventoryMenu), player.getInventory(),
                Component.translatable("container.crafting"), 176, 166);
        this.titleLabelX = 97;
    }

    /** The recipe book button sits 104 px right of the panel's left edge. */
    @Override
    protected int getRecipeBookButtonX() {
        return leftPos + 104;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Only the panel texture is drawn; the game's inventory screen also draws the player's
        // figure inside the panel.
        graphics.blit(RenderPipelines.GUI_TEXTURED, INVENTORY_LOCATION, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight,
                256, 256);
    }
}
