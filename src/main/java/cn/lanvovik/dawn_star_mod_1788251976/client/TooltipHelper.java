package cn.lanvovik.dawn_star_mod_1788251976.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

/**
 * Word-wraps over-wide tooltip lines at a max pixel width.
 * Hard line breaks (\n) in the source text are kept; every resulting line
 * carries the style of the original Component.
 */
@Environment(EnvType.CLIENT)
public final class TooltipHelper {
	/** Default single-line max pixel width; caller can override. */
	public static final int DEFAULT_MAX_WIDTH = 200;

	/**
	 * Word-wrap a Component into multiple lines based on the {@link Font} max
	 * pixel width. Style copies the original Component.
	 *
	 * @param source   Original tooltip Component (possibly multi-line).
	 * @param maxWidth Max pixel width allowed per line.
	 * @return List of lines after wrap.
	 */
	public static List<Component> wrap(Component source, int maxWidth) {
		Font font = Minecraft.getInstance().font;
		List<Component> wrapped = new ArrayList<>();
		Style style = source.getStyle();
		// A limit of -1 keeps trailing empty strings. For example, "a\n" yields the lines "a" and
		// "". Blank lines survive as empty styled components.
		for (String srcLine : source.getString().split("\n", -1)) {
			if (srcLine.isEmpty()) {
				wrapped.add(Component.literal("").withStyle(style));
				continue;
			}
			wrapLine(srcLine, style, font, maxWidth, wrapped);
		}
		return wrapped;
	}

	/**
	 * Greedy packing: a chunk goes onto the current line unless the line is non-empty and adding
	 * the chunk would exceed maxWidth. A single chunk wider than maxWidth still gets a line of its
	 * own, unsplit.
	 */
	private static void wrapLine(String line, Style style, Font font, int maxWidth, List<Component> out) {
		StringBuilder current = new StringBuilder();
		int i = 0;
		while (i < line.length()) {
			int chunkEnd = nextChunkEnd(line, i);
			String chunk = line.substring(i, chunkEnd);
			if (current.length() > 0
					&& font.width(current.toString() + chunk) > maxWidth) {
				out.add(Component.literal(current.toString()).withStyle(style));
				current.setLength(0);
				// 换行处的空白块直接丢弃，避免新行以空格开头。
				if (chunk.isBlank()) {
					i = chunkEnd;
					continue;
				}
			}
			current.append(chunk);
			i = chunkEnd;
		}
		if (current.length() > 0) {
			out.add(Component.literal(current.toString()).withStyle(style));
		}
	}

	/**
	 * Return end index of next chunk. A word chunk is all consecutive
	 * non-whitespace non-wide chars; a whitespace or wide char forms a
	 * chunk of its own.
	 *
	 * <p>For example {@code "Resistance | F"} gives:
	 * <ul>
	 *   <li>{@code "Resistance"} -- word (stops at space)</li>
	 *   <li>{@code " "}, {@code "|"}, {@code " "} -- single chars</li>
	 *   <li>{@code "F"} -- word</li>
	 * </ul>
	 * Concatenating the result of each chunk = the original line.
	 */
	private static int nextChunkEnd(String line, int start) {
		char c = line.charAt(start);
		// Each wide character is its own chunk, which allows a break between any two CJK
		// characters even when there are no spaces.
		if (Character.isWhitespace(c) || isWide(c)) {
			return start + 1;
		}
		int end = start + 1;
		while (end < line.length()) {
			char next = line.charAt(end);
			if (Character.isWhitespace(next) || isWide(next)) break;
			end++;
		}
		return end;
	}

	/**
	 * CJK / 全角字符范围；这些字符之间允许换行。
	 */
	private static boolean isWide(char c) {
		// The check works on UTF-16 code units. Supplementary characters arrive as surrogates,
		// which lie outside these ranges, so they are treated as word characters.
		return (c >= 0x1100 && c <= 0x115F)
				|| (c >= 0x2E80 && c <= 0xA4CF)
				|| (c >= 0xAC00 && c <= 0xD7A3)
				|| (c >= 0xF900 && c <= 0xFAFF)
				|| (c >= 0xFE30 && c <= 0xFE4F)
				|| (c >= 0xFF00 && c <= 0xFF60)
				|| (c >= 0xFFE0 && c <= 0xFFE6);
	}

	private TooltipHelper() {}
}
