// Stand-in for the game's net.minecraft.client.gui.screens.options.controls.KeyBindsScreen: one row per
// key mapping; click a row's button, then press a key to bind it (Escape unbinds).
package net.minecraft.client.gui.screens.options.controls;

import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class KeyBindsScreen extends Screen {
    private static final int ROW_TOP = 24;
    private static final int ROW_STEP = 22;
    protected final Screen lastScreen;
    protected final Options options;
    /** The mapping waiting for its new key, or null. */
    public KeyMapping selectedKey;

    public KeyBindsScreen(Screen lastScreen, Options options) {
        super(Component.translatable("controls.keybinds.title"));
        this.lastScreen = lastScreen;
        this.options = options;
    }

    @Override
    protected void init() {
        List<KeyMapping> mappings = options.keyMappings();
        for (int i = 0; i < mappings.size(); i++) {
            KeyMapping mapping = mappings.get(i);
            addRenderableWidget(Button.builder(keyLabel(mapping), b -> {
                selectedKey = mapping;
                b.setMessage(Component.literal("> " + mapping.getTranslatedKeyMessage() + " <"));
            }).bounds(width / 2 + 10, ROW_TOP + i * ROW_STEP, 95, 20).build());
        }
        // Only a Done button follows the rows; the game's screen lists mappings in a scrolling
        // list by category and adds a button that resets all keys.
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                .bounds(width / 2 - 100, height - 26, 200, 20).build());
    }

    private static Component keyLabel(KeyMapping mapping) {
        return Component.literal(mapping.getTranslatedKeyMessage());
    }

    /** While a mapping is selected the key binds it (Escape unbinds); otherwise Escape goes back. */
    @Override
    public boolean keyPressed(int keyCode) {
        if (selectedKey == null) return super.keyPressed(keyCode);
        // Only the mapping changes here; the game's screen sets the key through the options, which
        // also saves them to disk.
        selectedKey.setKey(keyCode == InputConstants.KEY_ESCAPE ? InputConstants.UNKNOWN
                : InputConstants.Type.KEYBOARD.getOrCreate(keyCode));
        selectedKey = null;
        init(minecraft, width, height);
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(font, title, width / 2, 8, 0xFFFFFFFF);
        List<KeyMapping> mappings = options.keyMappings();
        for (int i = 0; i < mappings.size(); i++) {
            graphics.text(font, Component.translatable(mappings.get(i).getName()), width / 2 - 150, ROW_TOP + i * ROW_STEP + 6,
                    0xFFFFFFFF);
        }
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(lastScreen);
    }
}
