// Stand-in of Minecraft 1.20.1 (not the real game): an int that a menu syncs to the client.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    /** get */
    public abstract int m_6501_();

    /** set */
    public abstract void m_6422_(int value);
}
