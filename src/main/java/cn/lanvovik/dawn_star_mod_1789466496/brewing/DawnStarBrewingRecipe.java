/*
 * A brewing recipe that turns a potion-carrying item into its "infinite" potion when the eternal
 * dawn star fragment is the ingredient. isInput screens the bottle slot and isIngredient screens
 * the top slot. getOutput re-runs both checks, then builds the result from the first effect's type
 * and amplifier through ModPotions.infiniteFor. The result keeps the input's item kind and only
 * swaps in the new potion.
 */
package cn.lanvovik.dawn_star_mod_1789466496.brewing;

import cn.lanvovik.dawn_star_mod_1789466496.registry.ModItems;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModPotions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TippedArrowItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;

/**
 * Eternal Dawn Star Fragment + any potion with a DawnStar-supported effect.
 */
public class DawnStarBrewingRecipe implements IBrewingRecipe {

    /**
     * An input passes only if it is not a tipped arrow and names a base potion that
     * ModPotions.isInfinitePotion does not flag. It also needs at least one effect, and every
     * effect must be in ModPotions.SUPPORTED_EFFECTS. A potion with an empty effect list runs the
     * loop zero times, so hasEffect stays false and the input is refused.
     */
    @Override
    public boolean isInput(ItemStack input) {
        // Tipped arrows are not accepted as input.
        if (input.getItem() instanceof TippedArrowItem)
            return false;
        PotionContents contents = input.get(DataComponents.POTION_CONTENTS);
        // A null component means the item carries no potion at all. An empty potion() means the
        // contents hold only custom effects with no base potion, and those are refused too.
        if (contents == null || contents.potion().isEmpty())
            return false;
        if (contents.potion().map(ModPotions::isInfinitePotion).orElse(false))
            return false;

        // Must have at least one effect, all of which the dawn star supports
        boolean hasEffect = false;
        // getAllEffects covers both the base potion's effects and any custom effects, so a single
        // unsupported custom effect rejects the whole stack.
        for (MobEffectInstance effect : contents.getAllEffects()) {
            if (!ModPotions.SUPPORTED_EFFECTS.contains(effect.getEffect()))
                return false;
            hasEffect = true;
        }
        return hasEffect;
    }

    @Override
    public boolean isIngredient(ItemStack ingredient) {
        return ingredient.is(ModItems.ETERNAL_DAWN_STAR_FRAGMENT.get());
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        // Both checks run again so that a call with a mismatched pair returns EMPTY instead of a
        // potion.
        if (!isIngredient(ingredient) || !isInput(input))
            return ItemStack.EMPTY;
        PotionContents contents = input.get(DataComponents.POTION_CONTENTS);

        List<MobEffectInstance> effects = new ArrayList<>();
        // The effects are copied into a list only so the first one can be read by index.
        contents.getAllEffects().forEach(effects::add);
        if (effects.isEmpty())
            return ItemStack.EMPTY;

        // Only the first effect picks the result. For example, a first effect of Speed at
        // amplifier 1 leads to infiniteFor(Speed, 1), and any later effects are ignored.
        MobEffectInstance first = effects.get(0);
        Holder<Potion> infiniteHolder = ModPotions.infiniteFor(first.getEffect(), first.getAmplifier());
        // A null here means no infinite potion is defined for that effect and amplifier pair, so
        // the recipe gives no output.
        if (infiniteHolder == null)
            return ItemStack.EMPTY;

        return PotionContents.createItemStack(input.getItem(), infiniteHolder);
    }
}
