// Stand-in for Fabric API's Screens: only what this mod calls.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public final class Screens {
    /** The screen's live widget list: adding or removing here adds or removes the widget on the screen. */
    public static List<AbstractWidget> getWidgets(Screen screen) {
        return screen.widgets();
    }

    private Screens() {
    }
}
