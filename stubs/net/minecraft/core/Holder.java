// Stand-in of Minecraft 1.20.1 (not the real game): a registry entry and its key, if registered.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public final class Holder<T> {
    private final Optional<ResourceKey<T>> key;

    public Holder(Optional<ResourceKey<T>> key) {
        this.key = key;
    }

    /** unwrapKey() */
    public Optional<ResourceKey<T>> m_203543_() {
        return key;
    }
}
