/*
 * A small inventory button that draws the default button sprite with a nether star item on top and
 * shows a translatable tooltip. Its click action comes from the OnPress passed in by the caller.
 */
package cn.lanvovik.dawn_star_mod_1788251976.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Inventory button that opens the trinket screen, drawn as the default
 * button sprite with a nether star icon.
 */
@Environment(EnvType.CLIENT)
public class TrinketInventoryButton extends Button.Plain {
	public TrinketInventoryButton(int x, int y, Component message, OnPress onPress) {
		// Its width of 20 must match the 20 px that createTrinketButton assumes for the recipe
		// button spacing.
		super(x, y, 20, 18, message, onPress, Button.DEFAULT_NARRATION);
		this.setTooltip(Tooltip.create(Component.translatable("container.dawn_star_mod_1788251976.trinket")));
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		this.extractDefaultSprite(graphics);
		// The offsets center the 16 px item: 2 + 16 + 2 fills the 20 px width, and 1 + 16 + 1
		// fills the 18 px height.
		graphics.item(new ItemStack(Items.NETHER_STAR), this.getX() + 2, this.getY() + 1);
	}
}
