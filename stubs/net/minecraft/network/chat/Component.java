// Stand-in of Minecraft 1.20.1 (not the real game): text that getString() resolves.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    /** translatable(String) */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }

    /** translatable(String, Object...) */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    /** empty() */
    static MutableComponent m_237119_() {
        return new MutableComponent(null);
    }
}
