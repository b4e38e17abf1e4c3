/*
 * Drives the trinket screen as a player would and checks the server's TrinketData, the player's
 * inventory and the client copies in ExampleModClient. pressI taps the key and ticks, click and
 * hover aim the mouse inside a menu slot, and tooltipOver reads tooltip lines from one rendered
 * frame. Each step ticks so the server can answer and sync before anything is asserted. Every test
 * starts from TestGame.reset.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.dawn_star_mod_1788251976.client.ExampleModClient;
import cn.lanvovik.dawn_star_mod_1788251976.client.screen.TrinketScreen;
import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.TrinketData;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.Trinkets;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The trinket inventory, opened with I, filled by clicking, kept in the attachment. */
class TrinketInventoryTest {
    private static final int KEY_I = 73;

    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    /**
     * Press and release are separate calls, then three ticks let the key open the menu. The result
     * is null when no TrinketScreen is showing, which spectatorGetsNoMenu relies on.
     */
    private static TrinketScreen pressI() {
        TestGame.client().pressKey(KEY_I);
        TestGame.client().releaseKey(KEY_I);
        TestGame.tick(3);
        return TestGame.client().gui.screen() instanceof TrinketScreen screen ? screen : null;
    }

    /** Moves the mouse over the menu slot, clicks it (shift-clicks when shift) and lets the server answer. */
    private static void click(TrinketScreen screen, int index, boolean shift) {
        // Shift is read from InputConstants' key state, so it is set before the click and cleared
        // after it; otherwise every later click would also count as a shift-click.
        InputConstants.setKeyDown(InputConstants.KEY_LSHIFT, shift);
        int[] at = hover(screen, index);
        TestGame.client().mouseClicked(at[0], at[1], 0);
        InputConstants.setKeyDown(InputConstants.KEY_LSHIFT, false);
        TestGame.tick(2);
    }

    private static int[] hover(TrinketScreen screen, int index) {
        Slot slot = screen.getMenu().getSlot(index);
        // The panel is taken as 176 by 120 pixels centred in the window, and +8 aims inside the
        // slot rather than at its corner. If the screen's panel size changes, these numbers have
        // to follow or clicks land beside the slot.
        int[] at = {(Minecraft.WINDOW_WIDTH - 176) / 2 + slot.x + 8, (Minecraft.WINDOW_HEIGHT - 120) / 2 + slot.y + 8};
        TestGame.client().setMouse(at[0], at[1]);
        return at;
    }

    /** The tooltip's lines in the frame drawn with the mouse over the menu slot. */
    private static List<String> tooltipOver(TrinketScreen screen, int index) {
        hover(screen, index);
        List<String> lines = new ArrayList<>();
        // Only tooltip draws are collected, in draw order; a frame with no tooltip gives an empty
        // list.
        for (Object drawn : TestGame.client().render()) {
            if (drawn instanceof Drawn.Tooltip tooltip) tooltip.lines().forEach(line -> lines.add(line.getString()));
        }
        return lines;
    }

    private static List<Item> items(Trinkets trinkets) {
        // The order is dawn star, totem, elytra, the same as menu slots 0, 1 and 2.
        return List.of(trinkets.dawnStar().getItem(), trinkets.totem().getItem(), trinkets.elytra().getItem());
    }

    @Test
    void keyOpensScreenAndShiftClicksMoveTheStarInAndOut() {
        ServerPlayer player = TestGame.player();
        // Inventory slot 9 is menu slot 3, the first slot after the three trinket slots, as the
        // assertions below show.
        player.getInventory().setItem(9, new ItemStack(ModItems.DAWN_STAR));
        TrinketScreen screen = assertInstanceOf(TrinketScreen.class, pressI());

        click(screen, 3, true);
        assertTrue(TrinketData.getDawnStar(player).is(ModItems.DAWN_STAR));
        assertTrue(player.getInventory().getItem(9).isEmpty());
        // The client-side copy must change too, so the sync to the client is covered here.
        assertTrue(ExampleModClient.trinketDawnStar.is(ModItems.DAWN_STAR));
        assertEquals(List.of("Dawn Star Slot", "Dawn Star"), tooltipOver(screen, 0).subList(0, 2));
        assertTrue(TestGame.client().render().stream().anyMatch(d -> d instanceof Drawn.Blit blit
                && blit.texture().getPath().equals("textures/gui/container/dawn_trinket.png")));

        click(screen, 0, true);
        assertTrue(TrinketData.getDawnStar(player).isEmpty());
        assertTrue(ExampleModClient.trinketDawnStar.isEmpty());
        // Shift-clicking out puts the star into inventory slot 8, not back into slot 9.
        assertTrue(player.getInventory().getItem(8).is(ModItems.DAWN_STAR));
    }

    @Test
    void spectatorGetsNoMenu() {
        TestGame.player().setGameMode(GameType.SPECTATOR);
        assertNull(pressI());
        // No menu was opened: the inventory menu is still the player's open container.
        assertSame(TestGame.player().inventoryMenu, TestGame.player().containerMenu);
    }

    @Test
    void eachTrinketSlotTakesOnlyItsItem() {
        ServerPlayer player = TestGame.player();
        player.getInventory().setItem(9, new ItemStack(ModItems.PRIMORDIAL_DAWN_STAR));
        player.getInventory().setItem(10, new ItemStack(Items.TOTEM_OF_UNDYING));
        player.getInventory().setItem(11, new ItemStack(Items.ELYTRA));
        TrinketScreen screen = pressI();
        assertEquals(List.of("Dawn Star Slot", "Totem of Undying Slot", "Elytra Slot"),
                List.of(tooltipOver(screen, 0).get(0), tooltipOver(screen, 1).get(0), tooltipOver(screen, 2).get(0)));

        // This picks up the primordial star. The clicks on the totem and elytra slots leave it on
        // the cursor, because those slots refuse it.
        click(screen, 3, false);
        click(screen, 1, false);
        click(screen, 2, false);
        assertTrue(player.containerMenu.getCarried().is(ModItems.PRIMORDIAL_DAWN_STAR));
        assertTrue(TrinketData.get(player).dawnStar().isEmpty() && TrinketData.get(player).totem().isEmpty()
                && TrinketData.get(player).elytra().isEmpty());
        // Placing the primordial star in slot 0 shows the dawn star slot takes other dawn star
        // items. Menu slots 4 and 5 are inventory slots 10 and 11.
        click(screen, 0, false);
        click(screen, 4, true);
        click(screen, 5, true);
        assertEquals(List.of(ModItems.PRIMORDIAL_DAWN_STAR, Items.TOTEM_OF_UNDYING, Items.ELYTRA), items(TrinketData.get(player)));
        assertTrue(ExampleModClient.trinketElytra.is(Items.ELYTRA));
    }

    @Test
    void trinketsAreSavedUnderChestAndSurviveDeath() {
        ServerPlayer player = TestGame.player();
        TrinketData.set(player, new Trinkets(new ItemStack(ModItems.UNBREAKABLE_DAWN_STAR),
                ItemStack.EMPTY, new ItemStack(Items.ELYTRA)));
        // The empty totem slot reads back as air.
        List<Item> expected = List.of(ModItems.UNBREAKABLE_DAWN_STAR, Items.AIR, Items.ELYTRA);

        // The dawn star slot is stored under the key chest inside the mod's attachment.
        JsonObject saved = player.saveWithoutId(new JsonObject());
        assertEquals("dawn_star_mod_1788251976:unbreakable_dawn_star", saved.getAsJsonObject("fabric:attachments")
                .getAsJsonObject("dawn_star_mod_1788251976:trinkets").getAsJsonObject("chest").get("id").getAsString());
        ServerPlayer loaded = new ServerPlayer(player.getServer(), player.level(), "Loaded");
        loaded.load(saved);
        assertEquals(expected, items(TrinketData.get(loaded)));

        // 1000 damage from falling out of the world kills the player. respawn returns the new
        // player object, which must still carry the trinkets.
        player.hurtServer(player.level(), player.level().damageSources().fellOutOfWorld(), 1000);
        assertTrue(player.isDeadOrDying());
        assertEquals(expected, items(TrinketData.get(player.getServer().getPlayerList().respawn(player))));
    }
}
