// Stand-in for the game's net.minecraft.client.gui.GuiGraphicsExtractor: records what it is asked to
// draw (nothing is rasterised).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final List<Drawn> drawn = new ArrayList<>();
    private Drawn.Tooltip pendingTooltip;

    public void fill(int x0, int y0, int x1, int y1, int color) {
        drawn.add(new Drawn.Fill(x0, y0, x1, y1, color));
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        drawn.add(new Drawn.Blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight));
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        drawn.add(new Drawn.Sprite(pipeline, sprite, x, y, width, height));
    }

    public void item(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) drawn.add(new Drawn.Item(stack.copy(), x, y));
    }

    public void text(Font font, Component text, int x, int y, int color) {
        drawn.add(new Drawn.Text(text, x, y, color));
    }

    /** Text centred on x: it starts half its width to the left. */
    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color);
    }

    /** The tooltip drawn on top at the end of this frame; a later call replaces an earlier one. */
    public void setTooltipForNextFrame(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        if (!lines.isEmpty()) pendingTooltip = new Drawn.Tooltip(List.copyOf(lines), x, y);
    }

    /** Ends the frame: records the pending tooltip, if any. */
    public void extractDeferredTooltip() {
        if (pendingTooltip != null) drawn.add(pendingTooltip);
        pendingTooltip = null;
    }

    public List<Drawn> drawn() {
        return drawn;
    }

    /** One recorded draw call. */
    public sealed interface Drawn {
        record Fill(int x0, int y0, int x1, int y1, int color) implements Drawn {
        }

        record Blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                int textureWidth, int textureHeight) implements Drawn {
        }

        record Sprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) implements Drawn {
        }

        record Item(ItemStack stack, int x, int y) implements Drawn {
        }

        record Text(Component text, int x, int y, int color) implements Drawn {
            @Override
            public String toString() {
                return "Text[" + text.getString() + " @" + x + "," + y + "]";
            }
        }

        record Tooltip(List<Component> lines, int x, int y) implements Drawn {
        }
    }
}
