/*
 * Drives the client with simulated key presses, mouse clicks and ticks, then checks the open
 * screen, its widgets and the feature toggles stored on the server player. press and click hold
 * each input for a tick or two so that polled handlers see it. serverToggles reads the five toggle
 * attachments in a fixed order, so each case compares them as one list. The cases cover keys in
 * the world and in the inventory, the menu screen's layout, the inventory trinket button and its
 * saved config, tooltips and the potion particle toggle.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static cn.lanvovik.dawn_star_mod_1788251976.attachment.ModAttachments.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.dawn_star_mod_1788251976.client.ClientConfig;
import cn.lanvovik.dawn_star_mod_1788251976.client.ExampleModClient;
import cn.lanvovik.dawn_star_mod_1788251976.client.TrinketInventoryButton;
import cn.lanvovik.dawn_star_mod_1788251976.client.mixin.RecipeBookComponentAccessor;
import cn.lanvovik.dawn_star_mod_1788251976.client.mixin.RecipeBookSearchBoxAccessor;
import cn.lanvovik.dawn_star_mod_1788251976.client.screen.DawnStarMenuScreen;
import cn.lanvovik.dawn_star_mod_1788251976.client.screen.TrinketScreen;
import cn.lanvovik.dawn_star_mod_1788251976.item.ModCreativeTabs;
import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788251976.networking.ModMessages;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.TrinketData;

import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Key mappings, the menu screen, the inventory button, tooltips, the potion particles toggle. */
class ClientTest {
    /**
     * Key codes for the letters pressed here; GLFW letter keys use the uppercase ASCII codes.
     */
    private static final int E = 69, I = 73, O = 79, X = 88, U = 85, V = 86, C = 67, R = 82, P = 80;
    /**
     * This order fixes the positions in serverToggles: flight, potion particles, effect immunity,
     * resistance, star particles.
     */
    private static final List<AttachmentType<Boolean>> TOGGLES =
            List.of(FLIGHT_ENABLED, POTION_PARTICLES, NEGATIVE_EFFECT_IMMUNITY, RESISTANCE_ENABLED, FLIGHT_PARTICLES);
    /**
     * The client config file that the inventory-button cases read and overwrite.
     */
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("dawn_star_mod_1788251976.json");
    private Minecraft client;
    private ServerPlayer player;

    @BeforeEach
    void reset() {
        TestGame.reset();
        client = TestGame.client();
        player = TestGame.player();
    }

    /** The key goes down for a tick, then up for a tick. */
    private void press(int key) {
        client.pressKey(key);
        TestGame.tick(1);
        client.releaseKey(key);
        TestGame.tick(1);
    }

    private void click(AbstractWidget widget) {
        // Clicks one pixel inside the widget's top-left corner with the left button, then ticks
        // twice so the click can take effect.
        client.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
        TestGame.tick(2);
    }

    private List<AbstractWidget> widgets() {
        return Screens.getWidgets(client.gui.screen());
    }

    private TrinketInventoryButton trinketButton() {
        return (TrinketInventoryButton) widgets().stream().filter(TrinketInventoryButton.class::isInstance).findFirst().orElse(null);
    }

    private List<Boolean> serverToggles() {
        return TOGGLES.stream().map(player::getAttached).toList();
    }

    private long effectParticles() {
        // Clears what the client level has recorded, so only particles spawned during the next two
        // ticks are counted.
        client.level.recorded().clear();
        TestGame.tick(2);
        return client.level.recorded().stream().filter(r -> r.subject() == ParticleTypes.ENTITY_EFFECT).count();
    }

    @Test
    void keyMappingsActOnClickInTheWorld() {
        press(I);
        assertInstanceOf(TrinketScreen.class, client.gui.screen());
        press(I); // polled in the trinket screen: closes it
        assertNull(client.gui.screen());
        press(O);
        assertInstanceOf(DawnStarMenuScreen.class, client.gui.screen());
        client.gui.setScreen(null);
        press(X);
        // X flips the inventory-button flag away from its default of shown.
        assertFalse(ExampleModClient.showTrinketButton);
        press(V);
        press(U);
        press(C);
        press(R);
        press(P); // the star particles key is unbound
        // V, U, C and R switch the first four toggles off from their default of on, and star
        // particles stay on.
        assertEquals(List.of(false, false, false, false, true), serverToggles());
        ExampleModClient.toggleParticlesKey.setKey(InputConstants.getKey("key.keyboard.p"));
        press(P);
        assertEquals(List.of(false, false, false, false, false), serverToggles());
        assertFalse(ModClientState.flightEnabled || ModClientState.potionParticles || ModClientState.negativeEffectImmunity
                || ModClientState.resistanceEnabled || ExampleModClient.particlesEnabled);
    }

    @Test
    void featureKeysArePolledOncePerPressInTheInventory() {
        press(E);
        assertInstanceOf(InventoryScreen.class, client.gui.screen());
        client.pressKey(U);
        TestGame.tick(4); // held: fires once
        client.releaseKey(U);
        press(C);
        press(R);
        // U, C and R each flipped once, so potion particles, immunity and resistance are off while
        // flight and star particles keep their default.
        assertEquals(List.of(true, false, false, false, true), serverToggles());
        press(U);
        assertTrue(player.getAttached(POTION_PARTICLES));

        // Typed into the open recipe book's search field, the letters are text, not feature keys.
        click(widgets().get(0));
        // The click above opened the recipe book; the casts reach its component and then its
        // search box, which this click focuses.
        click(((RecipeBookSearchBoxAccessor) ((RecipeBookComponentAccessor) client.gui.screen())
                .dawnStarMod$getRecipeBookComponent()).dawnStarMod$getSearchBox());
        List.of(U, C, R, X).forEach(this::press);
        // The toggles are as they were before typing, and X did not hide the trinket button.
        assertEquals(List.of(true, true, false, false, true), serverToggles());
        assertTrue(ExampleModClient.showTrinketButton);
    }

    @Test
    void menuScreenLaysOutTogglesStatusAndOpensScreens() {
        // A primordial star in an ordinary inventory slot is enough for the status lines below.
        player.getInventory().setItem(5, new ItemStack(ModItems.PRIMORDIAL_DAWN_STAR));
        press(O);
        List<AbstractWidget> buttons = List.copyOf(widgets());
        // The 240x220 panel is centred on the 480x270 window: left 120, top 25.
        for (int i = 0; i < buttons.size(); i++) {
            AbstractWidget b = buttons.get(i);
            // Buttons are 180 by 18 at x 150, 30 in from the panel's left edge at 120; rows are 22
            // apart from y 93, 68 below the panel top at 25.
            assertEquals(List.of(150, 93 + 22 * i, 180, 18), List.of(b.getX(), b.getY(), b.getWidth(), b.getHeight()));
        }
        assertEquals(List.of("Flight: On", "Potion Particles: On", "Effect Immunity: On", "Resistance: On", "Star Particles: On",
                "Trinkets", "Key Binds"), buttons.stream().map(b -> b.getMessage().getString()).toList());
        // Status text is drawn at x 136, 16 in from the panel edge, on rows 11 apart starting at y
        // 57.
        assertTrue(client.render().stream().map(Object::toString).toList().containsAll(List.of(
                "Text[Star: Primordial Dawn Star @136,57]", "Text[Flight: Active @136,68]", "Text[Resistance: Active @136,79]")));

        // Clicking the five toggle buttons turns every feature off on the server.
        buttons.subList(0, 5).forEach(this::click);
        assertEquals(List.of(false, false, false, false, false), serverToggles());
        assertEquals("Flight: Off", buttons.get(0).getMessage().getString());
        // The status line follows its toggle, so flight now reads Inactive.
        assertTrue(client.render().toString().contains("Flight: Inactive"));
        // The server's state arrives: the labels follow it.
        player.setAttached(FLIGHT_PARTICLES, true);
        ModMessages.sendFeatureState(player);
        TestGame.tick(1);
        // The label reads On again even though the button was last clicked to Off.
        assertEquals("Star Particles: On", buttons.get(4).getMessage().getString());

        click(buttons.get(6));
        assertInstanceOf(KeyBindsScreen.class, client.gui.screen());
        press(InputConstants.KEY_ESCAPE);
        assertInstanceOf(DawnStarMenuScreen.class, client.gui.screen());
        // Index 5 is the Trinkets button in the layout checked above.
        click(widgets().get(5));
        assertInstanceOf(TrinketScreen.class, client.gui.screen());
    }

    @Test
    void inventoryButtonOpensTrinketsAndXHidesItAndSavesThat() throws Exception {
        press(E);
        AbstractWidget recipeBook = widgets().get(0);
        // The trinket button sits 24 pixels right of the recipe book button, on the same row.
        assertEquals(List.of(recipeBook.getX() + 24, recipeBook.getY()), List.of(trinketButton().getX(), trinketButton().getY()));
        press(X);
        assertNull(trinketButton());
        // Hiding the button writes the config file at once, as a single JSON field.
        assertEquals("{\"show_inventory_button\":false}", Files.readString(CONFIG));
        ClientConfig.showInventoryButton = true;
        ClientConfig.load(); // as at the next start
        assertFalse(ClientConfig.showInventoryButton);
        press(X);
        click(trinketButton());
        assertInstanceOf(TrinketScreen.class, client.gui.screen());
    }

    @Test
    void recipeBookHidesTheInventoryButtonAndUnreadableConfigShowsIt() throws Exception {
        press(E);
        assertNotNull(trinketButton());
        click(widgets().get(0));
        // While the recipe book is open the trinket button is gone; a second click on the book
        // button closes it and brings the button back.
        assertNull(trinketButton());
        click(widgets().get(0));
        assertNotNull(trinketButton());

        Files.writeString(CONFIG, "{\"show_inventory_button\":");
        ClientConfig.showInventoryButton = false;
        ClientConfig.load();
        // A config that cannot be parsed falls back to showing the button.
        assertTrue(ClientConfig.showInventoryButton);
    }

    @Test
    void tooltipsShowEachItemsLinesWithToggleStatesAndDurability() {
        // Flight (V) and effect immunity (C) are switched off, as the toggle lines in the expected
        // tooltips show.
        press(V);
        press(C);
        List<ItemStack> stacks = ModCreativeTabs.DAWN_STAR_TAB.getDisplayItems();
        // Only the first item, the dawn star, is damaged: 1500 taken from 20000 shows as 18500
        // remaining.
        stacks.get(0).setDamageValue(1500);
        // Lines are joined with |, and long text wraps into separate lines, so a sentence can
        // appear split with a trailing space.
        assertEquals(List.of(
                "Dawn Star|A star kept from the first dawn|Grants flight from the trinket |slot or the inventory|Flight: Off"
                        + "|Potion particles: Shown|Durability: 18500 / 20000",
                "Unbreakable Dawn Star|A star kept from the first dawn|Grants flight from the trinket |slot or the inventory"
                        + "|Flight: Off|Potion particles: Shown|Immunity to blindness, darkness, |slowness, weakness and hunger: "
                        + "|Off|Magic damage taken: -25%",
                "Primordial Dawn Star|The star from before the first |dawn|Grants flight from the trinket |slot or the inventory"
                        + "|Flight: Off|Potion particles: Shown|Immunity to harmful effects: Off|Resistance II: On"
                        + "|Magic damage taken: -50%",
                "Star Forge Upgrade|Applies to:| Damageable gear, except Dawn |Stars|Ingredients:| Nether Star"
                        + "|Makes gear unbreakable at a |smithing table",
                "Dawn Forge Upgrade|Applies to:| Items from other mods or the |game that hold no items|Ingredients:"
                        + "| Eternal Dawn Star Fragment|Duplicates an item at a smithing |table",
                "Forge Upgrade Template|Applies to:| Smithing templates|Ingredients:| Diamond"
                        + "|Turns one smithing template into |five at a smithing table",
                "Eternal Dawn Star Fragment|Used to duplicate items and to |make infinite potions"),
                stacks.stream().map(s -> String.join("|", s.getTooltipLines(Item.TooltipContext.EMPTY, client.player,
                        TooltipFlag.NORMAL).stream().map(Component::getString).toList())).toList());
    }

    @Test
    void tooltipHookWrapsLongAndMultiLineTextAndLeavesShortListsAlone() {
        Component shortLine = Component.literal("Short");
        List<Component> lines = new ArrayList<>(List.of(shortLine));
        ItemTooltipCallback.EVENT.invoker().getTooltip(ItemStack.EMPTY, Item.TooltipContext.EMPTY, TooltipFlag.NORMAL, lines);
        // A single short line is kept as the very same object, not rebuilt.
        assertSame(shortLine, lines.get(0));
        assertEquals(1, lines.size());

        // The newlines split this gray line into three, the blank middle one included.
        lines.add(Component.literal("a\n\nb").withStyle(ChatFormatting.GRAY));
        lines.add(Component.literal("黎明之星".repeat(6))); // 24 wide characters, 9 px each: 22 fit in 200 px
        ItemTooltipCallback.EVENT.invoker().getTooltip(ItemStack.EMPTY, Item.TooltipContext.EMPTY, TooltipFlag.NORMAL, lines);
        assertEquals(List.of("Short", "a", "", "b", "黎明之星".repeat(5) + "黎明", "之星"), lines.stream().map(Component::getString).toList());
        // Index 2 is the empty line between the two newlines, and it still carries the gray style.
        assertEquals(Style.EMPTY.applyFormat(ChatFormatting.GRAY), lines.get(2).getStyle());
    }

    @Test
    void ownEffectParticlesHiddenWhileToggledOffWithAStar() {
        client.player.addEffect(new MobEffectInstance(MobEffects.SPEED, 1000));
        TrinketData.setDawnStar(player, new ItemStack(ModItems.DAWN_STAR));
        assertTrue(effectParticles() > 0);
        // U switches potion particles off, and with a star in the trinket slot the player's own
        // effect particles then stop.
        press(U);
        assertEquals(0, effectParticles());
    }

    @Test
    void effectParticlesStayWithToggleOnOrWithoutAStar() {
        client.player.addEffect(new MobEffectInstance(MobEffects.SPEED, 1000));
        press(U);
        assertTrue(effectParticles() > 0); // toggled off, no star
        press(U);
        player.getInventory().setItem(0, new ItemStack(ModItems.UNBREAKABLE_DAWN_STAR));
        assertTrue(effectParticles() > 0); // star owned, toggle on
    }
}
