/*
 * Static helper with no instances; grant builds the id from ExampleMod.MOD_ID and the given path.
 */
package cn.lanvovik.dawn_star_mod_1788780026.handler;

import cn.lanvovik.dawn_star_mod_1788780026.ExampleMod;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

/**
 * 授予本模组进度的指定条件；进度不存在时不做任何事。
 */
public final class ModAdvancements {

	private ModAdvancements() {
	}

	public static void grant(class_3222 player, String path, String criterion) {
		// A null player, a null level, or a level with field_9236 set returns before any lookup.
		if (player == null || player.method_37908() == null || player.method_37908().field_9236)
			return;
		class_2960 id = class_2960.method_60655(ExampleMod.MOD_ID, path);
		class_8779 holder = player.field_13995.method_3851().method_12896(id);
		if (holder != null) {
			player.method_14236().method_12878(holder, criterion);
		}
	}
}
