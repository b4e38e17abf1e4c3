// Stand-in for Fabric API's ScreenEvents: only what this mod calls.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenEvents {
    /** After a screen has been initialised (its init() ran), each time it is. */
    public static final Event<AfterInit> AFTER_INIT = EventFactory.createArrayBacked(AfterInit.class,
            listeners -> (client, screen, scaledWidth, scaledHeight) -> {
                for (AfterInit listener : listeners) listener.afterInit(client, screen, scaledWidth, scaledHeight);
            });

    /** This screen's own event, fired before each of its ticks; its listeners last until it is re-initialised. */
    public static Event<BeforeTick> beforeTick(Screen screen) {
        return screen.beforeTickEvent();
    }

    /** A fresh per-screen before-tick event (Screen makes one at each init). */
    public static Event<BeforeTick> newBeforeTickEvent() {
        return EventFactory.createArrayBacked(BeforeTick.class, listeners -> screen -> {
            for (BeforeTick listener : listeners) listener.beforeTick(screen);
        });
    }

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface BeforeTick {
        void beforeTick(Screen screen);
    }

    private ScreenEvents() {
    }
}
