/*
 * Declares the mod's six client key mappings under one category, with defaults I, U, V, R, C and
 * X. Each is wrapped in Lazy, so its KeyMapping is built on the first get() and the same instance
 * is returned afterwards. registerKeyMappings calls get() on each one during the mod-bus
 * registration event. ModClientEvents later reads the same instances to poll clicks and match
 * screen key presses.
 */
package cn.lanvovik.dawn_star_mod_1789466496.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.util.Lazy;

@EventBusSubscriber(modid = "dawn_star_mod_1789466496", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModKeyMappings {

    /**
     * This translation key is the category heading the mappings are grouped under in the controls
     * screen.
     */
    public static final String KEY_CATEGORY = "key.categories.dawn_star_mod_1789466496";

    /**
     * Because Lazy keeps the first instance, the mapping registered here is the same object whose
     * clicks the tick handler consumes.
     */
    public static final Lazy<KeyMapping> OPEN_ACCESSORY = Lazy.of(() ->
            new KeyMapping("key.dawn_star_mod_1789466496.open_accessory",
                    InputConstants.Type.KEYSYM, InputConstants.KEY_I, KEY_CATEGORY));

    public static final Lazy<KeyMapping> TOGGLE_POTION_PARTICLES = Lazy.of(() ->
            new KeyMapping("key.dawn_star_mod_1789466496.toggle_potion_particles",
                    InputConstants.Type.KEYSYM, InputConstants.KEY_U, KEY_CATEGORY));

    public static final Lazy<KeyMapping> TOGGLE_FLIGHT = Lazy.of(() ->
            new KeyMapping("key.dawn_star_mod_1789466496.toggle_flight",
                    InputConstants.Type.KEYSYM, InputConstants.KEY_V, KEY_CATEGORY));

    public static final Lazy<KeyMapping> TOGGLE_RESISTANCE = Lazy.of(() ->
            new KeyMapping("key.dawn_star_mod_1789466496.toggle_resistance",
                    InputConstants.Type.KEYSYM, InputConstants.KEY_R, KEY_CATEGORY));

    public static final Lazy<KeyMapping> TOGGLE_EFFECT_IMMUNITY = Lazy.of(() ->
            new KeyMapping("key.dawn_star_mod_1789466496.toggle_effect_immunity",
                    InputConstants.Type.KEYSYM, InputConstants.KEY_C, KEY_CATEGORY));

    /**
     * This key is acted on only while the inventory screen is open, where it hides or shows the
     * accessory button.
     */
    public static final Lazy<KeyMapping> TOGGLE_ACCESSORY_BUTTON = Lazy.of(() ->
            new KeyMapping("key.dawn_star_mod_1789466496.toggle_accessory_button",
                    InputConstants.Type.KEYSYM, InputConstants.KEY_X, KEY_CATEGORY));

    /**
     * Registering the mappings makes them appear in the controls screen and lets players rebind
     * them.
     */
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_ACCESSORY.get());
        event.register(TOGGLE_POTION_PARTICLES.get());
        event.register(TOGGLE_FLIGHT.get());
        event.register(TOGGLE_RESISTANCE.get());
        event.register(TOGGLE_EFFECT_IMMUNITY.get());
        event.register(TOGGLE_ACCESSORY_BUTTON.get());
    }
}
