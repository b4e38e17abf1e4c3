/*
 * Builds the hover tooltip shared by the plain and unbreakable dawn stars, since both are created
 * with this class in ModItems. It reads the static ModClientState flags each time the tooltip is
 * built, so the on and off lines follow the current toggles and not the state when the item was
 * made. The unbreakable star gets two extra lines, and only a stack with durability gets a count
 * line.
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

public class DawnStarItem extends Item {

    public DawnStarItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.dawn_star_mod_1788251976.dawn_star.lore")
                .withStyle(ChatFormatting.GOLD));
        tooltip.accept(Component.translatable("tooltip.dawn_star_mod_1788251976.dawn_star.flight")
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        // Flight and potion status each pick one of two translation keys, and the choice is made
        // anew on every tooltip build.
        tooltip.accept(Component.translatable(
                ModClientState.flightEnabled
                        ? "tooltip.dawn_star_mod_1788251976.dawn_star.flight_on"
                        : "tooltip.dawn_star_mod_1788251976.dawn_star.flight_off").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable(
                ModClientState.potionParticles
                        ? "tooltip.dawn_star_mod_1788251976.dawn_star.potion_on"
                        : "tooltip.dawn_star_mod_1788251976.dawn_star.potion_off").withStyle(ChatFormatting.GRAY));
        // Only the unbreakable variant reaches this branch. It shows the partial immunity keys,
        // not the full immunity keys used by the primordial star.
        if (stack.is(ModItems.UNBREAKABLE_DAWN_STAR)) {
            tooltip.accept(Component.translatable(
                    ModClientState.negativeEffectImmunity
                            ? "tooltip.dawn_star_mod_1788251976.dawn_star.partial_immunity_on"
                            : "tooltip.dawn_star_mod_1788251976.dawn_star.partial_immunity_off")
                    .withStyle(ChatFormatting.GRAY));
            tooltip.accept(Component.translatable("tooltip.dawn_star_mod_1788251976.dawn_star.magic_resist")
                    .withStyle(ChatFormatting.GRAY));
        }
        // The unbreakable star is registered without durability, so its max damage stays at the
        // default 0 and this line is skipped. The plain star registers 20,000.
        if (stack.getMaxDamage() > 0) {
            // Remaining uses are passed first and the maximum second. For example, with 20,000 max
            // and 500 damage taken, the arguments are 19,500 and 20,000.
            tooltip.accept(Component.translatable("tooltip.dawn_star_mod_1788251976.dawn_star.durability",
                    stack.getMaxDamage() - stack.getDamageValue(), stack.getMaxDamage())
                    .withStyle(ChatFormatting.GRAY));
        }
        super.appendHoverText(stack, context, display, tooltip, flag);
    }
}
