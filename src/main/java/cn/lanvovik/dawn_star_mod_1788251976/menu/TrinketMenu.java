/*
 * Builds the trinket screen's slot layout and its shift-click rules. The first
 * TrinketContainer.SIZE menu slots hold trinkets, followed by 27 main-inventory slots and then 9
 * hotbar slots. The client constructor fills a plain SimpleContainer from the opening data, and
 * the server constructor wraps the player's TrinketContainer. Both feed the private constructor,
 * which adds the slots in that fixed order, and the index constants used by quickMoveStack depend
 * on that order.
 */
package cn.lanvovik.dawn_star_mod_1788251976.menu;

import cn.lanvovik.dawn_star_mod_1788251976.trinket.TrinketContainer;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class TrinketMenu extends AbstractContainerMenu {
    private static final int TRINKET_START = 0;
    private static final int TRINKET_END = TrinketContainer.SIZE;
    private static final int INVENTORY_START = TrinketContainer.SIZE;
    /**
     * Exclusive end of the player slots, which is the trinket count plus 27 main slots plus 9
     * hotbar slots; with three trinkets this gives 39.
     */
    private static final int HOTBAR_END = INVENTORY_START + 36;

    /**
     * One x position per trinket slot, so the array length must match TrinketContainer.SIZE.
     */
    private static final int[] TRINKET_X = {61, 79, 97};
    private static final int TRINKET_Y = 22;
    private static final int INVENTORY_X0 = 8;
    private static final int INVENTORY_Y0 = 44;
    private static final int HOTBAR_Y = 96;

    /** Client side: a plain container filled from the opening data. */
    public TrinketMenu(int containerId, Inventory inventory, TrinketOpeningData data) {
        this(containerId, inventory, clientContainer(data));
    }

    /** Server side: the player's own trinkets. */
    public TrinketMenu(int containerId, Inventory inventory, TrinketContainer trinkets) {
        this(containerId, inventory, (Container) trinkets);
    }

    private TrinketMenu(int containerId, Inventory inventory, Container trinkets) {
        super(ModMenus.TRINKET, containerId);

        for (int i = 0; i < TrinketContainer.SIZE; i++) {
            addSlot(new TrinketSlot(trinkets, i, TRINKET_X[i], TRINKET_Y));
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main-inventory slots map to player inventory indices 9 to 35. For example, row
                // 1, column 2 is index 20 and is drawn at x = 8 + 36 = 44, y = 44 + 18 = 62.
                addSlot(new Slot(inventory, col + row * 9 + 9, INVENTORY_X0 + col * 18, INVENTORY_Y0 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Hotbar slots map to inventory indices 0 to 8 and sit in one row at y = 96, below the
            // three main rows.
            addSlot(new Slot(inventory, col, INVENTORY_X0 + col * 18, HOTBAR_Y));
        }
    }

    private static Container clientContainer(TrinketOpeningData data) {
        SimpleContainer container = new SimpleContainer(TrinketContainer.SIZE);
        // Index 0 holds the dawn star, 1 the totem and 2 the elytra, which is the same order used
        // by the slot positions.
        container.setItem(0, data.dawnStar());
        container.setItem(1, data.totem());
        container.setItem(2, data.elytra());
        return container;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Returns a copy of the stack as it was before moving, or ItemStack.EMPTY when nothing
        // could move, which tells the caller to stop.
        ItemStack result = ItemStack.EMPTY;
        Slot slot = slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack current = slot.getItem();
            result = current.copy();
            // From a trinket slot, the stack goes into the player slots with reverse set to true,
            // so the search starts at the hotbar end.
            if (index < TRINKET_END) {
                if (!moveItemStackTo(current, INVENTORY_START, HOTBAR_END, true)) {
                    return ItemStack.EMPTY;
                }
            } else if (!moveItemStackTo(current, TRINKET_START, TRINKET_END, false)) {
                // With three trinkets, index 10 is a main-inventory slot (10 < 30), so it goes to
                // the hotbar range 30 to 38. Index 33 is a hotbar slot, so it goes to 3 to 29.
                if (index < INVENTORY_START + 27) {
                    if (!moveItemStackTo(current, INVENTORY_START + 27, HOTBAR_END, false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (!moveItemStackTo(current, INVENTORY_START, INVENTORY_START + 27, false)) {
                    return ItemStack.EMPTY;
                }
            }
            // moveItemStackTo shrinks current in place. A slot that was emptied is cleared, and a
            // slot that was only partly moved is marked changed.
            if (current.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        return result;
    }
}
