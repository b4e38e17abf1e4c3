/*
 * Adds five fixed lines to the hover tooltip of the forge upgrade template: applies-to and
 * ingredients headings, each followed by its value line in gray, then a yellow lore line. All text
 * comes from translation keys under this item's name, so the wording lives in the language files.
 * Nothing in the output depends on the stack or on client toggles, so every template shows the
 * same lines.
 */
package cn.lanvovik.dawn_star_mod_1788251976.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class ForgeUpgradeTemplateItem extends Item {

    public ForgeUpgradeTemplateItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("item.dawn_star_mod_1788251976.forge_upgrade_template.applies_to")
                .withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("item.dawn_star_mod_1788251976.forge_upgrade_template.applies_value")
                .withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("item.dawn_star_mod_1788251976.forge_upgrade_template.ingredients")
                .withStyle(ChatFormatting.GRAY));
        tooltip.accept(
                Component.translatable("item.dawn_star_mod_1788251976.forge_upgrade_template.ingredients_value")
                        .withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.dawn_star_mod_1788251976.forge_upgrade_template.lore")
                .withStyle(ChatFormatting.YELLOW));
        // Calling the base method after the custom lines places any vanilla or component tooltip
        // lines below them.
        super.appendHoverText(stack, context, display, tooltip, flag);
    }
}
