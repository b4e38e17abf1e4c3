// Stand-in for the game's net.minecraft.world.item.enchantment.EnchantmentHelper: only what this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public final class EnchantmentHelper {
    /** The highest level of the enchantment on anything the entity has equipped. */
    public static int getEnchantmentLevel(Holder<Enchantment> enchantment, LivingEntity entity) {
        int level = 0;
        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            ItemEnchantments enchantments = entity.getItemBySlot(slot).get(DataComponents.ENCHANTMENTS);
            if (enchantments != null) level = Math.max(level, enchantments.getLevel(enchantment));
        }
        return level;
    }

    private EnchantmentHelper() {
    }
}
