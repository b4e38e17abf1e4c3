/*
 * Gives the eternal dawn star fragment a tooltip that puts a translated yellow lore line ahead of
 * any lines the base item class appends.
 */
package cn.lanvovik.dawn_star_mod_1788251976.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * Material item whose only behaviour is its tooltip: a yellow lore line, like the other material
 * items.
 */
public class EternalDawnStarFragmentItem extends Item {

    public EternalDawnStarFragmentItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> tooltip, TooltipFlag flag) {
        // Accepted before super is called, so the lore line sits above whatever the base class
        // adds.
        tooltip.accept(Component.translatable("tooltip.dawn_star_mod_1788251976.eternal_dawn_star_fragment.lore")
                .withStyle(ChatFormatting.YELLOW));
        super.appendHoverText(stack, context, display, tooltip, flag);
    }
}
