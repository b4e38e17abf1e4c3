// Stand-in for the game's net.minecraft.world.item.Items: only the vanilla items this mod and its data name.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.Blocks;

/**
 * Only the items listed here are registered, and each carries fewer components than its
 * counterpart in the game, which registers every vanilla item.
 */
public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item DIAMOND = register("diamond", new Item.Properties());
    public static final Item DIAMOND_BLOCK = register("diamond_block", new Item.Properties());
    public static final Item LAPIS_BLOCK = register("lapis_block", new Item.Properties());
    public static final Item OBSIDIAN = register("obsidian", new Item.Properties());
    public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item.Properties().fireResistant());
    public static final Item NETHER_STAR = register("nether_star", new Item.Properties().rarity(Rarity.RARE));
    public static final Item HEART_OF_THE_SEA = register("heart_of_the_sea", new Item.Properties().rarity(Rarity.RARE));
    public static final Item DRAGON_HEAD = register("dragon_head", new Item.Properties().rarity(Rarity.EPIC));
    public static final Item DRAGON_EGG = register("dragon_egg", new Item.Properties().rarity(Rarity.EPIC));
    public static final Item DRAGON_BREATH = register("dragon_breath", new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item.Properties());
    /**
     * The game's totem also carries a death-protection component, which this stub leaves out.
     */
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying",
            new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
    public static final Item ELYTRA = register("elytra", new Item.Properties().durability(432).rarity(Rarity.EPIC)
            .component(DataComponents.GLIDER, Unit.INSTANCE)
            .component(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.CHEST, java.util.Optional.of(EquipmentAssets.ELYTRA))));
    /**
     * The game's diamond sword also has tool and attack-damage components; this stub gives it only
     * durability.
     */
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().durability(1561));
    public static final Item BUNDLE = register("bundle", new Item.Properties().stacksTo(1)
            .component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item POTION = register("potion", new Item.Properties().stacksTo(1)
            .component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY));
    public static final Item SPLASH_POTION = register("splash_potion", new Item.Properties().stacksTo(1)
            .component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY));
    public static final Item LINGERING_POTION = register("lingering_potion", new Item.Properties().stacksTo(1)
            .component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY));
    public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = register("netherite_upgrade_smithing_template",
            new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item SENTRY_ARMOR_TRIM_SMITHING_TEMPLATE = register("sentry_armor_trim_smithing_template",
            new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item DUNE_ARMOR_TRIM_SMITHING_TEMPLATE = register("dune_armor_trim_smithing_template",
            new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item SMITHING_TABLE = register("smithing_table", new Item.Properties());
    public static final Item CRAFTING_TABLE = register("crafting_table", new Item.Properties());
    public static final Item CHEST = register("chest", p -> new BlockItem(Blocks.CHEST, p), new Item.Properties());

    private static Item register(String path, Item.Properties properties) {
        return register(path, Item::new, properties);
    }

    private static Item register(String path, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }

    private Items() {
    }
}
