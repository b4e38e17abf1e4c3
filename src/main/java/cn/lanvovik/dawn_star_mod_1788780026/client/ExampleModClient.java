/*
 * Client entry point. It registers six key bindings and binds the trinket menu type to
 * TrinketScreen. Each client tick it drains queued key presses, updating the local toggle views in
 * PlayerAbilityToggles and, when connected, sending the new state to the server. It also receives
 * trinket sync payloads and copies their three stacks into TrinketAccess on the client thread.
 * tryHandleKeyInScreens repeats the key logic for key events that arrive while a screen is open,
 * because the tick loop is not shown handling those.
 */
package cn.lanvovik.dawn_star_mod_1788780026.client;

import cn.lanvovik.dawn_star_mod_1788780026.ExampleMod;
import cn.lanvovik.dawn_star_mod_1788780026.handler.PlayerAbilityToggles;
import cn.lanvovik.dawn_star_mod_1788780026.network.ModNetwork;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.ModTrinketMenuTypes;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketAccess;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketSlot;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3929;
import net.minecraft.class_490;

import org.lwjgl.glfw.GLFW;

/** 注册快捷键，并打开饰品栏 GUI。 */
@Environment(EnvType.CLIENT)
public class ExampleModClient implements ClientModInitializer {
  /**
   * Shared translation key for the controls-menu category that holds all six bindings.
   */
  public static final String CATEGORY = "key.categories." + ExampleMod.MOD_ID;

  // 默认按键：I
  private static final class_304 OPEN_TRINKETS =
    new class_304("key.dawn_star_mod_1788780026.open_trinkets", class_3675.class_307.field_1668, GLFW.GLFW_KEY_I, CATEGORY);
  // 默认按键：U
  private static final class_304 TOGGLE_PARTICLES =
    new class_304("key.dawn_star_mod_1788780026.toggle_particles", class_3675.class_307.field_1668, GLFW.GLFW_KEY_U, CATEGORY);
  // 默认按键：V
  private static final class_304 TOGGLE_FLIGHT =
    new class_304("key.dawn_star_mod_1788780026.toggle_flight", class_3675.class_307.field_1668, GLFW.GLFW_KEY_V, CATEGORY);
  // 默认按键：R
  private static final class_304 TOGGLE_RESISTANCE =
    new class_304("key.dawn_star_mod_1788780026.toggle_resistance", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, CATEGORY);
  // 默认按键：C
  private static final class_304 TOGGLE_IMMUNITY =
    new class_304("key.dawn_star_mod_1788780026.toggle_immunity", class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, CATEGORY);
  /** 控制背包界面中饰品栏按钮的显示/隐藏（默认按键：X）。 */
  private static final class_304 TOGGLE_TRINKET_BUTTON =
    new class_304("key.dawn_star_mod_1788780026.toggle_trinket_button", class_3675.class_307.field_1668, GLFW.GLFW_KEY_X, CATEGORY);

  @Override
  public void onInitializeClient() {
    KeyBindingHelper.registerKeyBinding(OPEN_TRINKETS);
    KeyBindingHelper.registerKeyBinding(TOGGLE_PARTICLES);
    KeyBindingHelper.registerKeyBinding(TOGGLE_FLIGHT);
    KeyBindingHelper.registerKeyBinding(TOGGLE_RESISTANCE);
    KeyBindingHelper.registerKeyBinding(TOGGLE_IMMUNITY);
    KeyBindingHelper.registerKeyBinding(TOGGLE_TRINKET_BUTTON);
    // Opening TRINKET_MENU on the client builds a TrinketScreen through this factory.
    class_3929.method_17542(ModTrinketMenuTypes.TRINKET_MENU, TrinketScreen::new);
    ClientTickEvents.END_CLIENT_TICK.register(client -> {
      // Runs every tick, so a key rebound in the controls menu shows its new name right away.
      refreshKeyNames();
      // Requires both a player and a network handler; sending with no connection would fail.
      boolean inGame = client.field_1724 != null && client.method_1562() != null;
      // Each poll consumes one queued press, so the while loop handles several presses made within
      // one tick.
      while (OPEN_TRINKETS.method_1436()) {
        // 仅在游戏内（已连接世界/服务器）时发送包，避免 Connection is null。
        if (inGame) {
          ClientPlayNetworking.send(new ModNetwork.OpenTrinketPayload());
        }
      }
      while (TOGGLE_PARTICLES.method_1436()) PlayerAbilityToggles.setParticlesView(!PlayerAbilityToggles.particlesView());
      // The flipped value is stored locally before sending, so the client view changes even when
      // offline.
      while (TOGGLE_FLIGHT.method_1436()) {
        boolean next = !PlayerAbilityToggles.flightView();
        PlayerAbilityToggles.setFlightView(next);
        if (inGame) ClientPlayNetworking.send(new ModNetwork.ToggleFlightPayload(next));
      }
      while (TOGGLE_RESISTANCE.method_1436()) {
        boolean next = !PlayerAbilityToggles.resistanceView();
        PlayerAbilityToggles.setResistanceView(next);
        if (inGame) ClientPlayNetworking.send(new ModNetwork.ToggleResistancePayload(next));
      }
      while (TOGGLE_IMMUNITY.method_1436()) {
        boolean next = !PlayerAbilityToggles.immunityView();
        PlayerAbilityToggles.setImmunityView(next);
        if (inGame) ClientPlayNetworking.send(new ModNetwork.ToggleImmunityPayload(next));
      }
      // This is purely client state, read when deciding whether to show the inventory button.
      while (TOGGLE_TRINKET_BUTTON.method_1436()) {
        ModClientState.showTrinketBarButton = !ModClientState.showTrinketBarButton;
      }
    });
    ClientPlayNetworking.registerGlobalReceiver(ModNetwork.TrinketSyncPayload.TYPE, (payload, context) -> {
      // The handler hands the work to the client thread, so TrinketAccess is updated on the game
      // thread rather than the network thread.
      context.client().execute(() -> {
        if (context.player() != null) TrinketAccess.setClientOwner(context.player().method_5667());
        // Slots are filled by position: 0 for the dawn star, 1 for the totem, 2 for the elytra.
        class_1799[] stacks = new class_1799[TrinketSlot.SLOT_COUNT];
        stacks[0] = payload.dawnStar();
        stacks[1] = payload.totem();
        stacks[2] = payload.elytra();
        TrinketAccess.setClientStacks(stacks);
      });
    });
  }

  /**
   * Copies the current bound-key display names into PlayerAbilityToggles so other code can show
   * them.
   */
  private static void refreshKeyNames() {
    PlayerAbilityToggles.setKeyFlightName(TOGGLE_FLIGHT.method_16007().getString());
    PlayerAbilityToggles.setKeyParticlesName(TOGGLE_PARTICLES.method_16007().getString());
    PlayerAbilityToggles.setKeyImmunityName(TOGGLE_IMMUNITY.method_16007().getString());
    PlayerAbilityToggles.setKeyResistanceName(TOGGLE_RESISTANCE.method_16007().getString());
  }

  /**
   * 在界面打开时处理本模组的快捷键，返回 true 表示按键已被处理。
   * 打开饰品栏只在没有界面或处于背包界面时生效。
   */
  public static boolean tryHandleKeyInScreens(int keyCode, int scanCode) {
    // With no player there is no world to act on, so every key falls through unhandled.
    if (class_310.method_1551().field_1724 == null) return false;
    if (OPEN_TRINKETS.method_1417(keyCode, scanCode)) {
      // In any other screen, such as chat, false is returned so the key reaches that screen;
      // typing "i" in chat therefore stays text.
      if (class_310.method_1551().field_1755 != null && !(class_310.method_1551().field_1755 instanceof class_490)) {
        return false;
      }
      // The key counts as handled even when nothing is sent, so the inventory screen does not also
      // react to it.
      if (class_310.method_1551().method_1562() != null) {
        ClientPlayNetworking.send(new ModNetwork.OpenTrinketPayload());
      }
      return true;
    }
    if (TOGGLE_PARTICLES.method_1417(keyCode, scanCode)) {
      PlayerAbilityToggles.setParticlesView(!PlayerAbilityToggles.particlesView());
      return true;
    }
    if (TOGGLE_FLIGHT.method_1417(keyCode, scanCode)) {
      boolean next = !PlayerAbilityToggles.flightView();
      PlayerAbilityToggles.setFlightView(next);
      if (class_310.method_1551().method_1562() != null) {
        ClientPlayNetworking.send(new ModNetwork.ToggleFlightPayload(next));
      }
      return true;
    }
    if (TOGGLE_RESISTANCE.method_1417(keyCode, scanCode)) {
      boolean next = !PlayerAbilityToggles.resistanceView();
      PlayerAbilityToggles.setResistanceView(next);
      if (class_310.method_1551().method_1562() != null) {
        ClientPlayNetworking.send(new ModNetwork.ToggleResistancePayload(next));
      }
      return true;
    }
    if (TOGGLE_IMMUNITY.method_1417(keyCode, scanCode)) {
      boolean next = !PlayerAbilityToggles.immunityView();
      PlayerAbilityToggles.setImmunityView(next);
      if (class_310.method_1551().method_1562() != null) {
        ClientPlayNetworking.send(new ModNetwork.ToggleImmunityPayload(next));
      }
      return true;
    }
    if (TOGGLE_TRINKET_BUTTON.method_1417(keyCode, scanCode)) {
      ModClientState.showTrinketBarButton = !ModClientState.showTrinketBarButton;
      return true;
    }
    // Keys that match none of the six bindings are left for the screen to handle.
    return false;
  }
}
