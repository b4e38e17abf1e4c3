/*
 * Registers sixteen potions, each holding one effect with duration INFINITE_DURATION. It adds one
 * brewing mix per potion that turns an existing potion into its infinite one, with the eternal
 * dawn star shard as the ingredient. The potion fields are registered when the class initializes.
 * init() then builds a source-to-result map and hooks a callback on Fabric's brewing builder event
 * that adds every pair. The map keeps insertion order, so the mixes are added in the order listed.
 */
package cn.lanvovik.dawn_star_mod_1788780026.item;

import cn.lanvovik.dawn_star_mod_1788780026.ExampleMod;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.registry.FabricBrewingRecipeRegistryBuilder;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1842;
import net.minecraft.class_1847;
import net.minecraft.class_2378;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class ModPotions {
	private ModPotions() {
	}

	/**
	 * Every potion below shares this one duration, so changing it changes all sixteen.
	 */
	public static final int INFINITE_DURATION = -1;

	public static final class_6880<class_1842> INFINITE_SWIFTNESS = register("infinite_swiftness", class_1294.field_5904);
	public static final class_6880<class_1842> INFINITE_SLOWNESS = register("infinite_slowness", class_1294.field_5909);
	public static final class_6880<class_1842> INFINITE_LEAPING = register("infinite_leaping", class_1294.field_5913);
	public static final class_6880<class_1842> INFINITE_NIGHT_VISION = register("infinite_night_vision", class_1294.field_5925);
	public static final class_6880<class_1842> INFINITE_INVISIBILITY = register("infinite_invisibility", class_1294.field_5905);
	public static final class_6880<class_1842> INFINITE_REGENERATION = register("infinite_regeneration", class_1294.field_5924);
	public static final class_6880<class_1842> INFINITE_STRENGTH = register("infinite_strength", class_1294.field_5910);
	public static final class_6880<class_1842> INFINITE_FIRE_RESISTANCE = register("infinite_fire_resistance", class_1294.field_5918);
	public static final class_6880<class_1842> INFINITE_WATER_BREATHING = register("infinite_water_breathing", class_1294.field_5923);
	public static final class_6880<class_1842> INFINITE_WEAKNESS = register("infinite_weakness", class_1294.field_5911);
	public static final class_6880<class_1842> INFINITE_POISON = register("infinite_poison", class_1294.field_5899);
	public static final class_6880<class_1842> INFINITE_SLOW_FALLING = register("infinite_slow_falling", class_1294.field_5906);
	public static final class_6880<class_1842> INFINITE_WIND_CHARGED = register("infinite_wind_charged", class_1294.field_50118);
	public static final class_6880<class_1842> INFINITE_WEAVING = register("infinite_weaving", class_1294.field_50119);
	public static final class_6880<class_1842> INFINITE_OOZING = register("infinite_oozing", class_1294.field_50120);
	public static final class_6880<class_1842> INFINITE_INFESTED = register("infinite_infested", class_1294.field_50121);

	private static class_6880<class_1842> register(String name, class_6880<class_1291> effect) {
		// Wraps the effect in a single instance with the shared duration, then registers the
		// potion under the mod's namespace. It returns the class_6880 form that both the fields
		// and the brewing builder use.
		return class_2378.method_47985(class_7923.field_41179, ExampleMod.id(name), new class_1842(new class_1293(effect, INFINITE_DURATION)));
	}

	public static void init() {
		// A LinkedHashMap keeps the put order for the loop in the callback.
		Map<class_6880<class_1842>, class_6880<class_1842>> mixes = new LinkedHashMap<>();
		put(mixes, class_1847.field_9005, INFINITE_SWIFTNESS);
		put(mixes, class_1847.field_8996, INFINITE_SLOWNESS);
		put(mixes, class_1847.field_8979, INFINITE_LEAPING);
		put(mixes, class_1847.field_8968, INFINITE_NIGHT_VISION);
		put(mixes, class_1847.field_8997, INFINITE_INVISIBILITY);
		put(mixes, class_1847.field_8986, INFINITE_REGENERATION);
		put(mixes, class_1847.field_8978, INFINITE_STRENGTH);
		put(mixes, class_1847.field_8987, INFINITE_FIRE_RESISTANCE);
		put(mixes, class_1847.field_8994, INFINITE_WATER_BREATHING);
		put(mixes, class_1847.field_8975, INFINITE_WEAKNESS);
		put(mixes, class_1847.field_8982, INFINITE_POISON);
		put(mixes, class_1847.field_8974, INFINITE_SLOW_FALLING);
		put(mixes, class_1847.field_50153, INFINITE_WIND_CHARGED);
		put(mixes, class_1847.field_50154, INFINITE_WEAVING);
		put(mixes, class_1847.field_50155, INFINITE_OOZING);
		put(mixes, class_1847.field_50156, INFINITE_INFESTED);

		// The loop runs only when the event fires, not during init. Each entry becomes one mix:
		// key potion plus ETERNAL_DAWN_STAR_SHARD gives the value potion. For example,
		// class_1847.field_9005 with the shard gives INFINITE_SWIFTNESS.
		FabricBrewingRecipeRegistryBuilder.BUILD.register(builder -> {
			for (Map.Entry<class_6880<class_1842>, class_6880<class_1842>> entry : mixes.entrySet()) {
				builder.method_59705(entry.getKey(), ModItems.ETERNAL_DAWN_STAR_SHARD, entry.getValue());
			}
		});
	}

	private static void put(Map<class_6880<class_1842>, class_6880<class_1842>> map, class_6880<class_1842> from, class_6880<class_1842> to) {
		// A repeated source key replaces its earlier target instead of adding a second mix.
		map.put(from, to);
	}
}
