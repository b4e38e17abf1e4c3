/*
 * A client screen for AccessoryMenu that draws a fixed 176×120 background. Over accessory slots it
 * replaces the usual tooltip with the slot type's translated name; when the slot holds an item,
 * the name sits above that item's normal tooltip lines.
 */
package cn.lanvovik.dawn_star_mod_1789466496.client;

import cn.lanvovik.dawn_star_mod_1789466496.menu.AccessoryMenu;
import cn.lanvovik.dawn_star_mod_1789466496.menu.AccessorySlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AccessoryScreen extends AbstractContainerScreen<AccessoryMenu> {
    private static final ResourceLocation TEX_TRINKET = ResourceLocation.fromNamespaceAndPath(
            "dawn_star_mod_1789466496",
            "textures/gui/dawn_trinket.png");

    public AccessoryScreen(AccessoryMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // These sizes match the texture dimensions passed to blit. leftPos and topPos are centred
        // from them.
        this.imageWidth = 176;
        this.imageHeight = 120;
        // Moves the player-inventory label down to y=30 inside the panel.
        this.inventoryLabelY = 30;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The texture size given here equals the drawn size, so the image maps one to one with no
        // scaling.
        guiGraphics.blit(TEX_TRINKET, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 176, 120);
    }

    @Override
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (this.hoveredSlot instanceof AccessorySlot accessorySlot) {
            // The key comes from the slot type's enum name, lower-cased with Locale.ROOT so the
            // result does not change with the system locale. A constant ABC_DEF becomes
            // "gui.dawn_star_mod_1789466496.slot.abc_def".
            Component name = Component.translatable(
                    "gui.dawn_star_mod_1789466496.slot." + accessorySlot.getType().name().toLowerCase(Locale.ROOT));
            
            if (accessorySlot.hasItem()) {
                // The item tooltip is copied into a new list so the slot name can be inserted at
                // index 0 without changing the returned list.
                List<Component> lines = new ArrayList<>(getTooltipFromContainerItem(accessorySlot.getItem()));
                lines.add(0, name);
                guiGraphics.renderComponentTooltip(this.font, lines, mouseX, mouseY);
            } else {
                guiGraphics.renderTooltip(this.font, name, mouseX, mouseY);
            }
        } else {
            // Any other slot, or no hovered slot, falls back to the default container tooltip.
            super.renderTooltip(guiGraphics, mouseX, mouseY);
        }
    }
}
