/*
 * One-method contract taking a class_1282 source and a float amount.
 */
package cn.lanvovik.dawn_star_mod_1788780026.handler;

import net.minecraft.class_1282;

/**
 * 执行原版 {@code actuallyHurt} 的调用接口。
 */
public interface LivingHurtCaller {
	void dawnStar$runVanillaActuallyHurt(class_1282 source, float amount);
}
