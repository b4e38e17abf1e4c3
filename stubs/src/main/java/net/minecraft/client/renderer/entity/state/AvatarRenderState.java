// Stand-in for the game's net.minecraft.client.renderer.entity.state.AvatarRenderState: only what this mod reads.
package net.minecraft.client.renderer.entity.state;

/** What a player renderer needs of one player for one frame. */
public class AvatarRenderState {
    public static final int NO_OUTLINE = 0;
    public int id;
    public boolean isInvisible;
    public boolean isBaby;
    public int outlineColor = NO_OUTLINE;
}
