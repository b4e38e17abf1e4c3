// Stand-in for the game's net.minecraft.client.gui.screens.Screen: only what this mod calls, plus the
// per-screen Fabric API hooks (which Fabric API injects into Screen in the real game).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private Event<ScreenEvents.BeforeTick> beforeTickEvent = ScreenEvents.newBeforeTickEvent();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Sizes the screen, rebuilds its widgets through init(), then fires ScreenEvents.AFTER_INIT. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        beforeTickEvent = ScreenEvents.newBeforeTickEvent();
        init();
        ScreenEvents.AFTER_INIT.invoker().afterInit(minecraft, this, width, height);
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** The live widget list (drawn and clicked in order); Fabric API's Screens.getWidgets returns it. */
    public List<AbstractWidget> widgets() {
        return widgets;
    }

    /** Fabric API's per-screen before-tick event; replaced each time the screen is initialised. */
    public Event<ScreenEvents.BeforeTick> beforeTickEvent() {
        return beforeTickEvent;
    }

    /** Background first, then the widgets. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
        for (AbstractWidget widget : new ArrayList<>(widgets)) widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    /** Dims the world behind the screen. */
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // This stub fills one fixed colour in every state; the game's background also depends on
        // whether a world is loaded.
        graphics.fill(0, 0, width, height, 0xC0101010);
    }

    public void tick() {
    }

    public boolean keyPressed(int keyCode) {
        if (keyCode == InputConstants.KEY_ESCAPE && shouldCloseOnEsc()) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    /** The first widget under the mouse that takes the click. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Unlike the game's screens, the widget that takes the click is not made focused or set
        // dragging here.
        for (AbstractWidget widget : new ArrayList<>(widgets)) {
            if (widget.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    public void onClose() {
        minecraft.gui.setScreen(null);
    }

    /** Called when another screen (or none) replaces this one. */
    public void removed() {
    }

    public static boolean hasShiftDown() {
        return InputConstants.isKeyDown(InputConstants.KEY_LSHIFT) || InputConstants.isKeyDown(InputConstants.KEY_RSHIFT);
    }
}
