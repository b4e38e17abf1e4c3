// Stand-in for the game's net.minecraft.network.protocol.game.ClientboundUpdateRecipesPacket: the loaded
// recipes sent to a joining player, each as its id, its serializer's id, then its serializer's stream codec.
package net.minecraft.network.protocol.game;

import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.Unpooled;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * The game's packet of this name carries recipe property sets and stonecutter recipes, not every
 * recipe; this stub sends each recipe whole through its serializer's stream codec.
 */
public record ClientboundUpdateRecipesPacket(List<RecipeHolder<?>> recipes) {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public byte[] write() {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        buf.writeVarInt(recipes.size());
        for (RecipeHolder<?> holder : recipes) {
            RecipeSerializer<?> serializer = holder.value().getSerializer();
            buf.writeUtf(holder.id().identifier().toString());
            buf.writeUtf(BuiltInRegistries.RECIPE_SERIALIZER.getKey(serializer).toString());
            ((StreamCodec) serializer.streamCodec()).encode(buf, holder.value());
        }
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return bytes;
    }

    public static ClientboundUpdateRecipesPacket read(byte[] data) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(data));
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        for (int i = buf.readVarInt(); i > 0; i--) {
            ResourceKey<Recipe<?>> id = ResourceKey.create(Registries.RECIPE, Identifier.parse(buf.readUtf()));
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(buf.readUtf()));
            recipes.add(new RecipeHolder<>(id, serializer.streamCodec().decode(buf)));
        }
        if (buf.readableBytes() > 0) throw new IllegalStateException("Recipes left " + buf.readableBytes() + " bytes");
        return new ClientboundUpdateRecipesPacket(recipes);
    }
}
