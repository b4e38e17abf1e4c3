// Stand-in for Fabric API's LootTableSource: only what this mod calls.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
    /**
     * No REPLACED constant here, unlike Fabric API.
     */
    VANILLA(true), MOD(true), DATA_PACK(false);

    private final boolean builtin;

    LootTableSource(boolean builtin) {
        this.builtin = builtin;
    }

    public boolean isBuiltin() {
        return builtin;
    }
}
