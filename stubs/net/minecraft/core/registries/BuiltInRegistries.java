// Stand-in of Minecraft 1.20.1 (not the real game): the item registry holds the vanilla items the
// text client can give, with their real durability and equipment slot; mods add theirs.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    /** ITEM */
    public static final Registry<Item> f_257033_ = new Registry<>();
    /**
     * Starts empty, unlike the game's menu registry, which already holds the vanilla menu types,
     * so load() lists only the menus a mod registers.
     */
    public static final Registry<MenuType<?>> MENU = new Registry<>();

    static {
        for (String metal : new String[] {"copper", "gold", "iron", "netherite"}) {
            item(metal + "_ingot", new Item.Properties());
            item(metal + "_block", new Item.Properties());
        }
        for (String gem : new String[] {"emerald", "diamond"}) {
            item(gem, new Item.Properties());
            item(gem + "_block", new Item.Properties());
        }
        item("stick", new Item.Properties());
        item("iron_sword", new Item.Properties().durability(250));
        item("iron_pickaxe", new Item.Properties().durability(250));
        item("diamond_sword", new Item.Properties().durability(1561));
        item("diamond_pickaxe", new Item.Properties().durability(1561));
        item("iron_helmet", new Item.Properties().durability(165).equipmentSlot(EquipmentSlot.HEAD));
        item("iron_chestplate", new Item.Properties().durability(240).equipmentSlot(EquipmentSlot.CHEST));
        item("iron_leggings", new Item.Properties().durability(225).equipmentSlot(EquipmentSlot.LEGS));
        item("iron_boots", new Item.Properties().durability(195).equipmentSlot(EquipmentSlot.FEET));
    }

    private BuiltInRegistries() {
    }

    private static void item(String path, Item.Properties properties) {
        f_257033_.register(new ResourceLocation("minecraft", path), new Item(properties));
    }
}
