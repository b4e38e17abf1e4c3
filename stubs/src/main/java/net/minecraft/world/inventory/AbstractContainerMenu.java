// Stand-in for the game's net.minecraft.world.inventory.AbstractContainerMenu: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Slots over containers, the stack carried by the mouse, clicking and shift-click moving. */
public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;
    private ContainerSynchronizer synchronizer;
    private final List<ItemStack> remoteSlots = new ArrayList<>();
    private ItemStack remoteCarried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
    }

    /** Sets a slot from the server's copy of the contents (client side). */
    public void setItem(int slot, ItemStack stack) {
        getSlot(slot).set(stack);
    }

    public void slotsChanged(net.minecraft.world.Container container) {
    }

    /** Sends the contents to the client when any slot or the carried stack changed since last time. */
    public void broadcastChanges() {
        // Any change resends every slot and the carried stack in one sendContents call, whereas
        // the game compares slot by slot, sends only the changed slots and carried stack, and also
        // tracks data slots.
        boolean changed = remoteSlots.size() != slots.size() || !ItemStack.matches(remoteCarried, carried);
        for (int i = 0; !changed && i < slots.size(); i++) {
            changed = !ItemStack.matches(remoteSlots.get(i), slots.get(i).getItem());
        }
        if (!changed || synchronizer == null) return;
        remoteSlots.clear();
        List<ItemStack> items = new ArrayList<>();
        for (Slot slot : slots) {
            items.add(slot.getItem());
            remoteSlots.add(slot.getItem().copy());
        }
        remoteCarried = carried.copy();
        synchronizer.sendContents(this, items, carried);
    }

    /** A click: PICKUP takes, places, merges or swaps with the carried stack; QUICK_MOVE shift-clicks. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // A click outside the window drops nothing here, whereas the game throws the carried stack
        // into the world, all of it on a left click and one item on a right click.
        if (slotId == SLOT_CLICKED_OUTSIDE || slotId < 0) return;
        Slot slot = getSlot(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && slot.hasItem() && slot.getItem().getItem() == moved.getItem()) {
                moved = quickMoveStack(player, slotId);
            }
            return;
        }
        ItemStack inSlot = slot.getItem();
        if (carried.isEmpty()) {
            if (!inSlot.isEmpty() && slot.mayPickup(player)) {
                int amount = button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
                carried = slot.remove(amount);
                slot.onTake(player, carried);
            }
        } else if (slot.mayPlace(carried)) {
            if (inSlot.isEmpty()) {
                int amount = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried));
                slot.setByPlayer(carried.split(amount));
            } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                int amount = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(inSlot) - inSlot.getCount());
                carried.shrink(Math.max(0, amount));
                inSlot.grow(Math.max(0, amount));
                slot.setChanged();
            } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                ItemStack swapped = inSlot;
                slot.setByPlayer(carried);
                carried = swapped;
            }
        }
        if (carried.isEmpty()) carried = ItemStack.EMPTY;
    }

    /** Moves the stack into slots start..end-1 (backwards if reverse): merging first, then empty slots. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack here = slot.getItem();
                if (pass == 0 && !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
                    int amount = Math.min(stack.getCount(), slot.getMaxStackSize(here) - here.getCount());
                    if (amount > 0) {
                        here.grow(amount);
                        stack.shrink(amount);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && here.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(slot.getMaxStackSize(stack)));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** Gives the carried stack back to the player's inventory. */
    public void removed(Player player) {
        if (!carried.isEmpty()) {
            // Uses add, so whatever does not fit is discarded with the carried stack, whereas the
            // game puts it back through placeItemBackInInventory, dropping the rest, or drops all
            // of it when the player is dead.
            player.getInventory().add(carried);
            carried = ItemStack.EMPTY;
        }
    }
}
