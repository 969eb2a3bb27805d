// Stand-in of Minecraft 1.20.1 (not the real game): an item, its count, damage and tag.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * Mutable stack of an item, count, damage and tag.
 */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    /** getItem: null for an empty stack. */
    public Item m_41720_() {
        // Minecraft's getItem returns the air item for an empty stack, never null.
        return m_41619_() ? null : item;
    }

    /** is(Item) */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** getItemHolder */
    public Holder<Item> m_220173_() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
        return new Holder<>(Optional.ofNullable(id).map(ResourceKey::new));
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** shrink */
    public void m_41774_(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        return m_41619_() ? 64 : item.getMaxStackSize();
    }

    /** isDamageableItem */
    public boolean m_41763_() {
        return !m_41619_() && item.getMaxDamage() > 0;
    }

    /** getDamageValue */
    public int m_41773_() {
        return damage;
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        // Damage lives in its own field here; Minecraft keeps it in the tag under Damage, so here
        // getTag stays null.
        this.damage = Math.max(0, damage);
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public CompoundTag getTag() {
        return tag;
    }

    /** setTag */
    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    /** copy: the tag is copied too. */
    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    /** getHoverName: the translation of item.namespace.path */
    public Component m_41786_() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
        return Component.m_237115_("item." + id.getNamespace() + "." + id.getPath());
    }

    /** The hover name, then the lines the item appends. */
    public List<Component> getTooltipLines(Level level) {
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        item.m_7373_(this, level, lines, TooltipFlag.NORMAL);
        return lines;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && a.damage == b.damage && Objects.equals(a.tag, b.tag);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a != null && b != null && (a.m_41619_() && b.m_41619_()
                || isSameItemSameTags(a, b) && a.m_41613_() == b.m_41613_());
    }

    public CompoundTag save() {
        CompoundTag nbt = new CompoundTag();
        nbt.putString("id", BuiltInRegistries.f_257033_.m_7981_(item).toString());
        // Minecraft saves Count as a byte and keeps Damage inside tag, not beside it.
        nbt.m_128405_("Count", count);
        nbt.m_128405_("Damage", damage);
        if (tag != null) {
            nbt.m_128365_("tag", tag.copy());
        }
        return nbt;
    }

    public static ItemStack of(CompoundTag nbt) {
        // An id that is no valid location throws here; Minecraft's of catches this and returns the
        // empty stack.
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(nbt.getString("id")));
        if (item == null) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, nbt.m_128451_("Count"));
        stack.damage = nbt.m_128451_("Damage");
        stack.tag = nbt.m_128441_("tag") ? nbt.m_128469_("tag").copy() : null;
        return stack;
    }

    /** count, id, and damage where there is some */
    @Override
    public String toString() {
        if (m_41619_()) {
            return "empty";
        }
        return count + " " + BuiltInRegistries.f_257033_.m_7981_(item) + (damage > 0 ? " damage " + damage : "");
    }
}
