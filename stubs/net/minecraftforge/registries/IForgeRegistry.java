// Stand-in of Forge 47 (not the real loader): a registry that DeferredRegister fills.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    void register(ResourceLocation id, T value);
}
