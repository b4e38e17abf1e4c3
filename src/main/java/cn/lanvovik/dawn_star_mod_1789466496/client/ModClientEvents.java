/*
 * Client-side game-bus handlers that turn key presses into server requests and decorate the
 * inventory screen and tooltips. Each tick, queued key-mapping clicks become payloads sent to the
 * server, and a fresh jump press in mid-air asks the server to start gliding. A screen key handler
 * catches the same toggle keys while the inventory or accessory screen is open. screenKeysDown is
 * shared with the tick handler and the release handler to ignore key repeat. The inventory screen
 * gets a button that opens the accessory menu; the init handler creates it, and the render handler
 * and the toggle key together decide where it sits and whether it shows. Dawn star tooltips get
 * one line per ability with its current state.
 */
package cn.lanvovik.dawn_star_mod_1789466496.client;

import cn.lanvovik.dawn_star_mod_1789466496.accessory.AccessoryHelper;
import cn.lanvovik.dawn_star_mod_1789466496.accessory.StarAbilityData;
import cn.lanvovik.dawn_star_mod_1789466496.item.DawnStarAccessoryItem;
import cn.lanvovik.dawn_star_mod_1789466496.item.EternalDawnStarItem;
import cn.lanvovik.dawn_star_mod_1789466496.item.PrimordialDawnStarItem;
import cn.lanvovik.dawn_star_mod_1789466496.network.OpenAccessoryPayload;
import cn.lanvovik.dawn_star_mod_1789466496.network.StartAccessoryGlidePayload;
import cn.lanvovik.dawn_star_mod_1789466496.network.ToggleStarAbilityPayload;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "dawn_star_mod_1789466496", value = Dist.CLIENT)
public class ModClientEvents {

    /**
     * Holds the jump key's state from the previous tick, so gliding is requested only on the tick
     * jump goes from up to down.
     */
    private static boolean jumpKeyWasDown = false;

    // ── Per-tick client logic ──────────────────────────────────────────────────
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;

        // Release events arrive only through screens, so a key let go after its screen closed
        // would stay in the set and block its next press. Clearing the set whenever no screen is
        // open prevents that.
        if (mc.screen == null)
            screenKeysDown.clear();

        if (player == null) {
            // Resetting with no player lets the first jump press after joining count as a fresh
            // edge.
            jumpKeyWasDown = false;
            return;
        }

        // Open the accessory screen only when no other screen is shown.
        while (ModKeyMappings.OPEN_ACCESSORY.get().consumeClick()) {
            // The loop drains every queued click either way, so clicks made while another screen
            // is open are dropped, not saved for later.
            if (mc.screen == null) {
                PacketDistributor.sendToServer(new OpenAccessoryPayload());
            }
        }

        // One payload is sent per queued click, so two clicks within one tick send two toggles.
        while (ModKeyMappings.TOGGLE_POTION_PARTICLES.get().consumeClick()) {
            PacketDistributor.sendToServer(
                    new ToggleStarAbilityPayload(ToggleStarAbilityPayload.POTION_PARTICLES));
        }

        while (ModKeyMappings.TOGGLE_FLIGHT.get().consumeClick()) {
            PacketDistributor.sendToServer(
                    new ToggleStarAbilityPayload(ToggleStarAbilityPayload.FLIGHT));
        }

        while (ModKeyMappings.TOGGLE_RESISTANCE.get().consumeClick()) {
            PacketDistributor.sendToServer(
                    new ToggleStarAbilityPayload(ToggleStarAbilityPayload.RESISTANCE));
        }

        while (ModKeyMappings.TOGGLE_EFFECT_IMMUNITY.get().consumeClick()) {
            PacketDistributor.sendToServer(
                    new ToggleStarAbilityPayload(ToggleStarAbilityPayload.EFFECT_IMMUNITY));
        }

        // Jump-to-glide: pressing jump in mid-air with a usable elytra accessory starts gliding.
        boolean jumpDown = mc.options.keyJump.isDown();
        ItemStack elytra = AccessoryHelper.getElytra(player);

        // A glide request needs all of these on the same tick. No screen is open, jump was just
        // pressed and the player is off the ground. The player must not be already gliding, in
        // water, under levitation or in creative flight. An elytra accessory must be equipped that
        // ElytraItem.isFlyEnabled accepts. The server still decides whether gliding begins.
        if (mc.screen == null && jumpDown && !jumpKeyWasDown
                && !player.onGround() && !player.isFallFlying()
                && !player.isInWater() && !player.hasEffect(MobEffects.LEVITATION)
                && !player.getAbilities().flying
                && !elytra.isEmpty() && ElytraItem.isFlyEnabled(elytra)) {
            PacketDistributor.sendToServer(new StartAccessoryGlidePayload());
        }

        // This is updated after the check, so holding jump across ticks sends only one request.
        jumpKeyWasDown = jumpDown;
    }

    // ── Screen key-press handling ──────────────────────────────────────────────

    /** Tracks which raw key codes are currently held down on the inventory or accessory screen. */
    private static final Set<Integer> screenKeysDown = new HashSet<>();

    @SubscribeEvent
    public static void onScreenKeyReleased(ScreenEvent.KeyReleased.Pre event) {
        // Removing the code lets the next physical press of this key pass the repeat filter in
        // onScreenKeyPressed.
        screenKeysDown.remove(event.getKeyCode());
    }

    @SubscribeEvent
    public static void onScreenKeyPressed(ScreenEvent.KeyPressed.Post event) {
        Screen screen = event.getScreen();

        boolean isInventory = screen instanceof InventoryScreen;
        boolean isAccessory = screen instanceof AccessoryScreen;
        // Only these two screens react to the toggle keys. Every other screen keeps its normal key
        // handling.
        if (!isInventory && !isAccessory) return;
        if (Minecraft.getInstance().player == null) return;

        int keyCode  = event.getKeyCode();
        // The scan code is passed to matches along with the key code, so mappings bound by either
        // one are recognised.
        int scanCode = event.getScanCode();

        // Ignore OS key-repeat: only process the initial physical press.
        if (!screenKeysDown.add(keyCode)) return;

        // Toggle keys are handled here too because keys pressed on a screen do not reach the
        // consumeClick loop in onClientTick. This runs after the screen, so a focused field such as
        // the recipe book search box takes typed keys first; cancelling marks the key handled.
        if (ModKeyMappings.TOGGLE_FLIGHT.get().matches(keyCode, scanCode)) {
            PacketDistributor.sendToServer(
                    new ToggleStarAbilityPayload(ToggleStarAbilityPayload.FLIGHT));
            event.setCanceled(true);
        }
        else if (ModKeyMappings.TOGGLE_POTION_PARTICLES.get().matches(keyCode, scanCode)) {
            PacketDistributor.sendToServer(
                    new ToggleStarAbilityPayload(ToggleStarAbilityPayload.POTION_PARTICLES));
            event.setCanceled(true);
        }
        else if (ModKeyMappings.TOGGLE_RESISTANCE.get().matches(keyCode, scanCode)) {
            PacketDistributor.sendToServer(
                    new ToggleStarAbilityPayload(ToggleStarAbilityPayload.RESISTANCE));
            event.setCanceled(true);
        }
        else if (ModKeyMappings.TOGGLE_EFFECT_IMMUNITY.get().matches(keyCode, scanCode)) {
            PacketDistributor.sendToServer(
                    new ToggleStarAbilityPayload(ToggleStarAbilityPayload.EFFECT_IMMUNITY));
            event.setCanceled(true);
        }
        else if (isInventory && ModKeyMappings.TOGGLE_ACCESSORY_BUTTON.get().matches(keyCode, scanCode)) {
            // This only flips a static flag that onScreenRender reads each frame. The flag starts
            // false each time the client starts and is never saved.
            accessoryButtonHidden = !accessoryButtonHidden;
            event.setCanceled(true);
        }
    }

    // ── Accessory button ───────────────────────────────────────────────────────

    /** Whether the player has hidden the accessory button via its toggle key. */
    private static boolean accessoryButtonHidden = false;
    /**
     * Holds the button from the most recent inventory screen init. A null value means no inventory
     * screen has been opened yet, and rendering skips the button.
     */
    private static AccessoryOpenButton accessoryButton;

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof InventoryScreen screen)) return;

        // The button sits at offset (126, 61) from the panel corner. onScreenRender uses the same
        // offset, so both must change together.
        AccessoryOpenButton button = new AccessoryOpenButton(
                screen.getGuiLeft() + 126,
                screen.getGuiTop() + 61,
                source -> {
            // The click sends a request only while this same screen is still the current one, so a
            // click from an old screen sends nothing.
            if (Minecraft.getInstance().screen == screen) {
                PacketDistributor.sendToServer(new OpenAccessoryPayload());
            }
        },
                Component.translatable("gui.dawn_star_mod_1789466496.accessory"));
        button.setTooltip(Tooltip.create(Component.translatable("gui.dawn_star_mod_1789466496.accessory")));
        accessoryButton = button;
        // Registering the button as a screen listener lets it render and receive clicks as part of
        // the inventory screen.
        event.addListener(accessoryButton);
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        if (!(event.getScreen() instanceof InventoryScreen screen) || accessoryButton == null) return;

        // Hide while the recipe book panel is open (only outside creative and spectator).
        Player player = Minecraft.getInstance().player;
        boolean canShow = player != null && !player.isCreative() && !player.isSpectator();
        boolean recipeBookOpen = canShow && screen.getRecipeBookComponent().isVisible();
        // An invisible widget is neither drawn nor clickable. It therefore stays hidden while the
        // toggle flag is set or the recipe book panel is showing.
        accessoryButton.visible = !accessoryButtonHidden && !recipeBookOpen;
        // Toggling the recipe book moves the panel without a re-init, so the button follows it here.
        accessoryButton.setPosition(screen.getGuiLeft() + 126, screen.getGuiTop() + 61);
    }

    // ── Dawn star tooltip ──────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        Player player = Minecraft.getInstance().player;
        ItemStack stack = event.getItemStack();
        // Only dawn star accessory items get these lines. They show the local player's stored
        // ability states, not data taken from the stack.
        if (player == null || !(stack.getItem() instanceof DawnStarAccessoryItem))
            return;

        StarAbilityData abilities = AccessoryHelper.getAbilities(player);
        List<Component> tooltip = event.getToolTip();

        // Flight
        tooltip.add(stateLine("flight", ModKeyMappings.TOGGLE_FLIGHT.get(), abilities.isFlightEnabled()));

        // Particle hiding
        tooltip.add(stateLine("particles", ModKeyMappings.TOGGLE_POTION_PARTICLES.get(), abilities.isPotionParticlesDisabled()));
        
        // Eternal stars add the partial-immunity line and the 25 magic-resistance line. Primordial
        // stars add the all-immunity line, the resistance toggle and the 50 line. Any other
        // accessory item shows only flight and particles.
        if (stack.getItem() instanceof EternalDawnStarItem) {
            tooltip.add(stateLine("immunity_partial",
                    ModKeyMappings.TOGGLE_EFFECT_IMMUNITY.get(), abilities.isEffectImmunityEnabled()));
            tooltip.add(Component.translatable("tooltip.dawn_star_mod_1789466496.magic_resistance.25")
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
        } else if (stack.getItem() instanceof PrimordialDawnStarItem) {
            tooltip.add(stateLine("immunity_all",
                    ModKeyMappings.TOGGLE_EFFECT_IMMUNITY.get(), abilities.isEffectImmunityEnabled()));
            tooltip.add(stateLine("resistance",
                    ModKeyMappings.TOGGLE_RESISTANCE.get(), abilities.isResistanceEnabled()));
            tooltip.add(Component.translatable("tooltip.dawn_star_mod_1789466496.magic_resistance.50")
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
        }
    }

    /**
     * Builds the line "tooltip.dawn_star_mod_1789466496.<ability>" with the bound key's display
     * name and an on or off state text as arguments. For example, stateLine("flight", key, true)
     * fills in that key's name plus the "state.on" text and is coloured green; a disabled ability
     * is red.
     */
    private static Component stateLine(String ability, KeyMapping key, boolean enabled) {
        Component state = Component.translatable(
                "tooltip.dawn_star_mod_1789466496.state." + (enabled ? "on" : "off"));
        return Component.translatable(
                "tooltip.dawn_star_mod_1789466496." + ability,
                key.getTranslatedKeyMessage(),
                state).withStyle(enabled ? ChatFormatting.GREEN : ChatFormatting.RED);
    }
}
