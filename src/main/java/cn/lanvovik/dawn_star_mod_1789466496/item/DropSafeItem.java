package cn.lanvovik.dawn_star_mod_1789466496.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** An item that never despawns while lying on the ground — its item entity gets an unlimited lifetime. */
public class DropSafeItem extends Item {
    public DropSafeItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        // Called every tick while the item lies on the ground, so the lifetime stays unlimited
        // even if something else resets it.
        entity.setUnlimitedLifetime();
        // Returning false lets the normal item-entity tick carry on after this hook.
        return false;
    }
}
