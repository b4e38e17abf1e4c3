// Stand-in for the game's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: only what
// this mod calls, plus drawing the slots and sending slot clicks.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;
import java.util.Optional;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/** A screen over a menu: a centred panel with the menu's slots, the carried stack and item tooltips. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final Component playerInventoryTitle;
    protected int imageWidth;
    protected int imageHeight;
    protected int leftPos;
    protected int topPos;
    protected int titleLabelX = 8;
    protected int titleLabelY = 6;
    protected int inventoryLabelX = 8;
    protected int inventoryLabelY;
    /** The slot under the mouse at the last frame, or null. */
    protected Slot hoveredSlot;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.playerInventoryTitle = Component.translatable("container.inventory");
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.inventoryLabelY = imageHeight - 94;
    }

    public T getMenu() {
        return menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    /** Background and widgets, then the slots' items, the labels, the carried stack, then the tooltip. */
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        hoveredSlot = findSlot(mouseX, mouseY);
        for (Slot slot : menu.slots) graphics.item(slot.getItem(), leftPos + slot.x, topPos + slot.y);
        graphics.text(font, title, leftPos + titleLabelX, topPos + titleLabelY, 0xFF404040);
        graphics.text(font, playerInventoryTitle, leftPos + inventoryLabelX, topPos + inventoryLabelY, 0xFF404040);
        graphics.item(menu.getCarried(), mouseX - 8, mouseY - 8);
        extractTooltip(graphics, mouseX, mouseY);
    }

    /** The hovered slot's item tooltip, while nothing is carried. */
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        if (menu.getCarried().isEmpty() && hoveredSlot != null && hoveredSlot.hasItem()) {
            ItemStack stack = hoveredSlot.getItem();
            graphics.setTooltipForNextFrame(font, getTooltipFromContainerItem(stack), Optional.empty(), mouseX, mouseY);
        }
    }

    protected List<Component> getTooltipFromContainerItem(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, minecraft.player, TooltipFlag.NORMAL);
    }

    /** The slot whose 16x16 box (with a 1 px margin) holds the point, or null. */
    protected Slot findSlot(double mouseX, double mouseY) {
        for (Slot slot : menu.slots) {
            double x = mouseX - leftPos - slot.x;
            double y = mouseY - topPos - slot.y;
            if (x >= -1 && x < 17 && y >= -1 && y < 17) return slot;
        }
        return null;
    }

    /** Widgets first; otherwise a click on a slot: shift-click moves it, any other click picks up or places. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        Slot slot = findSlot(mouseX, mouseY);
        // Only PICKUP and QUICK_MOVE clicks are sent here; the game also sends middle-click clone,
        // double-click collect and drag clicks.
        if (slot == null || button > 1) return false;
        slotClicked(slot, slot.index, button, hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        return true;
    }

    /**
     * Sends the click to the server, which applies it and sends the contents back; the client does not
     * predict it, so its copy never drifts from the server's.
     */
    protected void slotClicked(Slot slot, int slotId, int button, ClickType clickType) {
        // The game applies the click to the client's menu at once and sends the changed slots;
        // this stub only sends the click.
        ClientPacketListener connection = minecraft.getConnection();
        int containerId = menu.containerId;
        connection.send(listener -> listener.handleContainerClick(containerId, slotId, button, clickType));
    }

    /** Escape or the inventory key closes the screen. */
    @Override
    public boolean keyPressed(int keyCode) {
        if (super.keyPressed(keyCode)) return true;
        if (minecraft.options.keyInventory.matches(InputConstants.Type.KEYBOARD.getOrCreate(keyCode))) {
            onClose();
            return true;
        }
        return false;
    }

    /** Leaving the screen closes its menu here and on the server, unless the menu was already replaced. */
    @Override
    public void removed() {
        if (minecraft.player != null && minecraft.player.containerMenu == menu) minecraft.player.closeContainer();
    }
}
