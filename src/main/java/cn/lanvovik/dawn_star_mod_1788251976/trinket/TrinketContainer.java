package cn.lanvovik.dawn_star_mod_1788251976.trinket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A container view over one player's trinkets attachment: slot 0 the dawn star, 1 the totem,
 * 2 the elytra. Every read and write goes straight to {@link TrinketData}.
 */
public class TrinketContainer implements Container {
    /**
     * SIZE also fixes the trinket slot layout in TrinketMenu and the client container. Each index
     * below SIZE needs a case in getItem and setItem.
     */
    public static final int SIZE = 3;

    private final ServerPlayer player;

    public TrinketContainer(ServerPlayer player) {
        this.player = player;
    }

    @Override
    public int getContainerSize() {
        return SIZE;
    }

    @Override
    public boolean isEmpty() {
        // Reads through getItem, so the result reflects the attachment at the moment of the call.
        for (int i = 0; i < SIZE; i++) {
            if (!getItem(i).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return switch (slot) {
            case 0 -> TrinketData.getDawnStar(player);
            case 1 -> TrinketData.getTotem(player);
            case 2 -> TrinketData.getElytra(player);
            // Slots outside 0 to 2 read as empty.
            default -> ItemStack.EMPTY;
        };
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack current = getItem(slot);
        if (current.isEmpty()) {
            return ItemStack.EMPTY;
        }
        // Taking at least the whole count empties the slot and hands back the stored stack.
        if (current.getCount() <= amount) {
            setItem(slot, ItemStack.EMPTY);
            // The slot is cleared first, and then the stack that was stored is handed back.
            return current;
        }
        // A partial take splits copies; with count 5 and amount 2, 2 are returned and 3 stay.
        ItemStack removed = current.copyWithCount(amount);
        setItem(slot, current.copyWithCount(current.getCount() - amount));
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // This takes the whole stack with no partial take.
        ItemStack current = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return current;
    }

    /** Stores a copy; the star and elytra setters also sync the slot to the client. */
    @Override
    public void setItem(int slot, ItemStack stack) {
        switch (slot) {
            case 0 -> TrinketData.setDawnStar(player, stack);
            case 1 -> TrinketData.setTotem(player, stack);
            case 2 -> TrinketData.setElytra(player, stack);
            // Writes to slots outside 0 to 2 are dropped.
            default -> { }
        }
    }

    /**
     * Left empty because each setItem already writes the attachment.
     */
    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    /**
     * Clearing writes empty stacks for the owner.
     */
    @Override
    public void clearContent() {
        // Each setItem writes the attachment, so clearing takes three separate writes.
        for (int i = 0; i < SIZE; i++) {
            setItem(i, ItemStack.EMPTY);
        }
    }
}
