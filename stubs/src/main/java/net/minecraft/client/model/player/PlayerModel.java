// Stand-in for the game's net.minecraft.client.model.player.PlayerModel: only what this mod names.
package net.minecraft.client.model.player;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;

public class PlayerModel extends Model {
    public PlayerModel(ModelPart root) {
        super(root);
    }
}
