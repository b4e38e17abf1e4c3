/*
 * Gives shared access to the one running game and provides reset, which each test calls first to
 * undo what earlier tests changed. Every accessor goes through Launcher.start, so all tests drive
 * the same server, player and client. reset clears client input and settings, then the server
 * player's state, inventory, world entities, trinkets and toggles, sends that state to the client,
 * clears the client's own copies, ticks so the messages are handled, and finally empties the
 * recorded events and chat.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import cn.lanvovik.dawn_star_mod_1788251976.attachment.ModAttachments;
import cn.lanvovik.dawn_star_mod_1788251976.client.ClientConfig;
import cn.lanvovik.dawn_star_mod_1788251976.client.ExampleModClient;
import cn.lanvovik.dawn_star_mod_1788251976.networking.ModMessages;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.TrinketData;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.Trinkets;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

/**
 * The one game the tests share, started once by the launcher (mod initialised, player joined,
 * client running), and put back to a plain survival player on the ground with nothing, and no other
 * entity in its world.
 */
public final class TestGame {
    private TestGame() {
    }

    public static Launcher.Game game() {
        return Launcher.start();
    }

    public static ServerPlayer player() {
        return game().player();
    }

    public static Minecraft client() {
        return game().client();
    }

    public static void tick(int ticks) {
        game().tick(ticks);
    }

    public static Launcher.Game reset() {
        Launcher.Game game = game();
        Minecraft client = game.client();
        // Releases every key code in this range so no key held by an earlier test fires again.
        for (int key = 0; key < 512; key++) InputConstants.setKeyDown(key, false);
        // Restores default bindings, undoing rebinds such as the particle key in
        // FeatureToggleTest.
        client.options.keyMappings().forEach(k -> k.setKey(k.getDefaultKey()));
        ClientConfig.showInventoryButton = ExampleModClient.showTrinketButton = true;
        // Saving keeps the stored config in line with the values just set.
        ClientConfig.save();
        client.gui.setScreen(null);
        ServerPlayer player = game.player();
        // respawn returns a new player object, and every later step works on that live player.
        if (player.isDeadOrDying()) player = game.server().getPlayerList().respawn(player);
        // Closes any menu left open, such as a smithing menu.
        if (player.containerMenu != player.inventoryMenu) player.closeContainer();
        player.setGameMode(GameType.SURVIVAL);
        player.setHealth(player.getMaxHealth());
        player.removeAllEffects();
        player.setOnGround(true);
        player.stopFallFlying();
        for (EquipmentSlot slot : EquipmentSlot.VALUES) player.setItemSlot(slot, ItemStack.EMPTY);
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) player.getInventory().setItem(i, ItemStack.EMPTY);
        // Drops every non-player entity, such as item drops or mobs a test spawned.
        player.level().getEntities().removeIf(entity -> !(entity instanceof Player));
        TrinketData.set(player, Trinkets.empty());
        for (AttachmentType<Boolean> toggle : List.of(ModAttachments.FLIGHT_ENABLED, ModAttachments.POTION_PARTICLES,
                ModAttachments.NEGATIVE_EFFECT_IMMUNITY, ModAttachments.RESISTANCE_ENABLED, ModAttachments.FLIGHT_PARTICLES)) {
            // All five toggles start on; tests turn off the ones they need off.
            player.setAttached(toggle, true);
        }
        // These messages bring the client's mirrored trinkets and feature flags in line with the
        // cleared server state.
        ModMessages.syncDawnStar(player);
        ModMessages.syncElytra(player);
        ModMessages.sendFeatureState(player);
        // The client player's own effects and inventory are cleared here as well.
        client.player.removeAllEffects();
        for (int i = 0; i < client.player.getInventory().getContainerSize(); i++) {
            client.player.getInventory().setItem(i, ItemStack.EMPTY);
        }
        // Two ticks let the messages above be handled before the test begins.
        game.tick(2);
        // Cleared after the ticks so events from reset's own ticks are not counted by the tests.
        player.level().recorded().clear();
        client.level.recorded().clear();
        client.gui.getChat().clear();
        return game;
    }
}
