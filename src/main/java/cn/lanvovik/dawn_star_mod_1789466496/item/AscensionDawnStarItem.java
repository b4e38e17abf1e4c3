/*
 * An accessory item accepted by the star slot whose dropped entity never despawns, inherited from
 * its parents. It can be enchanted only while the stack is not unbreakable and reports a fixed
 * enchantability of 15. Its tooltip keeps whatever the parent adds, then appends a gray
 * remaining-durability line and a gold flavor line.
 */
package cn.lanvovik.dawn_star_mod_1789466496.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Ascension Dawn Star — a {@link DawnStarAccessoryItem} that can be enchanted
 * and shows its remaining durability in the tooltip.
 */
public class AscensionDawnStarItem extends DawnStarAccessoryItem {

    public AscensionDawnStarItem(Properties properties) {
        super(properties);
    }

    /** Enchantable only while the stack is not marked unbreakable. */
    @Override
    public boolean isEnchantable(ItemStack stack) {
        return super.isEnchantable(stack) && !stack.has(DataComponents.UNBREAKABLE);
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        // Fixed enchantability. Higher values give better enchantments from an enchanting table.
        return 15;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // The parent lines are added first, so the durability and flavor lines always come after
        // them.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        int max = stack.getMaxDamage();
        // Remaining uses counts up from zero damage. For example, max 500 with damage 120 shows
        // 380 of 500.
        int remaining = max - stack.getDamageValue();
        tooltipComponents.add(Component.translatable("tooltip.dawn_star_mod_1789466496.ascension_dawn_star.durability", remaining, max)
            .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("tooltip.dawn_star_mod_1789466496.ascension_dawn_star.flavor")
            .withStyle(ChatFormatting.GOLD));
    }
}
