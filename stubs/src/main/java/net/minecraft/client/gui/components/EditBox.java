// Stand-in for the game's net.minecraft.client.gui.components.EditBox: only its focus (no text is kept).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** A text field; while focused it takes the keys typed on its screen. */
public class EditBox extends AbstractWidget {
    private boolean focused;

    public EditBox(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    /** Not drawn here: the recipe book only needs its focus. */
    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }
}
