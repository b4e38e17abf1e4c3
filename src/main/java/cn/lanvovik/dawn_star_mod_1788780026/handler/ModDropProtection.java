/*
 * Stateless helper checked one stack at a time; the empty check runs first, so an empty stack is
 * never counted as protected.
 */
package cn.lanvovik.dawn_star_mod_1788780026.handler;

import cn.lanvovik.dawn_star_mod_1788780026.item.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_9334;

/**
 * 判断物品是否受死亡掉落保护：带不可破坏组件的物品，或永恒晨星之核。
 */
public final class ModDropProtection {

	private ModDropProtection() {
	}

	public static boolean isIndestructibleDrop(class_1799 stack) {
		if (stack.method_7960())
			return false;
		return stack.method_57826(class_9334.field_49630) || stack.method_31574(ModItems.ETERNAL_DAWN_STAR_SHARD);
	}
}
