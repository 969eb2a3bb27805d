// Stand-in of Minecraft 1.20.1 (not the real game): named NBT values (compounds, ints, strings).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    /** put */
    public void m_128365_(String key, Tag value) {
        tags.put(key, value);
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    /** contains */
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** getInt: 0 when absent. */
    public int m_128451_(String key) {
        return tags.get(key) instanceof Integer value ? value : 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof String value ? value : "";
    }

    /** getCompound: a new empty compound when absent. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Prints a Java map such as {Damage=3}, not the game's SNBT form {Damage:3}.
        return tags.toString();
    }
}
