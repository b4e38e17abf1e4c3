// Stand-in for the game's net.minecraft.client.renderer.entity.EntityRendererProvider: only its Context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;

public interface EntityRendererProvider {
    /** What renderers are built from: the baked models and the equipment renderer. */
    class Context {
        private final EntityModelSet modelSet;
        private final EquipmentLayerRenderer equipmentRenderer;

        public Context(EntityModelSet modelSet, EquipmentLayerRenderer equipmentRenderer) {
            this.modelSet = modelSet;
            this.equipmentRenderer = equipmentRenderer;
        }

        public EntityModelSet getModelSet() {
            return modelSet;
        }

        public EquipmentLayerRenderer getEquipmentRenderer() {
            return equipmentRenderer;
        }
    }
}
