// Stand-in for the game's net.minecraft.util.Unit: only what this mod calls.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public enum Unit {
    INSTANCE;

    public static final Codec<Unit> CODEC = Codec.of(u -> new JsonObject(), json -> INSTANCE);
}
