/*
 * Checks the infinite potion recipe through the server's real recipe lookup. craft pads the given
 * stacks with empty ones into a 3x3 grid and returns the assembled result, or EMPTY when no recipe
 * matches. The first test checks the registered mod potions and that each bottle form keeps its
 * form when crafted; the second lists inputs that must match nothing.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788251976.potion.ModPotions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.CraftingInput;

import org.junit.jupiter.api.Test;

/** A supported potion and a fragment craft into the infinite potion of the same form. */
class InfinitePotionTest {
    private static final ItemStack FRAGMENT = new ItemStack(ModItems.ETERNAL_DAWN_STAR_FRAGMENT);

    /** The crafting result of a 3x3 grid starting with these stacks, through the server's recipe lookup. */
    private static ItemStack craft(ItemStack... stacks) {
        // The copy is needed because Arrays.asList is fixed-size; padding then fills the rest with
        // EMPTY, so craft(a, EMPTY, b) puts a and b in the first and third slots of the top row.
        List<ItemStack> grid = new ArrayList<>(Arrays.asList(stacks));
        while (grid.size() < 9) grid.add(ItemStack.EMPTY);
        CraftingInput input = CraftingInput.of(3, 3, grid);
        // A missing recipe maps to EMPTY, so tests check isEmpty whether nothing matched or the
        // recipe itself produced nothing.
        return TestGame.game().server().getRecipeManager().getCraftingRecipeFor(input, TestGame.player().level())
                .map(recipe -> recipe.assemble(input)).orElse(ItemStack.EMPTY);
    }

    @Test
    void eachFormOfASupportedPotionBecomesItsInfiniteForm() {
        // Keeps only potions whose registry id is in the mod namespace.
        List<Potion> modPotions = BuiltInRegistries.POTION.listElements()
                .filter(h -> h.key().identifier().getNamespace().equals(ExampleMod.MOD_ID)).map(h -> h.value()).toList();
        assertEquals(16, modPotions.size());
        for (Potion potion : modPotions) {
            MobEffectInstance effect = potion.getEffects().get(0);
            // Each mod potion must carry exactly one effect with infinite duration and amplifier
            // 0; the potion name is the failure message.
            assertTrue(potion.getEffects().size() == 1 && effect.isInfiniteDuration() && effect.getAmplifier() == 0, potion.name());
        }
        for (Item form : List.of(Items.POTION, Items.SPLASH_POTION, Items.LINGERING_POTION)) {
            // The empty slot between the potion and the fragment shows the two need not be
            // adjacent, and the long variant still maps to infinite swiftness.
            ItemStack result = craft(PotionContents.createItemStack(form, Potions.LONG_SWIFTNESS), ItemStack.EMPTY, FRAGMENT);
            assertTrue(result.is(form));
            // The result keeps the bottle form it was made from and names the infinite potion in
            // its contents.
            assertTrue(result.get(DataComponents.POTION_CONTENTS).potion().orElseThrow().is(ModPotions.INFINITE_SWIFTNESS));
        }
    }

    @Test
    void twoPotionsNoFragmentUnsupportedOrCustomEffectsGiveNothing() {
        ItemStack swiftness = PotionContents.createItemStack(Items.POTION, Potions.SWIFTNESS);
        // A swiftness potion given an extra 600-tick strength effect, so its contents are no
        // longer just the plain potion.
        ItemStack custom = swiftness.copy();
        custom.set(DataComponents.POTION_CONTENTS, new PotionContents(Optional.of(Potions.SWIFTNESS),
                List.of(new MobEffectInstance(MobEffects.STRENGTH, 600))));
        // Rejected in turn: two potions with a fragment, two potions alone, one potion alone, a
        // potion that is already infinite, a bottle with no potion contents, and a potion with
        // custom effects.
        assertTrue(craft(swiftness, swiftness.copy(), FRAGMENT).isEmpty());
        assertTrue(craft(swiftness, swiftness.copy()).isEmpty());
        assertTrue(craft(swiftness).isEmpty());
        assertTrue(craft(PotionContents.createItemStack(Items.POTION, ModPotions.INFINITE_SWIFTNESS), FRAGMENT).isEmpty());
        assertTrue(craft(new ItemStack(Items.POTION), FRAGMENT).isEmpty());
        assertTrue(craft(custom, FRAGMENT).isEmpty());
    }
}
