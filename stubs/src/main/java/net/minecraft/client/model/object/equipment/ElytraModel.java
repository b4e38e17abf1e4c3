// Stand-in for the game's net.minecraft.client.model.object.equipment.ElytraModel: only what this mod calls.
package net.minecraft.client.model.object.equipment;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;

public class ElytraModel extends Model {
    public ElytraModel(ModelPart root) {
        super(root);
    }
}
