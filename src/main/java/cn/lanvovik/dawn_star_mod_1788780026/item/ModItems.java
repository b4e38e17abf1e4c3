/*
 * Holds the mod's tooltip translation keys and builds and registers its seven items as static
 * fields, so registration happens when the class is initialized. The three stars are DawnStarItem
 * instances, and the other four are ColoredLoreItem instances carrying lore and use keys.
 * DAWN_STARS and ALL_ITEMS group the items for the membership checks isDawnStar and isModItem.
 * register() adds a creative tab that lists ALL_ITEMS with the ascension star as its icon.
 */
package cn.lanvovik.dawn_star_mod_1788780026.item;

import cn.lanvovik.dawn_star_mod_1788780026.ExampleMod;

import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_124;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModItems {
	private ModItems() {
	}

	public static final String LORE_SMITHING_UPGRADE_BASE = "tooltip.dawn_star_mod_1788780026.lore.smithing_upgrade_base";
	public static final String LORE_STAR_CLUSTER_UPGRADE = "tooltip.dawn_star_mod_1788780026.lore.star_cluster_forge_upgrade";
	public static final String LORE_DAWN_FORGE_UPGRADE = "tooltip.dawn_star_mod_1788780026.lore.dawn_forge_upgrade";
	public static final String LORE_ETERNAL_SHARD = "tooltip.dawn_star_mod_1788780026.lore.eternal_shard";
	public static final String LORE_ASCENSION = "tooltip.dawn_star_mod_1788780026.lore.ascension";
	public static final String LORE_ETERNAL = "tooltip.dawn_star_mod_1788780026.lore.eternal";
	public static final String LORE_PRIMAL = "tooltip.dawn_star_mod_1788780026.lore.primal";
	public static final String USE_SMITHING_UPGRADE_BASE = "tooltip.dawn_star_mod_1788780026.use.smithing_upgrade_base";
	public static final String USE_STAR_CLUSTER_FORGE_UPGRADE = "tooltip.dawn_star_mod_1788780026.use.star_cluster_forge_upgrade";
	public static final String USE_DAWN_FORGE_UPGRADE_COPY = "tooltip.dawn_star_mod_1788780026.use.dawn_forge_upgrade_copy";
	public static final String USE_DAWN_FORGE_UPGRADE_PRIMAL = "tooltip.dawn_star_mod_1788780026.use.dawn_forge_upgrade_primal";

	/**
	 * Each initializer runs register in textual order, and the lists below must come after the
	 * fields they read. This is the only star given 20_000 through method_7895 instead of a stack
	 * size through method_7889, matching the durability line DawnStarItem shows for it.
	 */
	public static final class_1792 ASCENSION_DAWN_STAR = register("ascension_dawn_star", new DawnStarItem(
		new class_1792.class_1793().method_7895(20_000).method_7894(class_1814.field_8907).method_24359(),
		false,
		10));
	public static final class_1792 ETERNAL_DAWN_STAR = register("eternal_dawn_star", new DawnStarItem(
		new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903).method_24359(),
		false,
		0));
	/**
	 * The only item built with a true glint flag, so it always shows the effect.
	 */
	public static final class_1792 PRIMAL_DAWN_STAR = register("primal_dawn_star", new DawnStarItem(
		new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904).method_24359(),
		true,
		0));
	/**
	 * Uses the constructor with no use keys, so its tooltip has the lore line only; ModPotions
	 * uses it as the brewing ingredient.
	 */
	public static final class_1792 ETERNAL_DAWN_STAR_SHARD = register("eternal_dawn_star_shard", new ColoredLoreItem(
		new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8903).method_24359(),
		LORE_ETERNAL_SHARD,
		class_124.field_1054));
	public static final class_1792 STAR_CLUSTER_FORGE_UPGRADE = register("star_cluster_forge_upgrade", new ColoredLoreItem(
		new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8903).method_24359(),
		LORE_STAR_CLUSTER_UPGRADE,
		class_124.field_1054,
		USE_STAR_CLUSTER_FORGE_UPGRADE));
	/**
	 * Two use keys add two extra tooltip lines after the lore line, in this order.
	 */
	public static final class_1792 DAWN_FORGE_UPGRADE = register("dawn_forge_upgrade", new ColoredLoreItem(
		new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8904).method_24359(),
		LORE_DAWN_FORGE_UPGRADE,
		class_124.field_1054,
		USE_DAWN_FORGE_UPGRADE_COPY,
		USE_DAWN_FORGE_UPGRADE_PRIMAL));
	public static final class_1792 SMITHING_UPGRADE_BASE = register("smithing_upgrade_base", new ColoredLoreItem(
		new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8907).method_24359(),
		LORE_SMITHING_UPGRADE_BASE,
		class_124.field_1054,
		USE_SMITHING_UPGRADE_BASE));

	public static final List<class_1792> DAWN_STARS = List.of(ASCENSION_DAWN_STAR, ETERNAL_DAWN_STAR, PRIMAL_DAWN_STAR);
	/**
	 * The creative tab follows this order, which puts SMITHING_UPGRADE_BASE before the two forge
	 * upgrades, unlike the field order.
	 */
	public static final List<class_1792> ALL_ITEMS = List.of(ASCENSION_DAWN_STAR, ETERNAL_DAWN_STAR, PRIMAL_DAWN_STAR,
		ETERNAL_DAWN_STAR_SHARD, SMITHING_UPGRADE_BASE, STAR_CLUSTER_FORGE_UPGRADE, DAWN_FORGE_UPGRADE);

	public static final class_5321<class_1761> CREATIVE_TAB_KEY = class_5321.method_29179(class_7924.field_44688, ExampleMod.id("dawn_star"));

	/**
	 * The same test as isDawnStar(stack), returned as a Predicate; empty stacks are rejected
	 * before the list lookup.
	 */
	public static Predicate<class_1799> isDawnStar() {
		return stack -> !stack.method_7960() && DAWN_STARS.contains(stack.method_7909());
	}

	public static boolean isDawnStar(class_1799 stack) {
		return !stack.method_7960() && DAWN_STARS.contains(stack.method_7909());
	}

	public static boolean isModItem(class_1799 stack) {
		return !stack.method_7960() && ALL_ITEMS.contains(stack.method_7909());
	}

	private static class_1792 register(String name, class_1792 item) {
		// Registers under the mod's namespace from ExampleMod.id and returns the registered item,
		// so each field holds the same instance the registry has.
		return class_2378.method_10230(class_7923.field_41178, ExampleMod.id(name), item);
	}

	/**
	 * Calling this first initializes the class, so all items are registered before the tab that
	 * refers to them is built.
	 */
	public static void register() {
		class_2378.method_39197(class_7923.field_44687, CREATIVE_TAB_KEY, FabricItemGroup.builder()
			.method_47321(class_2561.method_43471("itemGroup.dawn_star_mod_1788780026"))
			.method_47320(() -> new class_1799(ASCENSION_DAWN_STAR))
			.method_47317((params, output) -> {
				// Each run of the entries callback adds one new stack of every item in ALL_ITEMS.
				for (class_1792 item : ALL_ITEMS) {
					output.method_45420(new class_1799(item));
				}
			})
			.method_47324());
	}
}
