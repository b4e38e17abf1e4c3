/*
 * Generates the mod's advancement tree as data. `generate` builds each entry with
 * `Advancement.Builder` and saves it through `saver`, and each returned holder becomes the parent
 * of the next, so an entry must be built after its parent. The tree starts at a root, runs as a
 * chain to `whyFly`, and then forks into two branches. Items held in the inventory or specific
 * recipes crafted complete the entries. Translation keys come from the `title` and `description`
 * helpers, and ids come from `id`, all in the mod namespace.
 */
package cn.lanvovik.dawn_star_mod_1789466496.datagen;

import cn.lanvovik.dawn_star_mod_1789466496.registry.ModItems;

import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementRequirements;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.advancements.critereon.RecipeCraftedTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModAdvancementProvider implements AdvancementProvider.AdvancementGenerator {
    /**
     * Shared start of every translation key; `title("root")` yields
     * "advancements.dawn_star_mod_1789466496.root.title", so language entries must use exactly
     * this form.
     */
    private static final String PREFIX = "advancements.dawn_star_mod_1789466496.";
    /**
     * Background texture of the advancement tab; only the root passes it, and every child passes
     * null instead.
     */
    private static final ResourceLocation BACKGROUND = ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "textures/gui/dawnstar_background.png");
    /**
     * These four recipe ids must equal the ids under which `ModRecipeProvider` saves its recipes
     * ("template_copy_smithing", "item_copy_smithing", "unbreakable_smithing",
     * "eternal_dawn_star"); otherwise the `RecipeCraftedTrigger` criteria below would match no
     * crafted recipe.
     */
    private static final ResourceLocation TEMPLATE_COPY = ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "template_copy_smithing");
    private static final ResourceLocation ITEM_COPY = ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "item_copy_smithing");
    private static final ResourceLocation UNBREAKABLE = ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "unbreakable_smithing");
    private static final ResourceLocation ETERNAL_STAR = ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", "eternal_dawn_star");

    @Override
    public void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper) {
        // The root completes on a player tick, so a player gets it almost at once. The three false
        // flags turn off the toast, the chat announcement and hiding, so unlocking it is silent
        // but the entry stays visible.
        AdvancementHolder root = Advancement.Builder.advancement()
                .display(
                        ModItems.ASCENSION_DAWN_STAR.get(),
                        title("root"),
                        description("root"),
                        BACKGROUND,
                        AdvancementType.TASK,
                        false,
                        false,
                        false
                )
                .addCriterion("tick", PlayerTrigger.TriggerInstance.tick())
                .save(saver, id("root"), existingFileHelper);

        // First real milestone: holding an elytra completes it. The true, true, false flags show a
        // toast and announce in chat without hiding the entry, and the reward is 66 experience.
        AdvancementHolder dawnStar = Advancement.Builder.advancement()
                .parent(root)
                .display(
                        Items.ELYTRA,
                        title("dawn_star"),
                        description("dawn_star"),
                        null,
                        AdvancementType.TASK,
                        true,
                        true,
                        false
                )
                .rewards(AdvancementRewards.Builder.experience(66))
                .addCriterion("has_elytra", InventoryChangeTrigger.TriggerInstance.hasItems(Items.ELYTRA))
                .save(saver, id("dawn_star"), existingFileHelper);

        // `GOAL` frame, completed by holding the ascension star; its holder is the parent of both
        // branches that follow.
        AdvancementHolder whyFly = Advancement.Builder.advancement()
                .parent(dawnStar)
                .display(
                        ModItems.ASCENSION_DAWN_STAR.get(),
                        title("why_can_birds_fly"),
                        description("why_can_birds_fly"),
                        null,
                        AdvancementType.GOAL,
                        true,
                        true,
                        false
                )
                .rewards(AdvancementRewards.Builder.experience(380))
                .addCriterion("has_ascension_star", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ASCENSION_DAWN_STAR.get()))
                .save(saver, id("why_can_birds_fly"), existingFileHelper);

        // First branch off `whyFly`, with a `CHALLENGE` frame. It completes when the eternal star
        // is in the inventory, however it was obtained (smithing or crafting from fragments).
        AdvancementHolder eternalSky = Advancement.Builder.advancement()
                .parent(whyFly)
                .display(
                        ModItems.ETERNAL_DAWN_STAR.get(),
                        title("eternal_sky"),
                        description("eternal_sky"),
                        null,
                        AdvancementType.CHALLENGE,
                        true,
                        true,
                        false
                )
                .rewards(AdvancementRewards.Builder.experience(1314))
                .addCriterion("has_eternal_star", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ETERNAL_DAWN_STAR.get()))
                .save(saver, id("eternal_sky"), existingFileHelper);

        // Second branch off `whyFly`; it completes only when the recipe with id `TEMPLATE_COPY` is
        // crafted, not when a template is merely held.
        AdvancementHolder moreTemplates = Advancement.Builder.advancement()
                .parent(whyFly)
                .display(
                        ModItems.SMITHING_TEMPLATE_BASE.get(),
                        title("more_templates"),
                        description("more_templates"),
                        null,
                        AdvancementType.GOAL,
                        true,
                        true,
                        false
                )
                .rewards(AdvancementRewards.Builder.experience(167))
                .addCriterion("copy_template", RecipeCraftedTrigger.TriggerInstance.craftedItem(TEMPLATE_COPY))
                .save(saver, id("more_templates"), existingFileHelper);

        // The `OR` strategy lets either smithing criterion alone complete this entry; without it
        // the builder's default would require both recipes to be crafted.
        AdvancementHolder king = Advancement.Builder.advancement()
                .parent(moreTemplates)
                .display(
                        ModItems.STAR_FORGE_UPGRADE.get(),
                        title("king_from_heaven"),
                        description("king_from_heaven"),
                        null,
                        AdvancementType.GOAL,
                        true,
                        true,
                        false
                )
                .rewards(AdvancementRewards.Builder.experience(520))
                .requirements(AdvancementRequirements.Strategy.OR)
                .addCriterion("unbreakable_smithing", RecipeCraftedTrigger.TriggerInstance.craftedItem(UNBREAKABLE))
                .addCriterion("eternal_star_smithing", RecipeCraftedTrigger.TriggerInstance.craftedItem(ETERNAL_STAR))
                .save(saver, id("king_from_heaven"), existingFileHelper);

        // Completes on crafting the recipe with id `ITEM_COPY`, which sits deeper in the template
        // branch.
        AdvancementHolder power = Advancement.Builder.advancement()
                .parent(king)
                .display(
                        ModItems.DAWN_FORGE_UPGRADE.get(),
                        title("power_of_stars"),
                        description("power_of_stars"),
                        null,
                        AdvancementType.GOAL,
                        true,
                        true,
                        false
                )
                .rewards(AdvancementRewards.Builder.experience(780))
                .addCriterion("copy_item", RecipeCraftedTrigger.TriggerInstance.craftedItem(ITEM_COPY))
                .save(saver, id("power_of_stars"), existingFileHelper);

        // End of the template branch. Its holder is not kept because nothing is attached below it,
        // and it pays the largest reward (1520 experience).
        Advancement.Builder.advancement()
                .parent(power)
                .display(
                        ModItems.PRIMORDIAL_DAWN_STAR.get(),
                        title("dawn_like_first_meeting"),
                        description("dawn_like_first_meeting"),
                        null,
                        AdvancementType.CHALLENGE,
                        true,
                        true,
                        false
                )
                .rewards(AdvancementRewards.Builder.experience(1520))
                .addCriterion("has_primordial_star", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.PRIMORDIAL_DAWN_STAR.get()))
                .save(saver, id("dawn_like_first_meeting"), existingFileHelper);

        // Second child of `eternalSky`, completed by holding a star fragment. The fragments can
        // come from the shapeless recipe that splits an eternal star into four.
        Advancement.Builder.advancement()
                .parent(eternalSky)
                .display(
                        ModItems.ETERNAL_DAWN_STAR_FRAGMENT.get(),
                        title("stars_can_break"),
                        description("stars_can_break"),
                        null,
                        AdvancementType.GOAL,
                        true,
                        true,
                        false
                )
                .rewards(AdvancementRewards.Builder.experience(697))
                .addCriterion("has_fragment", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.ETERNAL_DAWN_STAR_FRAGMENT.get()))
                .save(saver, id("stars_can_break"), existingFileHelper);
    }

    /**
     * Builds the translatable title key from `PREFIX`, the given name and ".title".
     */
    private static Component title(String name) {
        return Component.translatable(PREFIX + name + ".title");
    }

    /**
     * Same scheme as `title`, but with the ".description" suffix.
     */
    private static Component description(String name) {
        return Component.translatable(PREFIX + name + ".description");
    }

    /**
     * Puts a path into the mod namespace; for example, "root" becomes
     * dawn_star_mod_1789466496:root, which children reference through their parent holder.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("dawn_star_mod_1789466496", path);
    }
}
