// Stand-in for Fabric API's LivingEntityFeatureRenderEvents: only what this mod calls.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public final class LivingEntityFeatureRenderEvents {
    /** The cape is drawn only if every listener allows it. */
    public static final Event<AllowCapeRender> ALLOW_CAPE_RENDER = EventFactory.createArrayBacked(AllowCapeRender.class,
            listeners -> state -> {
                for (AllowCapeRender listener : listeners) {
                    if (!listener.allowCapeRender(state)) return false;
                }
                return true;
            });

    @FunctionalInterface
    public interface AllowCapeRender {
        boolean allowCapeRender(AvatarRenderState state);
    }

    private LivingEntityFeatureRenderEvents() {
    }
}
