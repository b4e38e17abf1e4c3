package cn.lanvovik.dawn_star_mod_1788780026.handler;

import cn.lanvovik.dawn_star_mod_1788780026.item.ModItems;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_219;
import net.minecraft.class_3222;
import net.minecraft.class_39;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_7260;
import net.minecraft.class_77;

public final class ModLootHandler {

	private static final double WITHER_ASCENSION_CHANCE = 0.008;
	private static final double DRAGON_EGG_CHANCE = 0.10;
	private static final double WARDEN_DAWN_FORGE_CHANCE = 0.005;

	public static void init() {
		ServerLivingEntityEvents.AFTER_DEATH.register(ModLootHandler::onAfterDeath);

		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			// Only built-in tables are changed, so tables replaced by a data pack keep their
			// contents.
			if (!source.isBuiltin())
				return;
			if (key.equals(class_39.field_274)) {
				// 星团锻造升级：3% 几率
				tableBuilder.method_336(chancePool(ModItems.STAR_CLUSTER_FORGE_UPGRADE, 0.03f));
				// 永恒晨星之核：1% 几率
				tableBuilder.method_336(chancePool(ModItems.ETERNAL_DAWN_STAR_SHARD, 0.01f));
			} else if (key.equals(class_39.field_38438)) {
				// 锻造升级基座：5% 几率
				tableBuilder.method_336(chancePool(ModItems.SMITHING_UPGRADE_BASE, 0.05f));
			}
		});
	}

	/** 单抽、常数几率的战利品池 */
	private static class_55.class_56 chancePool(class_1935 item, float chance) {
		// One roll with a random-chance condition gives, for example, 0.03 a 3% drop per opening,
		// and each pool rolls on its own.
		return class_55.method_347()
				.method_352(class_44.method_32448(1))
				.method_351(class_77.method_411(item))
				.method_356(class_219.method_932(chance));
	}

	private static void onAfterDeath(class_1309 entity, class_1282 source) {
		// The server-side check keeps drops from being spawned on the client, and the removed
		// check skips entities already gone.
		if (entity.method_37908().field_9236 || entity.method_31481())
			return;
		// Only kills credited to a player roll these drops; environmental deaths give nothing.
		if (!(source.method_5529() instanceof class_3222))
			return;

		if (entity instanceof class_1528) {
			// A uniform float in [0,1) below 0.008 gives a 0.8% chance per Wither kill.
			if (entity.method_59922().method_43057() < WITHER_ASCENSION_CHANCE) {
				spawnDrop(entity, new class_1799(ModItems.ASCENSION_DAWN_STAR));
			}
		} else if (entity instanceof class_1510) {
			if (entity.method_59922().method_43057() < DRAGON_EGG_CHANCE) {
				// The egg spawns as an item, in addition to any egg block placed by the fight.
				spawnDrop(entity, new class_1799(class_1802.field_8840));
			}
		} else if (entity instanceof class_7260) {
			// 监守者：必掉一个锻造升级基座，另有 0.5% 掉落黎明锻造升级
			spawnDrop(entity, new class_1799(ModItems.SMITHING_UPGRADE_BASE));
			if (entity.method_59922().method_43057() < WARDEN_DAWN_FORGE_CHANCE) {
				spawnDrop(entity, new class_1799(ModItems.DAWN_FORGE_UPGRADE));
			}
		}
	}

	private static void spawnDrop(class_1309 entity, class_1799 stack) {
		class_1542 itemEntity = new class_1542(
				entity.method_37908(),
				entity.method_23317(),
				entity.method_23318(),
				entity.method_23321(),
				stack,
				entity.method_59922().method_43059() * 0.1,
				0.2,
				entity.method_59922().method_43059() * 0.1);
		itemEntity.method_6988(); // 默认拾取延迟
		entity.method_37908().method_8649(itemEntity);
	}

	private ModLootHandler() {
	}
}
