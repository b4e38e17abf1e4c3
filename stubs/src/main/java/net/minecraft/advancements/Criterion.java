// Stand-in for the game's net.minecraft.advancements.Criterion: only what this mod calls.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

/** A trigger id and its conditions, as written in an advancement's JSON. */
public record Criterion<T>(String trigger, JsonObject conditions) {
}
