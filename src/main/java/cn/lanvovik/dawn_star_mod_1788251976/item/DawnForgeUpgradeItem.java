/*
 * Adds five fixed lines to the hover tooltip of the dawn forge upgrade item: two gray lines under
 * the applies-to heading, two gray lines under the ingredients heading, and one yellow lore line.
 * Each line is a translation key, so the client's language file supplies the text when the tooltip
 * is drawn. The lines do not depend on the stack or any client state.
 */
package cn.lanvovik.dawn_star_mod_1788251976.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class DawnForgeUpgradeItem extends Item {

    public DawnForgeUpgradeItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("item.dawn_star_mod_1788251976.dawn_forge_upgrade.applies_to")
                .withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("item.dawn_star_mod_1788251976.dawn_forge_upgrade.applies_value")
                .withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("item.dawn_star_mod_1788251976.dawn_forge_upgrade.ingredients")
                .withStyle(ChatFormatting.GRAY));
        tooltip.accept(
                Component.translatable("item.dawn_star_mod_1788251976.dawn_forge_upgrade.ingredients_value")
                        .withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.dawn_star_mod_1788251976.dawn_forge_upgrade.lore")
                .withStyle(ChatFormatting.YELLOW));
        // The base tooltip runs last, so any lines it adds come after the item's own five.
        super.appendHoverText(stack, context, display, tooltip, flag);
    }
}
