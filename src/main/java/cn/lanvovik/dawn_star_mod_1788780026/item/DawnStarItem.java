/*
 * An item class shared by the three dawn star variants, each with its own glint flag and enchant
 * value. Its tooltip depends on which variant the stack is. method_7851 picks a lore key, then
 * adds status lines through addKeyedStatus and a resistance percentage through addMagicResistance.
 * For the ascension star it also adds a remaining-durability line. Key names and on/off states
 * come from PlayerAbilityToggles each time the tooltip is built, so they follow the current
 * toggles.
 */
package cn.lanvovik.dawn_star_mod_1788780026.item;

import cn.lanvovik.dawn_star_mod_1788780026.handler.PlayerAbilityToggles;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class DawnStarItem extends class_1792 {
	private final boolean glint;
	private final int enchantValue;

	public DawnStarItem(class_1792.class_1793 properties, boolean glint, int enchantValue) {
		super(properties);
		this.glint = glint;
		this.enchantValue = enchantValue;
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		// A true glint flag forces the effect; otherwise the superclass rule decides.
		return this.glint || super.method_7886(stack);
	}

	@Override
	public int method_7837() {
		return this.enchantValue;
	}

	@Override
	public boolean method_7870(class_1799 stack) {
		// Needs both a positive enchantValue and method_7963 true for the stack; with the values
		// set in ModItems, only the ascension star (10) can pass.
		return this.enchantValue > 0 && stack.method_7963();
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipComponents, class_1836 tooltipFlag) {
		boolean ascension = stack.method_31574(ModItems.ASCENSION_DAWN_STAR);
		boolean eternal = stack.method_31574(ModItems.ETERNAL_DAWN_STAR);
		boolean primal = stack.method_31574(ModItems.PRIMAL_DAWN_STAR);
		String loreKey;
		if (ascension) {
			loreKey = ModItems.LORE_ASCENSION;
		} else if (eternal) {
			loreKey = ModItems.LORE_ETERNAL;
		} else {
			// Any stack that is neither ascension nor eternal gets the primal lore, but the
			// feature lines below still need one of the three flags.
			loreKey = ModItems.LORE_PRIMAL;
		}
		tooltipComponents.add(class_2561.method_43471(loreKey).method_27692(class_124.field_1065));

		if (ascension || eternal || primal) {
			addKeyedStatus(tooltipComponents, "feature.flight", PlayerAbilityToggles.keyFlightName(), PlayerAbilityToggles.flightView());
			addKeyedStatus(tooltipComponents, "feature.particles", PlayerAbilityToggles.keyParticlesName(), PlayerAbilityToggles.particlesView());
		}
		if (eternal) {
			addKeyedStatus(tooltipComponents, "feature.immunity_partial", PlayerAbilityToggles.keyImmunityName(), PlayerAbilityToggles.immunityView());
		}
		if (primal) {
			addKeyedStatus(tooltipComponents, "feature.resistance", PlayerAbilityToggles.keyResistanceName(), PlayerAbilityToggles.resistanceView());
			addKeyedStatus(tooltipComponents, "feature.immunity_full", PlayerAbilityToggles.keyImmunityName(), PlayerAbilityToggles.immunityView());
		}
		// The else-if means a stack gets at most one percentage: 25 for eternal or 50 for primal.
		if (eternal) {
			addMagicResistance(tooltipComponents, 25);
		} else if (primal) {
			addMagicResistance(tooltipComponents, 50);
		}
		if (ascension) {
			int maxDurability = stack.method_7936();
			// Clamped at zero so the count never goes negative; e.g. 20000 max with method_7919 at
			// 500 shows 19500 of 20000.
			int remaining = Math.max(0, maxDurability - stack.method_7919());
			class_5250 durabilityLine = class_2561.method_43469("tooltip.dawn_star_mod_1788780026.feature.durability", remaining, maxDurability);
			durabilityLine.method_27692(class_124.field_1080);
			tooltipComponents.add(durabilityLine);
		}
	}

	/**
	 * Picks the on or off key from enabled, then fills the feature's key, built from the mod's
	 * tooltip prefix plus suffix, with keyName and that state as its two arguments.
	 */
	private static void addKeyedStatus(List<class_2561> tooltipComponents, String suffix, String keyName, boolean enabled) {
		class_5250 state = class_2561.method_43471(enabled ? "tooltip.dawn_star_mod_1788780026.feature.state.on" : "tooltip.dawn_star_mod_1788780026.feature.state.off");
		tooltipComponents.add(class_2561.method_43469("tooltip.dawn_star_mod_1788780026." + suffix, keyName, state).method_27692(class_124.field_1080));
	}

	private static void addMagicResistance(List<class_2561> tooltipComponents, int percent) {
		tooltipComponents.add(class_2561.method_43469("tooltip.dawn_star_mod_1788780026.feature.magic_resistance", percent).method_27692(class_124.field_1080));
	}
}
