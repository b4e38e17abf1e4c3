// Stand-in for the game's com.mojang.blaze3d.pipeline.RenderPipeline: only its name (nothing is drawn).
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

public record RenderPipeline(Identifier location) {
    @Override
    public String toString() {
        return location.toString();
    }
}
