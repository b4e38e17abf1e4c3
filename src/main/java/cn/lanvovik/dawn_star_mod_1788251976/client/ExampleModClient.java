/*
 * Client setup that registers the trinket menu screen and loads the client config. It receives
 * server payloads for the trinket elytra, the Dawn Star stack and the feature flags, re-wraps
 * tooltip lines that are too wide, adds an elytra layer to player rendering, and hides the local
 * player's cape while that elytra is worn. It also registers the key mappings and adds a trinket
 * button plus key polling to the inventory and trinket screens. Each feature toggle flips a static
 * flag on the client and sends the new value to the server. Any later FeatureStatePayload
 * overwrites those same flags with the server's values.
 */
package cn.lanvovik.dawn_star_mod_1788251976.client;

import cn.lanvovik.dawn_star_mod_1788251976.ModClientState;
import cn.lanvovik.dawn_star_mod_1788251976.client.mixin.KeyMappingAccessor;
import cn.lanvovik.dawn_star_mod_1788251976.client.mixin.RecipeBookComponentAccessor;
import cn.lanvovik.dawn_star_mod_1788251976.client.mixin.RecipeBookSearchBoxAccessor;
import cn.lanvovik.dawn_star_mod_1788251976.client.render.TrinketElytraLayer;
import cn.lanvovik.dawn_star_mod_1788251976.client.screen.DawnStarMenuScreen;
import cn.lanvovik.dawn_star_mod_1788251976.client.screen.TrinketScreen;
import cn.lanvovik.dawn_star_mod_1788251976.menu.ModMenus;
import cn.lanvovik.dawn_star_mod_1788251976.networking.DawnStarSyncPayload;
import cn.lanvovik.dawn_star_mod_1788251976.networking.ElytraSyncPayload;
import cn.lanvovik.dawn_star_mod_1788251976.networking.FeatureStatePayload;
import cn.lanvovik.dawn_star_mod_1788251976.networking.FeatureTogglePayload;
import cn.lanvovik.dawn_star_mod_1788251976.networking.OpenTrinketPayload;
import cn.lanvovik.dawn_star_mod_1788251976.networking.ToggleParticlesPayload;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRenderEvents;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ExampleModClient implements ClientModInitializer {
	/** 本模组所有按键绑定的分类 */
	public static final KeyMapping.Category DAWN_STAR_CATEGORY =
			KeyMapping.Category.register(Identifier.fromNamespaceAndPath("dawn_star_mod_1788251976", "dawn_star"));
	/**
	 * Null until onInitializeClient registers the mappings; isKeyBoundDown and the x-key poller
	 * check for null so that an early call is harmless.
	 */
	public static KeyMapping openTrinketKey;
	public static KeyMapping openMenuKey;
	public static KeyMapping toggleParticlesKey;
	/** InventoryScreen 中饰品按钮的可见性，由 x 键切换并持久化到客户端配置。 */
	public static boolean showTrinketButton;
	/** 切换 inventory 按钮显示的 keybind，默认 x */
	public static KeyMapping toggleTrinketButtonKey;
	/** 星辰粒子开关状态 */
	public static boolean particlesEnabled = true;
	/** 饰品栏 Elytra 物品（由服务端同步） */
	public static ItemStack trinketElytra = ItemStack.EMPTY;
	/** 饰品栏 Dawn Star 物品（由服务端同步） */
	public static ItemStack trinketDawnStar = ItemStack.EMPTY;

	/**
	 * Assigned during onInitializeClient. Of these four, only the potion, immunity and resistance
	 * keys are also polled inside screens; flight works only through its tick handler.
	 */
	public static KeyMapping togglePotionKey;
	public static KeyMapping toggleFlightKey;
	public static KeyMapping toggleImmunityKey;
	public static KeyMapping toggleResistanceKey;

	/** 屏幕打开期间 toggleTrinketButtonKey 上一 tick 的按下状态，用于只在按下瞬间触发。 */
	private static boolean toggleTrinketKeyDownInScreen;

	/**
	 * Last-tick pressed states for the in-screen polling. They are static, so InventoryScreen and
	 * TrinketScreen share them, and a key held across a screen switch does not fire again.
	 */
	private static boolean togglePotionKeyDownInScreen;
	private static boolean toggleImmunityKeyDownInScreen;
	private static boolean toggleResistanceKeyDownInScreen;
	private static boolean openTrinketKeyDownInScreen;

	/**
	 * Order matters here: ClientConfig.load must run before showTrinketButton is read, and each
	 * key mapping is assigned before the tick handler that drains it is registered.
	 */
	@Override
	public void onInitializeClient() {
		// Binds the TRINKET menu type to TrinketScreen so that server-opened trinket menus get
		// their screen on the client.
		MenuScreens.register(ModMenus.TRINKET, TrinketScreen::new);

		// Load persisted client config (x keybind toggles + startup default).
		ClientConfig.load();
		// Copies the value that was just loaded; toggleInventoryButton keeps this field and
		// ClientConfig.showInventoryButton equal afterwards.
		showTrinketButton = ClientConfig.showInventoryButton;

		// ---- 网络接收 ----
		ClientPlayNetworking.registerGlobalReceiver(ElytraSyncPayload.TYPE, (payload, context) -> {
			// Read by the cape check below, which tests it for an elytra.
			trinketElytra = payload.elytra();
		});

		// Stores the synced Dawn Star stack as received; EMPTY until the first sync arrives.
		ClientPlayNetworking.registerGlobalReceiver(DawnStarSyncPayload.TYPE, (payload, context) -> {
			trinketDawnStar = payload.dawnStar();
		});

		// The server's state replaces all five flags, so an earlier local flip from a toggle
		// method is overwritten by whatever the server reports.
		ClientPlayNetworking.registerGlobalReceiver(FeatureStatePayload.TYPE, (payload, context) -> {
			// Apply the feature state on the client thread.
			context.client().execute(() -> {
				ModClientState.flightEnabled = payload.flight();
				ModClientState.potionParticles = payload.potionParticles();
				ModClientState.negativeEffectImmunity = payload.immunity();
				ModClientState.resistanceEnabled = payload.resistance();
				particlesEnabled = payload.starParticles();
				// If the menu screen is open, refresh its labels to match the new state.
				Screen currentScreen =
						context.client().gui.screen();
				// Only an open DawnStarMenuScreen is refreshed; other screens read the flags on
				// their own.
				if (currentScreen instanceof DawnStarMenuScreen menu) {
					menu.refreshLabels();
				}
			});
		});

		// Wrap tooltip lines that contain \n or are wider than the max width
		// using TooltipHelper.wrap; other lines pass through unchanged.
		ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
			// An empty tooltip has nothing to wrap, so it is left as it is.
			if (lines.isEmpty()) return;
			// Replacement lines are collected here and only copied back if at least one line was
			// wrapped; a tooltip whose lines all fit is never touched.
			List<Component> wrapped = new ArrayList<>(lines.size());
			boolean changed = false;
			for (Component comp : lines) {
				// Fast path: single line within the width limit.
				if (comp.getString().indexOf('\n') < 0
						&& Minecraft.getInstance().font.width(comp)
							<= TooltipHelper.DEFAULT_MAX_WIDTH) {
					wrapped.add(comp);
					continue;
				}
				wrapped.addAll(TooltipHelper.wrap(comp, TooltipHelper.DEFAULT_MAX_WIDTH));
				changed = true;
			}
			if (changed) {
				// The callback's own list is cleared and refilled in place, because the callback
				// returns nothing.
				lines.clear();
				lines.addAll(wrapped);
			}
		});

		// ---- Elytra Layer 注册 ----
		LivingEntityRenderLayerRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
			// Only the player renderer gets the layer. The cast below assumes that this renderer
			// is a layer parent for AvatarRenderState and PlayerModel.
			if (entityType == EntityTypes.PLAYER) {
				RenderLayerParent<AvatarRenderState, PlayerModel> layerParent = (RenderLayerParent<AvatarRenderState, PlayerModel>) entityRenderer;
				registrationHelper.register(new TrinketElytraLayer(
						layerParent,
						context.getModelSet(),
						context.getEquipmentRenderer()
				));
			}
		});

		// Hide the local player's cape while an elytra is worn in the trinket slot.
		LivingEntityFeatureRenderEvents.ALLOW_CAPE_RENDER.register(state -> {
			Minecraft mc = Minecraft.getInstance();
			// Matching on the render state's id leaves other players' capes alone. With no local
			// player, every cape is allowed.
			if (mc.player != null && state.id == mc.player.getId()) {
				// Hides the cape only when the synced stack is an elytra; with ItemStack.EMPTY
				// this returns true and the cape draws.
				return !trinketElytra.is(Items.ELYTRA);
			}
			return true;
		});

		// ---- 按键注册 ----
		openTrinketKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.dawn_star_mod_1788251976.open_trinket",
				InputConstants.Type.KEYBOARD,
				InputConstants.getKey("key.keyboard.i").getValue(),
				DAWN_STAR_CATEGORY
		));

		// The while loop drains every queued click, so several presses within one tick each send a
		// payload. Without a player, the clicks are consumed and dropped.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			while (openTrinketKey.consumeClick()) {
				if (client.player != null) {
					ClientPlayNetworking.send(new OpenTrinketPayload());
				}
			}
		});

		// ---- inventory 按钮显示切换，默认 x ----
		toggleTrinketButtonKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.dawn_star_mod_1788251976.toggle_trinket_button",
				InputConstants.Type.KEYBOARD,
				InputConstants.getKey("key.keyboard.x").getValue(),
				DAWN_STAR_CATEGORY
		));

		// Each queued click flips visibility, so two clicks within one tick cancel out.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			while (toggleTrinketButtonKey.consumeClick()) {
				toggleInventoryButton();
			}
		});

		// ---- 打开菜单，默认 o ----
		openMenuKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.dawn_star_mod_1788251976.open_menu",
				InputConstants.Type.KEYBOARD,
				InputConstants.getKey("key.keyboard.o").getValue(),
				DAWN_STAR_CATEGORY
		));

		// Each click builds a fresh DawnStarMenuScreen, which replaces whatever screen is open.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			while (openMenuKey.consumeClick()) {
				client.gui.setScreen(new DawnStarMenuScreen());
			}
		});

		// ---- 切换星辰粒子，默认未绑定 ----
		toggleParticlesKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.dawn_star_mod_1788251976.toggle_particles",
				InputConstants.Type.KEYBOARD,
				InputConstants.UNKNOWN.getValue(),
				DAWN_STAR_CATEGORY
		));

		// The mapping starts unbound, so this handler does nothing until the user assigns a key.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			while (toggleParticlesKey.consumeClick()) {
				toggleStarParticlesFeature();
			}
		});

		// ---- Potion: 默认 u ----
		togglePotionKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.dawn_star_mod_1788251976.toggle_potion",
				InputConstants.Type.KEYBOARD,
				InputConstants.getKey("key.keyboard.u").getValue(),
				DAWN_STAR_CATEGORY
		));
		// The same drain pattern is used for the potion, flight, immunity and resistance keys
		// below; each click flips the flag once.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			while (togglePotionKey.consumeClick()) {
				togglePotionParticlesFeature();
			}
		});

		// ---- Flight: 默认 v ----
		toggleFlightKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.dawn_star_mod_1788251976.toggle_flight",
				InputConstants.Type.KEYBOARD,
				InputConstants.getKey("key.keyboard.v").getValue(),
				DAWN_STAR_CATEGORY
		));
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			while (toggleFlightKey.consumeClick()) {
				toggleFlightFeature();
			}
		});

		// ---- Immunity: 默认 c ----
		toggleImmunityKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.dawn_star_mod_1788251976.toggle_immunity",
				InputConstants.Type.KEYBOARD,
				InputConstants.getKey("key.keyboard.c").getValue(),
				DAWN_STAR_CATEGORY
		));
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			while (toggleImmunityKey.consumeClick()) {
				toggleImmunityFeature();
			}
		});

		// ---- Resistance: 默认 r ----
		toggleResistanceKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.dawn_star_mod_1788251976.toggle_resistance",
				InputConstants.Type.KEYBOARD,
				InputConstants.getKey("key.keyboard.r").getValue(),
				DAWN_STAR_CATEGORY
		));
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			while (toggleResistanceKey.consumeClick()) {
				toggleResistanceFeature();
			}
		});

		// ---- 屏幕打开时按键不走 consumeClick，改在 beforeTick 中直接轮询按键状态 ----
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			// The button and all in-screen polling are attached only to InventoryScreen;
			// TrinketScreen gets only the feature-key poller below.
			if (screen instanceof InventoryScreen) {
				// When the button is hidden at init, it is not added here;
				// syncTrinketButtonWithRecipeBook adds it on a later tick if the toggle turns it
				// on.
				if (showTrinketButton) {
					// Placed to the right of the recipe book button
					Screens.getWidgets(screen).add(createTrinketButton(screen));
				}

				// x 键轮询：只在按下瞬间切换一次
				ScreenEvents.beforeTick(screen).register(s -> {
					// Skipping while the recipe book search field has focus keeps a typed x from
					// toggling the button.
					if (toggleTrinketButtonKey == null || isTypingInRecipeBook(s)) return;
					InputConstants.Key key = ((KeyMappingAccessor) toggleTrinketButtonKey).dawnStarMod$getKey();
					boolean down = key.getType() == InputConstants.Type.KEYBOARD
							&& InputConstants.isKeyDown(key.getValue());
					// Fires only on the transition from up to down: holding x for 20 ticks toggles
					// once, because the flag stays true until release.
					if (down && !toggleTrinketKeyDownInScreen) {
						toggleInventoryButton();
					}
					// Stored on every tick, including false, so releasing the key re-arms the
					// toggle.
					toggleTrinketKeyDownInScreen = down;
				});
				// Hide the button while the recipe book is open.
				ScreenEvents.beforeTick(screen).register(ExampleModClient::syncTrinketButtonWithRecipeBook);
				ScreenEvents.beforeTick(screen).register(ExampleModClient::pollFeatureKeysInScreen);
			}
			// TrinketScreen 中同样轮询功能键
			if (screen instanceof TrinketScreen) {
				ScreenEvents.beforeTick(screen).register(ExampleModClient::pollFeatureKeysInScreen);
			}
		});
	}

	/**
	 * Reconcile the trinket button widget presence on each Inventory screen tick.
	 * Hides when either the x-key toggle (showTrinketButton=false)
	 * or the recipe book sidebar is open.
	 */
	private static void syncTrinketButtonWithRecipeBook(Screen screen) {
		// Only inventory screens carry this button.
		if (!(screen instanceof InventoryScreen)) return;
		boolean recipeBookOpen = false;
		if (screen instanceof AbstractRecipeBookScreen<?> recipeBookScreen) {
			// The recipe book counts as open only if the screen is an AbstractRecipeBookScreen and
			// its component reports that it is visible.
			recipeBookOpen = ((RecipeBookComponentAccessor) recipeBookScreen).dawnStarMod$getRecipeBookComponent().isVisible();
		}
		List<AbstractWidget> widgets = Screens.getWidgets(screen);
		boolean present = false;
		for (AbstractWidget widget : widgets) {
			if (widget instanceof TrinketInventoryButton) { present = true; break; }
		}
		// If the toggle is on and the book is closed, the button is added when missing; opening
		// the book removes it on the next tick, and closing the book adds a newly placed one.
		boolean wantButton = showTrinketButton && !recipeBookOpen;
		if (present && !wantButton) {
			widgets.removeIf(w -> w instanceof TrinketInventoryButton);
		} else if (!present && wantButton) {
			widgets.add(createTrinketButton(screen));
		}
	}

	/** Build a trinket button placed to the right of the recipe book button. */
	private static TrinketInventoryButton createTrinketButton(Screen screen) {
		// Example: with a screen 320 px wide and 240 px high, left is 72 and the recipe button is
		// at 176. The trinket button then lands at x 200 and y 98.
		int left = screen.width / 2 - 88;
		// Recipe book button sits at left + 104; the trinket button follows it
		// after its 20 px width plus a 4 px gap.
		int recipeButtonX = left + 104;
		int x = recipeButtonX + 20 + 4;
		int y = screen.height / 2 - 22;
		return new TrinketInventoryButton(x, y,
				Component.translatable("button.dawn_star_mod_1788251976.open_trinket"),
				btn -> {
					// Sends the open request only while a player exists; without one, the press
					// does nothing.
					if (Minecraft.getInstance().player != null) {
						ClientPlayNetworking.send(new OpenTrinketPayload());
					}
				}
		);
	}

	/** Toggle `showTrinketButton`, persist to disk, and refresh in-place if screen open. */
	private static void toggleInventoryButton() {
		// The config flag is flipped and saved first and then mirrored into showTrinketButton, so
		// the refresh below sees the new value.
		ClientConfig.showInventoryButton = !ClientConfig.showInventoryButton;
		ClientConfig.save();
		showTrinketButton = ClientConfig.showInventoryButton;
		// Has no effect unless the screen that is currently shown is an InventoryScreen.
		refreshInventoryButton(Minecraft.getInstance().gui.screen());
	}

	/**
	 * Add or remove the inventory trinket button instantly when the x-key
	 * toggle flips while an InventoryScreen is already open.
	 */
	private static void refreshInventoryButton(Screen screen) {
		if (!(screen instanceof InventoryScreen)) return;
		List<AbstractWidget> widgets = Screens.getWidgets(screen);
		// Removes every existing button before adding one, so toggling never leaves duplicates.
		// The recipe book is not checked here; the next sync tick removes the button again if the
		// book is open.
		widgets.removeIf(w -> w instanceof TrinketInventoryButton);
		if (showTrinketButton) {
			widgets.add(createTrinketButton(screen));
		}
	}

	/**
	 * 在 InventoryScreen / TrinketScreen 的 ``beforeTick`` 里轮询功能键，
	 * 每个键只在按下瞬间触发一次。
	 *
	 * <p>openTrinketKey 在 TrinketScreen 中按下时关闭该屏幕。
	 */
	private static void pollFeatureKeysInScreen(Screen screen) {
		// Edge flags are not updated while there is no player or the recipe book's search field
		// takes the typing, so they keep their last values until then.
		if (Minecraft.getInstance().player == null || isTypingInRecipeBook(screen)) return;
		// u - togglePotionParticles
		boolean potionDown = isKeyBoundDown(togglePotionKey);
		// Same edge pattern as the x key: a press flips the feature once, and the stored state
		// re-arms it on release.
		if (potionDown && !togglePotionKeyDownInScreen) togglePotionParticlesFeature();
		togglePotionKeyDownInScreen = potionDown;
		// c - toggleImmunity
		boolean immunityDown = isKeyBoundDown(toggleImmunityKey);
		if (immunityDown && !toggleImmunityKeyDownInScreen) toggleImmunityFeature();
		toggleImmunityKeyDownInScreen = immunityDown;
		// r - toggleResistance.
		boolean resistanceDown = isKeyBoundDown(toggleResistanceKey);
		if (resistanceDown && !toggleResistanceKeyDownInScreen) toggleResistanceFeature();
		toggleResistanceKeyDownInScreen = resistanceDown;
		// i - closes TrinketScreen.
		boolean openTrinketDown = isKeyBoundDown(openTrinketKey);
		// Opening and closing use the same key: in TrinketScreen a press closes the screen, while
		// in InventoryScreen the state is only recorded.
		if (openTrinketDown && !openTrinketKeyDownInScreen && screen instanceof TrinketScreen) {
			screen.onClose();
		}
		openTrinketKeyDownInScreen = openTrinketDown;
	}

	/** True while the open recipe book's search field has focus: keys typed there are text. */
	private static boolean isTypingInRecipeBook(Screen screen) {
		// Screens without a recipe book are never treated as typing, so polling goes ahead.
		if (!(screen instanceof AbstractRecipeBookScreen<?> recipeBookScreen)) return false;
		RecipeBookComponent<?> book = ((RecipeBookComponentAccessor) recipeBookScreen).dawnStarMod$getRecipeBookComponent();
		EditBox searchBox = ((RecipeBookSearchBoxAccessor) book).dawnStarMod$getSearchBox();
		// The player counts as typing only if the book is visible and its search box exists and
		// has focus.
		return book.isVisible() && searchBox != null && searchBox.isFocused();
	}

	/**
	 * 通过 ``KeyMappingAccessor.dawnStarMod$getKey`` 取得绑定的按键并直接查询其是否按下。
	 * 只支持键盘按键，鼠标及其他类型一律视为未按下。
	 */
	private static boolean isKeyBoundDown(KeyMapping km) {
		// A mapping that is not yet registered reads as not pressed.
		if (km == null) return false;
		InputConstants.Key key =
				((KeyMappingAccessor) km).dawnStarMod$getKey();
		return switch (key.getType()) {
			// The key value is used as a keyboard key code only for KEYBOARD bindings; mouse and
			// other bindings fall through to false.
			case KEYBOARD -> InputConstants.isKeyDown(key.getValue());
			case MOUSE -> false;
			default -> false;
		};
	}

	/** Toggle Elytra flight. Updates local state and sends server packet. */
	public static void toggleFlightFeature() {
		// Without a player, the flag is left unchanged and nothing is sent. The flip happens
		// before the send so that the payload carries the new value.
		if (Minecraft.getInstance().player != null) {
			ModClientState.flightEnabled = !ModClientState.flightEnabled;
			ClientPlayNetworking.send(new FeatureTogglePayload(FeatureTogglePayload.FEATURE_FLIGHT, ModClientState.flightEnabled));
		}
	}

	/** 切换 Dawn Star 星辰粒子特效，并发送 ToggleParticlesPayload 与服务端同步。 */
	public static void toggleStarParticlesFeature() {
		// Star particles use their own ToggleParticlesPayload. The flag can still be overwritten
		// by the starParticles field of a later FeatureStatePayload.
		if (Minecraft.getInstance().player != null) {
			particlesEnabled = !particlesEnabled;
			ClientPlayNetworking.send(new ToggleParticlesPayload(particlesEnabled));
		}
	}

	/** Toggle potion particles. */
	public static void togglePotionParticlesFeature() {
		// Same flip-then-send pattern as flight; the sent value is the flag after the flip.
		if (Minecraft.getInstance().player != null) {
			ModClientState.potionParticles = !ModClientState.potionParticles;
			ClientPlayNetworking.send(new FeatureTogglePayload(FeatureTogglePayload.FEATURE_POTION, ModClientState.potionParticles));
		}
	}

	/** Toggle negative effect immunity. */
	public static void toggleImmunityFeature() {
		// With no player, nothing is flipped or sent.
		if (Minecraft.getInstance().player != null) {
			ModClientState.negativeEffectImmunity = !ModClientState.negativeEffectImmunity;
			ClientPlayNetworking.send(new FeatureTogglePayload(FeatureTogglePayload.FEATURE_IMMUNITY, ModClientState.negativeEffectImmunity));
		}
	}

	/** Toggle resistance. */
	public static void toggleResistanceFeature() {
		// With no player, nothing is flipped or sent.
		if (Minecraft.getInstance().player != null) {
			ModClientState.resistanceEnabled = !ModClientState.resistanceEnabled;
			ClientPlayNetworking.send(new FeatureTogglePayload(FeatureTogglePayload.FEATURE_RESISTANCE, ModClientState.resistanceEnabled));
		}
	}
}
