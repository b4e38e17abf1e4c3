// Stand-in for the game's net.minecraft.client.model.Model: a baked model's root part (no geometry).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class Model {
    protected final ModelPart root;

    public Model(ModelPart root) {
        this.root = root;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + root.layer() + "]";
    }
}
