/*
 * An item whose tooltip always shows one line from loreKey in its own color, then one line per use
 * key, all in the fixed style class_124.field_1080. The keys and the color are fixed when the item
 * is built.
 */
package cn.lanvovik.dawn_star_mod_1788780026.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class ColoredLoreItem extends class_1792 {
	private final String loreKey;
	private final class_124 color;
	private final String[] useKeys;

	public ColoredLoreItem(class_1792.class_1793 properties, String loreKey, class_124 color) {
		// Passes an empty useKeys array, so the tooltip loop adds nothing after the lore line.
		this(properties, loreKey, color, new String[0]);
	}

	public ColoredLoreItem(class_1792.class_1793 properties, String loreKey, class_124 color, String... useKeys) {
		super(properties);
		this.loreKey = loreKey;
		this.color = color;
		this.useKeys = useKeys;
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipComponents, class_1836 tooltipFlag) {
		tooltipComponents.add(class_2561.method_43471(this.loreKey).method_27692(this.color));
		for (String useKey : this.useKeys) {
			tooltipComponents.add(class_2561.method_43471(useKey).method_27692(class_124.field_1080));
		}
	}
}
