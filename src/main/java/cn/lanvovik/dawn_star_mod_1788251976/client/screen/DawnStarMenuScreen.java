/*
 * Client-only menu that centres a 240x220 background texture and stacks seven buttons on it. Five
 * are toggles: each calls an ExampleModClient toggle method and then relabels from ModClientState
 * or ExampleModClient flags. One sends an OpenTrinketPayload, and one opens the vanilla
 * key-binding screen. Status lines above the buttons show the best dawn star the player owns,
 * found by scanning every inventory slot plus the trinket dawn star stack, and whether flight and
 * resistance are active. Button labels are re-read only in refreshLabels or a fresh init, so flag
 * changes made elsewhere appear only after one of those runs.
 */
package cn.lanvovik.dawn_star_mod_1788251976.client.screen;

import cn.lanvovik.dawn_star_mod_1788251976.ModClientState;
import cn.lanvovik.dawn_star_mod_1788251976.client.ExampleModClient;
import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788251976.networking.OpenTrinketPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class DawnStarMenuScreen extends Screen {
    private static final Identifier BACKGROUND = Identifier.fromNamespaceAndPath("dawn_star_mod_1788251976", "textures/gui/dawn_star_menu.png");

    /**
     * Layout in GUI pixels: buttons start 68 px below the menu top and sit 22 px apart. The
     * seventh button (index 6) therefore spans top+200 to top+218, just inside the 220 px image.
     */
    private static final int IMAGE_WIDTH = 240;
    private static final int IMAGE_HEIGHT = 220;
    private static final int BUTTON_WIDTH = 180;
    private static final int BUTTON_HEIGHT = 18;
    private static final int FIRST_BUTTON_Y = 68;
    private static final int BUTTON_STEP = 22;

    /**
     * The toggle buttons are kept so refreshLabels can rewrite their text. They stay null until
     * init creates them.
     */
    private @Nullable Button flightButton;
    private @Nullable Button potionButton;
    private @Nullable Button immunityButton;
    private @Nullable Button resistanceButton;
    private @Nullable Button starParticlesButton;

    public DawnStarMenuScreen() {
        super(Component.translatable("gui.dawn_star_mod_1788251976.menu.title"));
    }

    @Override
    protected void init() {
        // Positions come from the same menuLeft and menuTop used when drawing, so the buttons line
        // up with the background at the current screen size.
        int left = menuLeft();
        int top = menuTop();
        // 180 px buttons starting 30 px in leave a 30 px margin on each side of the 240 px image.
        int x = left + 30;

        flightButton = addRenderableWidget(Button.builder(label("gui.dawn_star_mod_1788251976.menu.flight", ModClientState.flightEnabled),
                        b -> {
                            // The toggle runs first and the relabel second, so the label reads the
                            // flag after the toggle call has run.
                            ExampleModClient.toggleFlightFeature();
                            refreshLabels();
                        })
                .bounds(x, top + FIRST_BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT).build());

        potionButton = addRenderableWidget(Button.builder(label("gui.dawn_star_mod_1788251976.menu.potion", ModClientState.potionParticles),
                        b -> {
                            ExampleModClient.togglePotionParticlesFeature();
                            refreshLabels();
                        })
                .bounds(x, top + FIRST_BUTTON_Y + BUTTON_STEP, BUTTON_WIDTH, BUTTON_HEIGHT).build());

        immunityButton = addRenderableWidget(Button.builder(label("gui.dawn_star_mod_1788251976.menu.immunity", ModClientState.negativeEffectImmunity),
                        b -> {
                            ExampleModClient.toggleImmunityFeature();
                            refreshLabels();
                        })
                .bounds(x, top + FIRST_BUTTON_Y + BUTTON_STEP * 2, BUTTON_WIDTH, BUTTON_HEIGHT).build());

        resistanceButton = addRenderableWidget(Button.builder(label("gui.dawn_star_mod_1788251976.menu.resistance", ModClientState.resistanceEnabled),
                        b -> {
                            ExampleModClient.toggleResistanceFeature();
                            refreshLabels();
                        })
                .bounds(x, top + FIRST_BUTTON_Y + BUTTON_STEP * 3, BUTTON_WIDTH, BUTTON_HEIGHT).build());

        // Unlike the other four toggles, this one reads its state from
        // ExampleModClient.particlesEnabled rather than ModClientState.
        starParticlesButton = addRenderableWidget(Button.builder(label("gui.dawn_star_mod_1788251976.menu.star_particles", ExampleModClient.particlesEnabled),
                        b -> {
                            ExampleModClient.toggleStarParticlesFeature();
                            refreshLabels();
                        })
                .bounds(x, top + FIRST_BUTTON_Y + BUTTON_STEP * 4, BUTTON_WIDTH, BUTTON_HEIGHT).build());

        // Only sends an empty OpenTrinketPayload; the click changes nothing locally, and any new
        // screen depends on how the payload is handled.
        addRenderableWidget(Button.builder(Component.translatable("gui.dawn_star_mod_1788251976.menu.trinket"), b ->
                        ClientPlayNetworking.send(new OpenTrinketPayload()))
                .bounds(x, top + FIRST_BUTTON_Y + BUTTON_STEP * 5, BUTTON_WIDTH, BUTTON_HEIGHT).build());

        // Passing this screen as the parent lets the key-binding screen return here when it
        // closes.
        addRenderableWidget(Button.builder(Component.translatable("gui.dawn_star_mod_1788251976.menu.keybinds"), b ->
                        Minecraft.getInstance().gui.setScreen(new KeyBindsScreen(this, Minecraft.getInstance().options)))
                .bounds(x, top + FIRST_BUTTON_Y + BUTTON_STEP * 6, BUTTON_WIDTH, BUTTON_HEIGHT).build());
    }

    /**
     * Rewrites the five toggle labels from the current flags. It is public, and it skips any
     * button that init has not created yet.
     */
    public void refreshLabels() {
        if (flightButton != null) {
            flightButton.setMessage(label("gui.dawn_star_mod_1788251976.menu.flight", ModClientState.flightEnabled));
        }
        if (potionButton != null) {
            potionButton.setMessage(label("gui.dawn_star_mod_1788251976.menu.potion", ModClientState.potionParticles));
        }
        if (immunityButton != null) {
            immunityButton.setMessage(label("gui.dawn_star_mod_1788251976.menu.immunity", ModClientState.negativeEffectImmunity));
        }
        if (resistanceButton != null) {
            resistanceButton.setMessage(label("gui.dawn_star_mod_1788251976.menu.resistance", ModClientState.resistanceEnabled));
        }
        if (starParticlesButton != null) {
            starParticlesButton.setMessage(label("gui.dawn_star_mod_1788251976.menu.star_particles", ExampleModClient.particlesEnabled));
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The standard screen backdrop is drawn first. The menu texture is then blitted over it at
        // 1:1 scale: the full 240x220 region of a 240x220 texture.
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        int left = menuLeft();
        int top = menuTop();
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, left, top, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn by super first, and the title and three status lines are drawn
        // afterwards on top. The colours are opaque ARGB values.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        int left = menuLeft();
        int top = menuTop();
        // The title is centred on the full screen width, which matches the centred menu's centre
        // up to integer rounding.
        graphics.centeredText(font, title, width / 2, top + 8, 0xFFE9ECFF);
        graphics.text(font, Component.translatable("gui.dawn_star_mod_1788251976.status.star", currentStarName()),
                left + 16, top + 32, 0xFFBFCFFF);
        graphics.text(font, Component.translatable("gui.dawn_star_mod_1788251976.status.flight", activeText(isFlightActive())),
                left + 16, top + 43, 0xFFBFCFFF);
        graphics.text(font, Component.translatable("gui.dawn_star_mod_1788251976.status.resistance", activeText(isResistanceActive())),
                left + 16, top + 54, 0xFFBFCFFF);
    }

    /**
     * Builds a toggle label by passing the on or off text as the single argument of the
     * translation key.
     */
    private static Component label(String key, boolean enabled) {
        return Component.translatable(key, onOffText(enabled));
    }

    private static Component onOffText(boolean enabled) {
        return Component.translatable(enabled ? "gui.dawn_star_mod_1788251976.menu.on" : "gui.dawn_star_mod_1788251976.menu.off");
    }

    private static Component activeText(boolean active) {
        return Component.translatable(active ? "gui.dawn_star_mod_1788251976.status.active" : "gui.dawn_star_mod_1788251976.status.inactive");
    }

    /**
     * Flight counts as active when any star tier above 0 is owned and the flight flag is on. Each
     * call rescans the whole inventory.
     */
    private boolean isFlightActive() {
        return currentStarTier() > 0 && ModClientState.flightEnabled;
    }

    /**
     * Resistance needs a tier 3 primordial star specifically; a lower tier is not enough.
     */
    private boolean isResistanceActive() {
        return hasPrimordialStar() && ModClientState.resistanceEnabled;
    }

    private Component currentStarName() {
        // Maps tiers 3, 2 and 1 to the three star item names; tier 0 shows the "none" text.
        return switch (currentStarTier()) {
            case 3 -> Component.translatable("item.dawn_star_mod_1788251976.primordial_dawn_star");
            case 2 -> Component.translatable("item.dawn_star_mod_1788251976.unbreakable_dawn_star");
            case 1 -> Component.translatable("item.dawn_star_mod_1788251976.dawn_star");
            default -> Component.translatable("gui.dawn_star_mod_1788251976.status.none");
        };
    }

    /**
     * Takes the highest tier across every inventory slot and the trinket dawn star. With no
     * player, only the trinket stack counts. For example, an unbreakable star in a slot (2) and a
     * primordial star in the trinket (3) give max(2, 3) = 3.
     */
    private int currentStarTier() {
        LocalPlayer player = Minecraft.getInstance().player;
        int tier = 0;
        if (player != null) {
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                tier = Math.max(tier, tierOf(player.getInventory().getItem(i)));
            }
        }
        return Math.max(tier, tierOf(ExampleModClient.trinketDawnStar));
    }

    private boolean hasPrimordialStar() {
        LocalPlayer player = Minecraft.getInstance().player;
        // Gives the same answer as currentStarTier() == 3, but it checks the trinket first and
        // stops at the first tier 3 slot.
        if (tierOf(ExampleModClient.trinketDawnStar) == 3) {
            return true;
        }
        if (player != null) {
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                if (tierOf(player.getInventory().getItem(i)) == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any other item, including an empty stack, maps to tier 0.
     */
    private static int tierOf(ItemStack stack) {
        if (stack.is(ModItems.PRIMORDIAL_DAWN_STAR)) return 3;
        if (stack.is(ModItems.UNBREAKABLE_DAWN_STAR)) return 2;
        if (stack.is(ModItems.DAWN_STAR)) return 1;
        return 0;
    }

    private int menuLeft() {
        // Integer halving centres the image. On a screen narrower than 240 px the result is
        // negative and the menu extends past the left edge.
        return (width - IMAGE_WIDTH) / 2;
    }

    private int menuTop() {
        return (height - IMAGE_HEIGHT) / 2;
    }
}
