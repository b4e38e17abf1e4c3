/*
 * Runs once when Fabric starts the mod. It first calls each feature's register method, then adds
 * four recipe serializers to the game registry, and finally logs a message. The id helper puts a
 * path into this mod's namespace, and other classes such as ModAttachments use it for their own
 * keys. Registration has to finish before the game freezes its registries, so all of it happens
 * inside onInitialize.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import cn.lanvovik.dawn_star_mod_1788251976.attachment.ModAttachments;
import cn.lanvovik.dawn_star_mod_1788251976.handler.ModLootTables;
import cn.lanvovik.dawn_star_mod_1788251976.handler.TrinketFlightHandler;
import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788251976.menu.ModMenus;
import cn.lanvovik.dawn_star_mod_1788251976.networking.ModMessages;
import cn.lanvovik.dawn_star_mod_1788251976.potion.ModPotions;
import cn.lanvovik.dawn_star_mod_1788251976.recipe.DuplicateSmithingRecipe;
import cn.lanvovik.dawn_star_mod_1788251976.recipe.ForgeTemplateSmithingRecipe;
import cn.lanvovik.dawn_star_mod_1788251976.recipe.InfinitePotionCraftingRecipe;
import cn.lanvovik.dawn_star_mod_1788251976.recipe.UnbreakableSmithingRecipe;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 黎明之星 (Dawn Star) - Main mod entry point.
 */
public class ExampleMod implements ModInitializer {

    /**
     * Namespace shared by every identifier built through id, and also used as the logger's name.
     */
    public static final String MOD_ID = "dawn_star_mod_1788251976";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // ModAttachments.register has an empty body, but calling it loads that class, and loading
        // the class runs its static field initializers, which do the actual attachment
        // registration.
        ModItems.register();
        ModAttachments.register();
        ModMenus.register();
        ModMessages.register();
        TrinketFlightHandler.register();
        ModLootTables.register();
        ModPotions.register();

        // Register custom recipe serializers
        Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
                id("unbreakable_smithing"), UnbreakableSmithingRecipe.SERIALIZER);
        // Recipe JSON finds a serializer by its registered key, so a recipe of type
        // dawn_star_mod_1788251976:forge_template_smithing resolves to
        // ForgeTemplateSmithingRecipe.SERIALIZER.
        Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
                id("forge_template_smithing"), ForgeTemplateSmithingRecipe.SERIALIZER);
        Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
                id("duplicate_smithing"), DuplicateSmithingRecipe.SERIALIZER);
        Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
                id("infinite_potion_crafting"), InfinitePotionCraftingRecipe.SERIALIZER);

        LOGGER.info("黎明之星 (Dawn Star) mod initialized.");
    }

    /**
     * For example, id("trinkets") yields dawn_star_mod_1788251976:trinkets.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
