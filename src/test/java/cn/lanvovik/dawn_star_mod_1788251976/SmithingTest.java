/*
 * Drives the mod's smithing recipes through a real SmithingMenu opened for the shared player.
 * smith opens the menu and fills slots 0 to 2 with template, base and addition; result reads
 * output slot 3, which the menu fills from those inputs. The tests cover making a damageable item
 * unbreakable, turning a template into trim templates, duplicating a base with its components,
 * inputs that give nothing, the chat warning for bases that hold items, and recipes reaching the
 * client intact.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;

import java.util.List;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundUpdateRecipesPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Unit;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod's smithing recipes, loaded from the shipped JSON, in the smithing menu. */
class SmithingTest {
    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    private static SmithingMenu smith(ItemStack template, ItemStack base, ItemStack addition) {
        ServerPlayer player = TestGame.player();
        player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new SmithingMenu(id, inventory), Component.literal("Smith")));
        // openMenu makes the new menu the player's containerMenu, so the cast reads back the menu
        // just opened.
        SmithingMenu menu = (SmithingMenu) player.containerMenu;
        menu.getSlot(0).set(template);
        menu.getSlot(1).set(base);
        menu.getSlot(2).set(addition);
        return menu;
    }

    private static ItemStack result(ItemStack template, ItemStack base, ItemStack addition) {
        // Reading the output slot does not take the result, so the inputs stay in place.
        return smith(template, base, addition).getSlot(3).getItem();
    }

    private static ItemStack unbreakableSword() {
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.set(DataComponents.UNBREAKABLE, Unit.INSTANCE);
        return sword;
    }

    @Test
    void unbreakableSmithingMakesADamageableBaseUnbreakable() {
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.setDamageValue(100);
        // Template and addition start at 2 each so that taking the result shows how many of each
        // are used.
        SmithingMenu menu = smith(new ItemStack(ModItems.STAR_FORGE_UPGRADE, 2), sword, new ItemStack(Items.NETHER_STAR, 2));
        // A pickup click on the output slot takes the result onto the cursor as a player would,
        // which uses up the inputs.
        menu.clicked(3, 0, ClickType.PICKUP, TestGame.player());
        ItemStack taken = menu.getCarried();
        assertTrue(taken.is(Items.DIAMOND_SWORD) && taken.has(DataComponents.UNBREAKABLE));
        // Damage stays at 100: the recipe adds the unbreakable component without repairing.
        assertEquals(100, taken.getDamageValue());
        // One of each input is used: template 2 to 1, base 1 to 0, addition 2 to 1.
        assertEquals(List.of(1, 0, 1), List.of(menu.getSlot(0).getItem().getCount(), menu.getSlot(1).getItem().getCount(),
                menu.getSlot(2).getItem().getCount()));
    }

    @Test
    void forgeTemplateSmithingGivesFiveOfATemplateFromTheTag() {
        // The base is a trim template and the addition a diamond.
        ItemStack result = result(new ItemStack(ModItems.FORGE_UPGRADE_TEMPLATE),
                new ItemStack(Items.SENTRY_ARMOR_TRIM_SMITHING_TEMPLATE), new ItemStack(Items.DIAMOND));
        assertTrue(result.is(Items.SENTRY_ARMOR_TRIM_SMITHING_TEMPLATE));
        assertEquals(5, result.getCount());
    }

    @Test
    void duplicateSmithingGivesTwoOfTheBaseWithItsComponents() {
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        // Looting 3 is set so the check below can show the copies keep the base's components.
        sword.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(
                RegistryAccess.INSTANCE.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING), 3)));
        ItemStack result = result(new ItemStack(ModItems.DAWN_FORGE_UPGRADE), sword, new ItemStack(ModItems.ETERNAL_DAWN_STAR_FRAGMENT));
        assertEquals(2, result.getCount());
        // Two copies of the exact base, components included.
        assertTrue(ItemStack.isSameItemSameComponents(sword, result));
    }

    @Test
    void starsUnbreakableModAndContainerBasesGiveNothing() {
        ItemStack upgrade = new ItemStack(ModItems.STAR_FORGE_UPGRADE);
        ItemStack netherStar = new ItemStack(Items.NETHER_STAR);
        // A star as the base, or a base that is already unbreakable, gives no result.
        assertTrue(result(upgrade, new ItemStack(ModItems.DAWN_STAR), netherStar).isEmpty());
        assertTrue(result(upgrade, unbreakableSword(), netherStar).isEmpty());
        ItemStack duplicator = new ItemStack(ModItems.DAWN_FORGE_UPGRADE);
        ItemStack fragment = new ItemStack(ModItems.ETERNAL_DAWN_STAR_FRAGMENT);
        // The duplicator refuses the upgrade item itself, a bundle and a chest, even when empty.
        for (ItemStack base : List.of(new ItemStack(ModItems.STAR_FORGE_UPGRADE), new ItemStack(Items.BUNDLE), new ItemStack(Items.CHEST))) {
            assertTrue(result(duplicator, base, fragment).isEmpty(), base.toString());
        }
    }

    @Test
    void duplicatingABaseThatHoldsItemsWarnsOncePer40Ticks() {
        ItemStack bundle = new ItemStack(Items.BUNDLE);
        bundle.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(List.of(ItemStackTemplate.of(new ItemStack(Items.DIAMOND)))));
        SmithingMenu menu = smith(new ItemStack(ModItems.DAWN_FORGE_UPGRADE), bundle, new ItemStack(ModItems.ETERNAL_DAWN_STAR_FRAGMENT));
        // Setting the base a second time within the same tick still yields a single warning, as
        // the chat check after one tick shows.
        menu.getSlot(1).set(bundle);
        TestGame.tick(1);
        Component warning = Component.translatable("message.dawn_star_mod_1788251976.duplicate_smithing_reject");
        assertEquals(List.of(warning), TestGame.client().gui.getChat());
        // After 40 more ticks a new set produces a second warning.
        TestGame.tick(40);
        menu.getSlot(1).set(bundle);
        TestGame.tick(1);
        assertEquals(List.of(warning, warning), TestGame.client().gui.getChat());
    }

    /** The server sends its recipes through their serializers' stream codecs; the client's copies encode the same. */
    @Test
    void recipesReachTheClientThroughTheirStreamCodecs() {
        List<RecipeHolder<?>> server = List.copyOf(TestGame.game().server().getRecipeManager().getRecipes());
        List<RecipeHolder<?>> client = TestGame.client().getConnection().recipes();
        // The client holds four recipes, matching the four serializers.
        assertEquals(4, client.size());
        // Encoding both lists through the update packet and comparing the bytes shows the client's
        // copies carry the same data as the server's.
        assertArrayEquals(new ClientboundUpdateRecipesPacket(server).write(), new ClientboundUpdateRecipesPacket(client).write());
    }
}
