/*
 * Checks that the toggle keys turn the mod's features off both in the server player's attachments
 * and in the client's mirrored flags, and that the server's answer wins over the client's own
 * value. press performs a full press and release for each named key on the shared client, and the
 * tests tick the game before asserting so the handling on both sides has run. The second test
 * re-places the player through the server's player list to check that toggles and trinket stacks
 * survive a rejoin and reach the client.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.dawn_star_mod_1788251976.attachment.ModAttachments;
import cn.lanvovik.dawn_star_mod_1788251976.client.ExampleModClient;
import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.TrinketData;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.Trinkets;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The toggle keys flip the features on both sides; the state persists and is sent on join. */
class FeatureToggleTest {
    private static void press(String... keys) {
        for (String key : keys) {
            // Builds the input name from the letter, so "p" becomes "key.keyboard.p", and passes
            // its numeric code to the client.
            int code = InputConstants.getKey("key.keyboard." + key).getValue();
            TestGame.client().pressKey(code);
            // Releasing before the next name keeps each letter a separate press and leaves no key
            // held down for later steps.
            TestGame.client().releaseKey(code);
        }
    }

    @BeforeEach
    void reset() {
        // Each test starts with all five toggles true, because TestGame.reset sets every one of
        // them.
        TestGame.reset();
    }

    @Test
    void keysToggleFeaturesAndTheServerAnswerIsFinal() {
        ServerPlayer player = TestGame.player();
        // Rebinds the particle toggle to p so the press below reaches it; the other letters are
        // pressed as bound once reset has restored the defaults.
        ExampleModClient.toggleParticlesKey.setKey(InputConstants.getKey("key.keyboard.p"));
        press("v", "u", "c", "r", "p");
        TestGame.tick(2);
        for (AttachmentType<Boolean> toggle : List.of(ModAttachments.FLIGHT_ENABLED, ModAttachments.POTION_PARTICLES,
                ModAttachments.NEGATIVE_EFFECT_IMMUNITY, ModAttachments.RESISTANCE_ENABLED, ModAttachments.FLIGHT_PARTICLES)) {
            // The attachment id is the failure message, so a failing check names the toggle that
            // stayed on.
            assertFalse(player.getAttached(toggle), toggle.identifier().toString());
        }
        assertFalse(ModClientState.flightEnabled || ModClientState.potionParticles || ModClientState.negativeEffectImmunity
                || ModClientState.resistanceEnabled || ExampleModClient.particlesEnabled);

        // The client flag is forced true while the server holds false; pressing u must still leave
        // it false, which shows the state the server sends overwrites what the client had.
        ModClientState.flightEnabled = true;
        press("u");
        TestGame.tick(2);
        // Toggling potion particles a second time turns it back on, and both sides agree.
        assertTrue(player.getAttached(ModAttachments.POTION_PARTICLES) && ModClientState.potionParticles);
        assertFalse(ModClientState.flightEnabled);
    }

    @Test
    void togglesAndTrinketsPersistAndAreSentOnJoin() {
        Launcher.Game game = TestGame.game();
        ServerPlayer player = game.player();
        player.setAttached(ModAttachments.RESISTANCE_ENABLED, false);
        player.setAttached(ModAttachments.FLIGHT_PARTICLES, false);
        TrinketData.set(player, new Trinkets(new ItemStack(ModItems.DAWN_STAR), ItemStack.EMPTY, new ItemStack(Items.ELYTRA)));

        PlayerList players = game.server().getPlayerList();
        // The old player is removed and a new ServerPlayer with the same name is placed on its
        // connection, so the false toggles and the trinkets can only come back through the join.
        players.remove(player);
        players.placeNewPlayer(player.connection.getConnection(),
                new ServerPlayer(game.server(), game.server().overworld(), player.getName()));
        TestGame.tick(1);
        assertFalse(game.player().getAttachedOrCreate(ModAttachments.RESISTANCE_ENABLED));
        assertFalse(ModClientState.resistanceEnabled || ExampleModClient.particlesEnabled);
        // Toggles left untouched stay true on the client, while the two set false arrive as false.
        assertTrue(ModClientState.flightEnabled && ModClientState.negativeEffectImmunity);
        // Both trinket stacks given before the rejoin reach the client's mirrored fields.
        assertTrue(ExampleModClient.trinketDawnStar.is(ModItems.DAWN_STAR) && ExampleModClient.trinketElytra.is(Items.ELYTRA));
    }
}
