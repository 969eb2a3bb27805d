// Stand-in of Minecraft 1.20.1 (not the real game): an entity is its level here.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;

    protected Entity(Level level) {
        this.level = level;
    }

    /** level() */
    public Level m_9236_() {
        return level;
    }
}
