/*
 * Registers seven items: three star items, a fragment, and three smithing materials that carry
 * tooltip keys. Each supplier builds its item only when the item register fires, so these fields
 * hold deferred holders, not items, and need get() before use. isDawnStar tests an item's class
 * instead of comparing it with these holders.
 */
package cn.lanvovik.dawn_star_mod_1789466496.registry;

import cn.lanvovik.dawn_star_mod_1789466496.item.AscensionDawnStarItem;
import cn.lanvovik.dawn_star_mod_1789466496.item.DawnStarAccessoryItem;
import cn.lanvovik.dawn_star_mod_1789466496.item.EternalDawnStarItem;
import cn.lanvovik.dawn_star_mod_1789466496.item.FlavorDropSafeItem;
import cn.lanvovik.dawn_star_mod_1789466496.item.PrimordialDawnStarItem;
import cn.lanvovik.dawn_star_mod_1789466496.item.SmithingDescriptionItem;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("dawn_star_mod_1789466496");

    /**
     * The only item here given durability, 20000 uses; stacksTo(1) keeps it single, and
     * fireResistant stops the dropped item burning in fire or lava.
     */
    public static final DeferredItem<Item> ASCENSION_DAWN_STAR = ITEMS.register("ascension_dawn_star",
            () -> new AscensionDawnStarItem(new Item.Properties()
                    .stacksTo(1)
                    .durability(20000)
                    .rarity(Rarity.UNCOMMON)
                    .fireResistant()));

    /**
     * Properties set no durability here, unlike the ascension star, so the item is single-stacking
     * and fire resistant without a damage bar from these settings.
     */
    public static final DeferredItem<Item> ETERNAL_DAWN_STAR = ITEMS.register("eternal_dawn_star",
            () -> new EternalDawnStarItem(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.RARE)
                    .fireResistant()));

    public static final DeferredItem<Item> PRIMORDIAL_DAWN_STAR = ITEMS.register("primordial_dawn_star",
            () -> new PrimordialDawnStarItem(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.EPIC)
                    .fireResistant()));

    /**
     * Stacks to the default size; the two extra arguments are a tooltip translation key and a
     * formatting colour handed to the item's constructor.
     */
    public static final DeferredItem<Item> ETERNAL_DAWN_STAR_FRAGMENT = ITEMS.register("eternal_dawn_star_fragment",
            () -> new FlavorDropSafeItem(new Item.Properties()
                    .rarity(Rarity.RARE)
                    .fireResistant(),
                    "tooltip.dawn_star_mod_1789466496.eternal_dawn_star_fragment.flavor",
                    ChatFormatting.YELLOW));

    /**
     * Each smithing material takes a flavor key with its colour and then two usage keys; the three
     * materials differ only in id, rarity and those keys.
     */
    public static final DeferredItem<Item> STAR_FORGE_UPGRADE = ITEMS.register("star_forge_upgrade",
            () -> new SmithingDescriptionItem(new Item.Properties()
                    .stacksTo(64)
                    .rarity(Rarity.RARE),
                    "tooltip.dawn_star_mod_1789466496.star_forge_upgrade.flavor",
                    ChatFormatting.YELLOW,
                    "tooltip.dawn_star_mod_1789466496.star_forge_upgrade.usage1",
                    "tooltip.dawn_star_mod_1789466496.star_forge_upgrade.usage2"));

    public static final DeferredItem<Item> DAWN_FORGE_UPGRADE = ITEMS.register("dawn_forge_upgrade",
            () -> new SmithingDescriptionItem(new Item.Properties()
                    .stacksTo(64)
                    .rarity(Rarity.EPIC),
                    "tooltip.dawn_star_mod_1789466496.dawn_forge_upgrade.flavor",
                    ChatFormatting.YELLOW,
                    "tooltip.dawn_star_mod_1789466496.dawn_forge_upgrade.usage1",
                    "tooltip.dawn_star_mod_1789466496.dawn_forge_upgrade.usage2"));

    public static final DeferredItem<Item> SMITHING_TEMPLATE_BASE = ITEMS.register("smithing_template_base",
            () -> new SmithingDescriptionItem(new Item.Properties()
                    .stacksTo(64)
                    .rarity(Rarity.UNCOMMON),
                    "tooltip.dawn_star_mod_1789466496.smithing_template_base.flavor",
                    ChatFormatting.YELLOW,
                    "tooltip.dawn_star_mod_1789466496.smithing_template_base.usage1",
                    "tooltip.dawn_star_mod_1789466496.smithing_template_base.usage2"));

    /**
     * True for any item whose class is or extends DawnStarAccessoryItem, so subclasses count
     * without being listed here; a null argument gives false.
     */
    public static boolean isDawnStar(Item item) {
        return item instanceof DawnStarAccessoryItem;
    }
}
