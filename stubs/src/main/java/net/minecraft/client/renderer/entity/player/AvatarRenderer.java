// Stand-in for the game's net.minecraft.client.renderer.entity.player.AvatarRenderer: the player renderer.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.CapeLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

public class AvatarRenderer extends LivingEntityRenderer<Player, AvatarRenderState, PlayerModel> {
    private static final Identifier SKIN = Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png");

    public AvatarRenderer(EntityRendererProvider.Context context) {
        super(context, new PlayerModel(context.getModelSet().bakeLayer(ModelLayers.PLAYER)));
        // Only a cape layer is added; the game's player renderer also adds armor, held item and
        // wings layers.
        addLayer(new CapeLayer(this, context.getModelSet()));
    }

    public AvatarRenderState createRenderState() {
        return new AvatarRenderState();
    }

    /** Players are never babies; invisibility comes from the effect; nothing glows here. */
    public void extractRenderState(Player player, AvatarRenderState state, float partialTick) {
        state.id = player.getId();
        state.isInvisible = player.hasEffect(MobEffects.INVISIBILITY);
        state.isBaby = false;
        state.outlineColor = AvatarRenderState.NO_OUTLINE;
    }

    @Override
    protected Identifier getTextureLocation(AvatarRenderState state) {
        // One fixed skin for all; the game uses each player's own skin.
        return SKIN;
    }

    @Override
    protected boolean isInvisible(AvatarRenderState state) {
        return state.isInvisible;
    }

    @Override
    protected int outlineColor(AvatarRenderState state) {
        return state.outlineColor;
    }
}
