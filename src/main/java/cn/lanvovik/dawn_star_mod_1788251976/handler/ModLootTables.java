/*
 * Adds rare extra drops to boss kills and extra pools to two structure chest tables. register
 * hooks two events. After a death on the server, onAfterDeath rolls the boss drops and spawnDrop
 * puts them in the world. When loot tables are built, single-roll chance pools from chancePool are
 * appended to the End City treasure and Ancient City tables.
 */
package cn.lanvovik.dawn_star_mod_1788251976.handler;

import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public final class ModLootTables {

	/**
	 * Odds per kill, compared with nextFloat() in [0,1): 0.008 drops on about 8 of 1000 Wither
	 * kills.
	 */
	private static final double WITHER_DAWN_STAR_CHANCE = 0.008;
	private static final double DRAGON_EGG_CHANCE = 0.10;
	private static final double WARDEN_DAWN_FORGE_CHANCE = 0.005;

	public static void register() {
		ServerLivingEntityEvents.AFTER_DEATH.register(ModLootTables::onAfterDeath);

		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			// Tables that a data pack has supplied are left as the pack wrote them.
			if (!source.isBuiltin())
				return;
			// Each withPool adds a separate pool, so the two rolls are independent and one chest
			// can hold both items.
			if (key.equals(BuiltInLootTables.END_CITY_TREASURE)) {
				// 星辰锻造升级：3% 几率
				tableBuilder.withPool(chancePool(ModItems.STAR_FORGE_UPGRADE, 0.03f));
				// 永恒黎明之星碎片：1% 几率
				tableBuilder.withPool(chancePool(ModItems.ETERNAL_DAWN_STAR_FRAGMENT, 0.01f));
			} else if (key.equals(BuiltInLootTables.ANCIENT_CITY)) {
				// 锻造升级模板：5% 几率
				tableBuilder.withPool(chancePool(ModItems.FORGE_UPGRADE_TEMPLATE, 0.05f));
			}
		});
	}

	/** 单抽、常数几率的战利品池 */
	private static LootPool.Builder chancePool(ItemLike item, float chance) {
		// One roll, gated by a random-chance condition on the whole pool: with chance 0.03 the
		// pool yields nothing about 97 times in 100.
		return LootPool.lootPool()
				.setRolls(ConstantValue.exactly(1))
				.add(LootItem.lootTableItem(item))
				.when(LootItemRandomChanceCondition.randomChance(chance));
	}

	private static void onAfterDeath(LivingEntity entity, DamageSource source) {
		// Skips client-side calls and entities already removed from the world.
		if (entity.level().isClientSide() || entity.isRemoved())
			return;
		// Only kills credited to a server player count; a null causing entity also fails the
		// instanceof check.
		if (!(source.getEntity() instanceof ServerPlayer))
			return;

		if (entity instanceof WitherBoss) {
			if (entity.getRandom().nextFloat() < WITHER_DAWN_STAR_CHANCE) {
				spawnDrop(entity, new ItemStack(ModItems.DAWN_STAR));
			}
		} else if (entity instanceof EnderDragon) {
			if (entity.getRandom().nextFloat() < DRAGON_EGG_CHANCE) {
				spawnDrop(entity, new ItemStack(Items.DRAGON_EGG));
			}
		} else if (entity instanceof Warden) {
			// 监守者：必掉一个锻造升级模板，另有 0.5% 掉落黎明锻造升级
			spawnDrop(entity, new ItemStack(ModItems.FORGE_UPGRADE_TEMPLATE));
			// The template above always drops; this extra roll adds the upgrade on about 1 kill in
			// 200.
			if (entity.getRandom().nextFloat() < WARDEN_DAWN_FORGE_CHANCE) {
				spawnDrop(entity, new ItemStack(ModItems.DAWN_FORGE_UPGRADE));
			}
		}
	}

	private static void spawnDrop(LivingEntity entity, ItemStack stack) {
		// Spawns at the dead entity's position with a small random sideways push and a fixed
		// upward speed of 0.2.
		ItemEntity itemEntity = new ItemEntity(
				entity.level(),
				entity.getX(),
				entity.getY(),
				entity.getZ(),
				stack,
				entity.getRandom().nextGaussian() * 0.1,
				0.2,
				entity.getRandom().nextGaussian() * 0.1);
		itemEntity.setDefaultPickUpDelay(); // 默认拾取延迟
		entity.level().addFreshEntity(itemEntity);
	}

	private ModLootTables() {
	}
}
