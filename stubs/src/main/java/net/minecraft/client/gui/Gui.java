// Stand-in for the game's net.minecraft.client.gui.Gui: holds the open screen and the chat messages.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class Gui {
    private final Minecraft minecraft;
    private final List<Component> chat = new ArrayList<>();
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    /** Removes the old screen (a container screen closes its menu) and initialises the new one. */
    public void setScreen(Screen newScreen) {
        Screen old = screen;
        screen = newScreen;
        if (old != null && old != newScreen) old.removed();
        if (newScreen != null) newScreen.init(minecraft, Minecraft.WINDOW_WIDTH, Minecraft.WINDOW_HEIGHT);
    }

    /** The system chat messages received, oldest first. */
    public List<Component> getChat() {
        return chat;
    }
}
