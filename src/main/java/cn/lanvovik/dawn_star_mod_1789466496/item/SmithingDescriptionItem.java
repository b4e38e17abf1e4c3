/*
 * A tooltip item built with any number of usage translation keys. On hover it adds one gray line
 * for each key, in argument order, before whatever the FlavorItem parent appends.
 */
package cn.lanvovik.dawn_star_mod_1789466496.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Flavor-text item that also documents its intended use: every usage line is
 * rendered in gray ahead of the flavor text.
 */
public class SmithingDescriptionItem extends FlavorItem {
    private final List<String> usageKeys;

    public SmithingDescriptionItem(Properties properties, String descriptionKey, ChatFormatting color, String... usageKeys) {
        super(properties, descriptionKey, color);
        // List.of keeps the argument order and gives an unmodifiable list. It throws if any key is
        // null.
        this.usageKeys = List.of(usageKeys);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        for (String key : usageKeys) {
            tooltipComponents.add(Component.translatable(key).withStyle(ChatFormatting.GRAY));
        }
        // The parent is called after the loop, so the usage lines always appear above the parent's
        // text.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
