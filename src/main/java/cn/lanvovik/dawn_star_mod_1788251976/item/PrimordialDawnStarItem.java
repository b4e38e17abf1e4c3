/*
 * Builds the hover tooltip for the primordial dawn star. It follows the plain star's layout but
 * adds a full immunity toggle and a resistance toggle. It reuses the plain star's flight and
 * potion keys, but uses its own keys for lore, resistance and magic resistance. Four toggle lines
 * read static ModClientState flags each time the tooltip is built, so they show the current client
 * settings. There is no durability line, which matches the item being registered without
 * durability.
 */
package cn.lanvovik.dawn_star_mod_1788251976.item;

import cn.lanvovik.dawn_star_mod_1788251976.ModClientState;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class PrimordialDawnStarItem extends Item {

    public PrimordialDawnStarItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> tooltip, TooltipFlag flag) {
        // The lore line uses this item's own key, drawn in gold like the plain star's lore.
        tooltip.accept(Component.translatable("tooltip.dawn_star_mod_1788251976.primordial_dawn_star.lore")
                .withStyle(ChatFormatting.GOLD));
        // This flight heading shares its key with the plain dawn star, so both items show the same
        // text.
        tooltip.accept(Component.translatable("tooltip.dawn_star_mod_1788251976.dawn_star.flight")
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltip.accept(Component.translatable(
                ModClientState.flightEnabled
                        ? "tooltip.dawn_star_mod_1788251976.dawn_star.flight_on"
                        : "tooltip.dawn_star_mod_1788251976.dawn_star.flight_off").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable(
                ModClientState.potionParticles
                        ? "tooltip.dawn_star_mod_1788251976.dawn_star.potion_on"
                        : "tooltip.dawn_star_mod_1788251976.dawn_star.potion_off").withStyle(ChatFormatting.GRAY));
        // Uses the immunity keys rather than the partial immunity keys shown on the unbreakable
        // star, although both read the same negativeEffectImmunity flag.
        tooltip.accept(Component.translatable(
                ModClientState.negativeEffectImmunity
                        ? "tooltip.dawn_star_mod_1788251976.dawn_star.immunity_on"
                        : "tooltip.dawn_star_mod_1788251976.dawn_star.immunity_off")
                .withStyle(ChatFormatting.GRAY));
        // The resistance toggle appears only on this item. It reads resistanceEnabled, which the
        // other star tooltips do not use.
        tooltip.accept(Component.translatable(
                ModClientState.resistanceEnabled
                        ? "tooltip.dawn_star_mod_1788251976.primordial_dawn_star.resistance_on"
                        : "tooltip.dawn_star_mod_1788251976.primordial_dawn_star.resistance_off")
                .withStyle(ChatFormatting.GRAY));
        // The magic resistance line always appears, with no flag check, and uses a key specific to
        // this item.
        tooltip.accept(Component.translatable("tooltip.dawn_star_mod_1788251976.primordial_dawn_star.magic_resist")
                .withStyle(ChatFormatting.GRAY));
        // The base tooltip is appended after all custom lines.
        super.appendHoverText(stack, context, display, tooltip, flag);
    }
}
