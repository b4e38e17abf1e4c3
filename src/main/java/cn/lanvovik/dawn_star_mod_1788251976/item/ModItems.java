/*
 * Declares and registers every mod item as a static field, so all of them enter the item registry
 * in declaration order when the class initializes. The register() entry point forces that
 * initialization, then registers the mod's creative tab and adds the stars to the vanilla combat
 * tab and the upgrade materials to the ingredients tab. The static predicates let other code
 * classify a stack: any flight star, the two "eternal" stars, the primordial star alone, or any
 * item in the mod namespace.
 */
package cn.lanvovik.dawn_star_mod_1788251976.item;

import cn.lanvovik.dawn_star_mod_1788251976.ExampleMod;

import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public final class ModItems {

    /**
     * This is the only star with durability, 20,000 uses, so only it shows the durability tooltip
     * line. The enchantability value 15 lets it take enchantments.
     */
    public static final Item DAWN_STAR = register("dawn_star", DawnStarItem::new, new Item.Properties()
            .durability(20_000)
            .fireResistant()
            .rarity(Rarity.UNCOMMON)
            .enchantable(15));
    /**
     * Built with DawnStarItem and no durability. The tooltip class uses a stack.is check on this
     * field to add its immunity lines.
     */
    public static final Item UNBREAKABLE_DAWN_STAR = register("unbreakable_dawn_star", DawnStarItem::new,
            new Item.Properties()
                    .stacksTo(1)
                    .fireResistant()
                    .rarity(Rarity.RARE));
    public static final Item STAR_FORGE_UPGRADE = register("star_forge_upgrade", StarForgeUpgradeItem::new,
            new Item.Properties().stacksTo(16).rarity(Rarity.RARE));
    public static final Item DAWN_FORGE_UPGRADE = register("dawn_forge_upgrade", DawnForgeUpgradeItem::new,
            new Item.Properties().stacksTo(16).rarity(Rarity.EPIC));
    /**
     * The glint override is set to true on the item's default components, so every stack shows the
     * enchantment shimmer whether or not it is enchanted.
     */
    public static final Item PRIMORDIAL_DAWN_STAR = register("primordial_dawn_star", PrimordialDawnStarItem::new,
            new Item.Properties()
                    .stacksTo(1)
                    .fireResistant()
                    .rarity(Rarity.EPIC)
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true));
    public static final Item FORGE_UPGRADE_TEMPLATE = register("forge_upgrade_template", ForgeUpgradeTemplateItem::new,
            new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON));
    public static final Item ETERNAL_DAWN_STAR_FRAGMENT = register("eternal_dawn_star_fragment",
            EternalDawnStarFragmentItem::new,
            new Item.Properties().stacksTo(64).rarity(Rarity.RARE));

    private ModItems() {
    }

    /**
     * Builds the registry key from ExampleMod.id(path) and stores it on the properties before the
     * factory runs, so the item is constructed with its id already set. The same key is then used
     * to register it. The concrete type T is returned, but the fields store it as Item.
     */
    private static <T extends Item> T register(String path, Function<Item.Properties, T> factory,
            Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, ExampleMod.id(path));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }

    /**
     * Calling this static method first triggers this class's own static initializer, which
     * registers all seven items. Only then does it register the tab and the tab listeners that
     * refer to them.
     */
    public static void register() {
        ModCreativeTabs.register();
        // These listeners add items to existing vanilla tabs in addition to the mod tab, so each
        // item here appears in two tabs.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT).register(output -> {
            output.accept(DAWN_STAR);
            output.accept(UNBREAKABLE_DAWN_STAR);
            output.accept(PRIMORDIAL_DAWN_STAR);
        });
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(output -> {
            output.accept(STAR_FORGE_UPGRADE);
            output.accept(DAWN_FORGE_UPGRADE);
            output.accept(FORGE_UPGRADE_TEMPLATE);
            output.accept(ETERNAL_DAWN_STAR_FRAGMENT);
        });
    }

    /**
     * True for any of the three star items. An empty stack returns false before any item check is
     * made.
     */
    public static boolean isFlightStar(ItemStack stack) {
        return !stack.isEmpty()
                && (stack.is(DAWN_STAR) || stack.is(UNBREAKABLE_DAWN_STAR) || stack.is(PRIMORDIAL_DAWN_STAR));
    }

    /**
     * Includes the unbreakable and primordial stars but not the plain dawn star.
     */
    public static boolean isEternalStar(ItemStack stack) {
        return !stack.isEmpty() && (stack.is(UNBREAKABLE_DAWN_STAR) || stack.is(PRIMORDIAL_DAWN_STAR));
    }

    public static boolean isPrimordialStar(ItemStack stack) {
        return !stack.isEmpty() && stack.is(PRIMORDIAL_DAWN_STAR);
    }

    public static boolean isModItem(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        // The check is based on the registry namespace, not on the fields above, so any item
        // registered under this mod's namespace counts, including ones not declared in this class.
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace().equals("dawn_star_mod_1788251976");
    }
}
