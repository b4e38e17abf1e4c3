// Stand-in for the game's net.minecraft.client.resources.model.EquipmentClientInfo: only its layer types used here.
package net.minecraft.client.resources.model;

public final class EquipmentClientInfo {
    public enum LayerType {
        WINGS("wings");

        private final String name;

        LayerType(String name) {
            this.name = name;
        }

        public String getSerializedName() {
            return name;
        }
    }

    private EquipmentClientInfo() {
    }
}
