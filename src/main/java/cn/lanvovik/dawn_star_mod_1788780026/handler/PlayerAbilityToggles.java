/*
 * Keeps static, process-wide state: three UUID-keyed maps of per-player toggles, plus single
 * global display flags and key-label strings. A player with no map entry reads as the getter's
 * default: flight and resistance on, immunity off. A setter call is therefore needed only to
 * record a change from that default. prune drops entries for UUIDs outside the given online set,
 * after which those players read as defaults again.
 */
package cn.lanvovik.dawn_star_mod_1788780026.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Per-player flight / resistance / immunity toggle states, plus cached display
 * preferences and key labels.
 */
public final class PlayerAbilityToggles {

    /**
     * Only setter calls add entries; a missing key means the default in the matching getter, not
     * false.
     */
    private static final Map<UUID, Boolean> FLIGHT_ENABLED = new HashMap<>();
    private static final Map<UUID, Boolean> RESISTANCE_ENABLED = new HashMap<>();
    private static final Map<UUID, Boolean> IMMUNITY_ENABLED = new HashMap<>();

    /** Cached display preferences and key labels. */
    private static boolean flightView = true;
    /**
     * Unlike the maps, these display flags and labels are single values shared by every player in
     * the process, not kept per UUID.
     */
    private static boolean resistanceView = true;
    private static boolean immunityView = false;
    private static boolean particlesView = false;
    /**
     * Each label starts as a single letter and is replaced whole by its setter; nothing here ties
     * it to a key binding.
     */
    private static String keyFlightName = "V";
    private static String keyParticlesName = "U";
    private static String keyImmunityName = "C";
    private static String keyResistanceName = "R";

    private PlayerAbilityToggles() {
    }

    public static boolean flightEnabled(UUID uuid) {
        return FLIGHT_ENABLED.getOrDefault(uuid, Boolean.TRUE);
    }

    public static void setFlight(UUID uuid, boolean value) {
        FLIGHT_ENABLED.put(uuid, value);
    }

    public static boolean resistanceEnabled(UUID uuid) {
        return RESISTANCE_ENABLED.getOrDefault(uuid, Boolean.TRUE);
    }

    public static void setResistance(UUID uuid, boolean value) {
        RESISTANCE_ENABLED.put(uuid, value);
    }

    public static boolean immunityEnabled(UUID uuid) {
        // Defaults to FALSE, unlike flight and resistance, which default to TRUE.
        return IMMUNITY_ENABLED.getOrDefault(uuid, Boolean.FALSE);
    }

    public static void setImmunity(UUID uuid, boolean value) {
        IMMUNITY_ENABLED.put(uuid, value);
    }

    /**
     * Each map is filtered against the same set. For example, with entries for A and B and online
     * = {A}, B is removed from all three maps and then reads as flight on, resistance on, immunity
     * off. An empty set clears every entry.
     */
    public static void prune(Set<UUID> online) {
        FLIGHT_ENABLED.keySet().removeIf(id -> !online.contains(id));
        RESISTANCE_ENABLED.keySet().removeIf(id -> !online.contains(id));
        IMMUNITY_ENABLED.keySet().removeIf(id -> !online.contains(id));
    }

    // ---- Display preferences and key labels ----

    public static boolean flightView() {
        return flightView;
    }

    public static void setFlightView(boolean value) {
        flightView = value;
    }

    public static boolean resistanceView() {
        return resistanceView;
    }

    public static void setResistanceView(boolean value) {
        resistanceView = value;
    }

    public static boolean immunityView() {
        return immunityView;
    }

    public static void setImmunityView(boolean value) {
        immunityView = value;
    }

    public static boolean particlesView() {
        return particlesView;
    }

    public static void setParticlesView(boolean value) {
        particlesView = value;
    }

    public static String keyFlightName() {
        return keyFlightName;
    }

    /**
     * Stores the value as given, including null, which keyFlightName then returns.
     */
    public static void setKeyFlightName(String value) {
        keyFlightName = value;
    }

    public static String keyParticlesName() {
        return keyParticlesName;
    }

    public static void setKeyParticlesName(String value) {
        keyParticlesName = value;
    }

    public static String keyImmunityName() {
        return keyImmunityName;
    }

    public static void setKeyImmunityName(String value) {
        keyImmunityName = value;
    }

    public static String keyResistanceName() {
        return keyResistanceName;
    }

    public static void setKeyResistanceName(String value) {
        keyResistanceName = value;
    }
}
