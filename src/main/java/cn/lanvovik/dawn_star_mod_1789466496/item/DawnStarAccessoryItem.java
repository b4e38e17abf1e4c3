package cn.lanvovik.dawn_star_mod_1789466496.item;

import net.minecraft.world.item.Item;

/**
 * Base class for the items accepted by the Dawn Star accessory slot.
 */
public class DawnStarAccessoryItem extends DropSafeItem {
    /**
     * Adds no behavior; being an instance of this type is what lets an item into the Dawn Star
     * slot.
     */
    public DawnStarAccessoryItem(Properties properties) {
        super(properties);
    }

}
