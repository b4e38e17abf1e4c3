// Stand-in for the game's net.minecraft.data.DataProvider: only what this mod calls.
package net.minecraft.data;

import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    CompletableFuture<?> run();

    String getName();
}
