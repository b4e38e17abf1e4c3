package cn.lanvovik.dawn_star_mod_1789466496.menu;

import cn.lanvovik.dawn_star_mod_1789466496.item.DawnStarAccessoryItem;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * One fixed slot in the accessory screen. Each slot accepts a single kind of
 * item ({@link DawnStarAccessoryItem} / totem / elytra) and holds at most one.
 */
public class AccessorySlot extends Slot {
    public enum Type { DAWN_STAR, TOTEM, ELYTRA }

    private final Type type;

    public AccessorySlot(Container container, int slot, int x, int y, Type type) {
        super(container, slot, x, y);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /**
     * Each slot type checks only its own item; a stack that fits one slot is refused by the other
     * two.
     */
    @Override
    public boolean mayPlace(ItemStack stack) {
        return switch (type) {
            // Any subclass of DawnStarAccessoryItem fits here, including the Ascension Dawn Star.
            case DAWN_STAR -> stack.getItem() instanceof DawnStarAccessoryItem;
            case TOTEM -> stack.is(Items.TOTEM_OF_UNDYING);
            case ELYTRA -> stack.is(Items.ELYTRA);
        };
    }

    @Override
    public int getMaxStackSize() {
        // One item per slot regardless of the item's own stack size, so a stack of totems puts
        // only one in.
        return 1;
    }
}
