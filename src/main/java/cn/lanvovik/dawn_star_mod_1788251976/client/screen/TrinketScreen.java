/*
 * Container screen for TrinketMenu that draws a fixed 176x120 background and replaces the tooltip
 * for trinket slots. Hovering a TrinketSlot shows a slot name chosen by the slot's container
 * index. If the slot holds an item, that item's normal tooltip lines follow. Every other slot
 * keeps the vanilla tooltip.
 */
package cn.lanvovik.dawn_star_mod_1788251976.client.screen;

import cn.lanvovik.dawn_star_mod_1788251976.menu.TrinketMenu;
import cn.lanvovik.dawn_star_mod_1788251976.menu.TrinketSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

@Environment(EnvType.CLIENT)
public class TrinketScreen extends AbstractContainerScreen<TrinketMenu> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("dawn_star_mod_1788251976", "textures/gui/container/dawn_trinket.png");

    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 120;

    public TrinketScreen(TrinketMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title, IMAGE_WIDTH, IMAGE_HEIGHT);
        this.titleLabelX = 8;
        this.titleLabelY = 6;
        // Moves the player-inventory label to y -1000 so it is never visible, while the title
        // stays at 8,6.
        this.inventoryLabelY = -1000;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // leftPos and topPos are set by the parent's init from the image size, which centres the
        // texture on screen.
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, this.leftPos, this.topPos,
                0.0F, 0.0F, this.imageWidth, this.imageHeight, IMAGE_WIDTH, IMAGE_HEIGHT);
    }

    @Override
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Only trinket slots get this tooltip, and it appears even over an empty slot, where the
        // vanilla path shows none.
        if (this.hoveredSlot instanceof TrinketSlot trinketSlot) {
            List<Component> lines = new ArrayList<>();
            lines.add(trinketSlotName(trinketSlot));
            if (trinketSlot.hasItem()) {
                // Appends the standard item tooltip below the slot name, so occupied slots show
                // both.
                lines.addAll(super.getTooltipFromContainerItem(trinketSlot.getItem()));
            }
            graphics.setTooltipForNextFrame(this.font, lines, Optional.empty(), mouseX, mouseY);
        } else {
            super.extractTooltip(graphics, mouseX, mouseY);
        }
    }

    private static Component trinketSlotName(Slot slot) {
        // Container index 0 is the dawn star slot and index 1 the totem slot. Any other index,
        // including 2, falls through to the elytra name.
        return switch (slot.getContainerSlot()) {
            case 0 -> Component.translatable("trinket.dawn_star_mod_1788251976.dawn_star_slot");
            case 1 -> Component.translatable("trinket.dawn_star_mod_1788251976.totem");
            default -> Component.translatable("trinket.dawn_star_mod_1788251976.elytra");
        };
    }

}
