/*
 * Checks, once the launcher has started the game, that the mod's entrypoints registered all of its
 * content: items and their creative tab placement, the infinite potions, recipe serializers, the
 * trinket menu, network payloads in both directions, key mappings, loaded recipes, the client
 * mixins and the default flight toggle. modIds keeps only identifiers in the mod namespace and
 * returns their paths, so the counts ignore vanilla content.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.dawn_star_mod_1788251976.attachment.ModAttachments;
import cn.lanvovik.dawn_star_mod_1788251976.client.ExampleModClient;
import cn.lanvovik.dawn_star_mod_1788251976.client.mixin.KeyMappingAccessor;
import cn.lanvovik.dawn_star_mod_1788251976.item.ModCreativeTabs;
import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;

import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The launcher runs the entrypoints and everything the mod registers is there. */
class StartTest {
    private static final String NS = ExampleMod.MOD_ID;

    private static List<String> modIds(Stream<Identifier> ids) {
        return ids.filter(id -> id.getNamespace().equals(NS)).map(Identifier::getPath).toList();
    }

    @Test
    void entrypointsRegisterEverything() {
        // reset goes through Launcher.start, so this test works whether or not another test ran
        // first.
        Launcher.Game game = TestGame.reset();

        assertEquals(7, modIds(BuiltInRegistries.ITEM.listElements().map(h -> h.key().identifier())).size());
        // The mod's own tab lists all seven items in this order.
        assertEquals(List.of("dawn_star", "unbreakable_dawn_star", "primordial_dawn_star", "star_forge_upgrade",
                        "dawn_forge_upgrade", "forge_upgrade_template", "eternal_dawn_star_fragment"),
                ModCreativeTabs.DAWN_STAR_TAB.getDisplayItems().stream()
                        .map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList());
        // The three stars also appear in the combat tab, and the four remaining items in the
        // ingredients tab.
        assertEquals(List.of(ModItems.DAWN_STAR, ModItems.UNBREAKABLE_DAWN_STAR, ModItems.PRIMORDIAL_DAWN_STAR),
                BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeModeTabs.COMBAT.identifier())
                        .getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(List.of(ModItems.STAR_FORGE_UPGRADE, ModItems.DAWN_FORGE_UPGRADE, ModItems.FORGE_UPGRADE_TEMPLATE,
                        ModItems.ETERNAL_DAWN_STAR_FRAGMENT),
                BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeModeTabs.INGREDIENTS.identifier())
                        .getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(16, modIds(BuiltInRegistries.POTION.listElements().map(h -> h.key().identifier())).stream()
                .filter(p -> p.startsWith("infinite_")).count());
        // Serializers are listed in registration order, while the loaded recipes below come back
        // sorted by id.
        assertEquals(List.of("unbreakable_smithing", "forge_template_smithing", "duplicate_smithing", "infinite_potion_crafting"),
                modIds(BuiltInRegistries.RECIPE_SERIALIZER.listElements().map(h -> h.key().identifier())));
        assertEquals(List.of("trinket"), modIds(BuiltInRegistries.MENU.listElements().map(h -> h.key().identifier())));
        // Three payload types are registered in each direction.
        assertEquals(3, modIds(PayloadTypeRegistry.serverboundPlay().codecs().keySet().stream()).size());
        assertEquals(3, modIds(PayloadTypeRegistry.clientboundPlay().codecs().keySet().stream()).size());
        // Eight key mappings have names containing the mod namespace.
        assertEquals(8, game.client().options.keyMappings().stream().filter(k -> k.getName().contains(NS)).count());
        assertEquals(List.of("duplicate_smithing", "forge_template_smithing", "infinite_potion_crafting", "unbreakable_smithing"),
                modIds(game.server().getRecipeManager().getRecipes().stream().map(h -> h.id().identifier())));

        // The client mixins are woven: the accessor reads the key mapping's bound key.
        assertEquals(73, ((KeyMappingAccessor) ExampleModClient.openTrinketKey).dawnStarMod$getKey().getValue());
        // The flight toggle reads true once reset has run.
        assertTrue(game.player().getAttachedOrCreate(ModAttachments.FLIGHT_ENABLED));
    }
}
