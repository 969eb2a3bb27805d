// Stand-in of Minecraft 1.20.1 (not the real game): the key of a registry entry.
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    /** location() */
    public ResourceLocation m_135782_() {
        return location;
    }
}
