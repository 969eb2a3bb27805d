/*
 * Keeps material repair values and an item blacklist as two string lists in a COMMON Forge config
 * under "repair_box", alongside two in-memory caches. Reads build both caches from the config on
 * first use and hand out copies. Setters write the config value and the cache together, while the
 * sync methods replace only the cache, so server-sent lists stay in memory without changing local
 * config. The add, update and remove helpers copy the current list through the getters, so they
 * also trigger the first build.
 */
package com.talvevio.repairbox.config;

import com.talvevio.repairbox.network.RepairBoxNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class RepairBoxConfig {

    /**
     * One material id and its repair value; entries with a blank id or a value of 0 or less are
     * dropped by every path that builds the list.
     */
    public record MaterialEntry(String itemId, int value) {}

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ORE_REPAIR_VALUES;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST_ITEMS;

    /**
     * Shared static caches that the getters copy and the setters and sync methods replace in
     * place.
     */
    private static final List<MaterialEntry> MATERIAL_ENTRIES = new ArrayList<>();
    private static final List<String> BLACKLIST_CACHE = new ArrayList<>();
    /**
     * Set once the caches are built from the config. An empty cache after that is an empty list,
     * not a cache still to build.
     */
    private static boolean cacheBuilt = false;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("repair_box");

        // The validator only requires an "=", so a line such as "a=b" is accepted here and later
        // dropped by parseEntry. In the defaults each block is worth nine of its ingot or gem, for
        // example 500 × 9 = 4500.
        ORE_REPAIR_VALUES = builder
                .comment("Lista de materiales y su valor de reparacion. Formato: modid:item=value")
                .defineListAllowEmpty(
                        "ore_repair_values",
                        List.of(
                                "minecraft:copper_ingot=10",
                                "minecraft:copper_block=90",
                                "minecraft:gold_ingot=20",
                                "minecraft:gold_block=180",
                                "minecraft:iron_ingot=30",
                                "minecraft:iron_block=270",
                                "minecraft:emerald=45",
                                "minecraft:emerald_block=405",
                                "minecraft:diamond=50",
                                "minecraft:diamond_block=450",
                                "minecraft:netherite_ingot=500",
                                "minecraft:netherite_block=4500"
                        ),
                        o -> o instanceof String s && s.contains("=")
                );

        // The validator only requires a ":"; the setters do not repeat this check.
        BLACKLIST_ITEMS = builder
                .comment("Lista negra de items que no deben repararse. Formato: modid:item")
                .defineListAllowEmpty(
                        "blacklist_items",
                        List.of(),
                        o -> o instanceof String s && s.contains(":")
                );

        builder.pop();
        // SPEC is built only after both lists are defined and the section is popped, so it
        // contains both entries.
        SPEC = builder.build();
    }

    /**
     * The config is loaded after this, so the caches are built on the first read, not here.
     */
    public static void register() {
        // Registers the spec as COMMON.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }

    public static List<MaterialEntry> getMaterialEntries() {
        // The first read builds both caches from the config. A synced empty list stays empty.
        if (!cacheBuilt) {
            rebuildCacheFromConfig();
        }
        // Returns a copy, so changes made by the caller never reach the cache.
        return new ArrayList<>(MATERIAL_ENTRIES);
    }

    /**
     * Blank ids and values of 0 or less are ignored without any write; a matching id is replaced
     * in its current position, and a new id is appended at the end.
     */
    public static void addOrUpdateMaterial(String itemId, int value) {
        if (itemId == null || itemId.isBlank()) return;
        if (value <= 0) return;

        List<MaterialEntry> entries = new ArrayList<>(getMaterialEntries());
        boolean found = false;

        for (int i = 0; i < entries.size(); i++) {
            MaterialEntry entry = entries.get(i);
            if (entry.itemId().equals(itemId)) {
                entries.set(i, new MaterialEntry(itemId, value));
                found = true;
                break;
            }
        }

        if (!found) {
            entries.add(new MaterialEntry(itemId, value));
        }

        setMaterialEntries(entries);
    }

    public static void removeMaterial(String itemId) {
        if (itemId == null || itemId.isBlank()) return;

        List<MaterialEntry> entries = new ArrayList<>(getMaterialEntries());
        // Removes every entry with that id, then writes the list even when nothing matched.
        entries.removeIf(entry -> entry.itemId().equals(itemId));
        setMaterialEntries(entries);
    }

    /**
     * Reemplaza los materiales en memoria con los recibidos del servidor,
     * sin tocar los valores de configuracion.
     */
    public static void replaceMaterialEntriesFromSync(List<RepairBoxNetwork.SyncMaterialsPacket.MaterialEntry> syncedEntries) {
        // The caches are built first, so a later read keeps what was synced. Clearing happens
        // before the null check, so a null list leaves the cache empty.
        if (!cacheBuilt) rebuildCacheFromConfig();
        MATERIAL_ENTRIES.clear();

        if (syncedEntries == null) return;

        // Applies the same filters as setMaterialEntries, but leaves ORE_REPAIR_VALUES untouched.
        for (RepairBoxNetwork.SyncMaterialsPacket.MaterialEntry entry : syncedEntries) {
            if (entry == null) continue;
            if (entry.itemId() == null || entry.itemId().isBlank()) continue;
            if (entry.value() <= 0) continue;

            MATERIAL_ENTRIES.add(new MaterialEntry(entry.itemId(), entry.value()));
        }
    }

    /**
     * Actualiza el valor de configuracion y la cache en memoria,
     * descartando entradas nulas, vacias o con valor no positivo.
     */
    public static void setMaterialEntries(List<MaterialEntry> entries) {
        List<String> rawValues = new ArrayList<>();
        List<MaterialEntry> cleanedEntries = new ArrayList<>();

        // For input [("a", 5), ("", 3), ("b", 0)] only "a=5" survives, and it goes to both the
        // config value and the cache.
        for (MaterialEntry entry : entries) {
            if (entry == null) continue;
            if (entry.itemId() == null || entry.itemId().isBlank()) continue;
            if (entry.value() <= 0) continue;

            rawValues.add(entry.itemId() + "=" + entry.value());
            cleanedEntries.add(entry);
        }

        ORE_REPAIR_VALUES.set(rawValues);

        MATERIAL_ENTRIES.clear();
        MATERIAL_ENTRIES.addAll(cleanedEntries);
    }

    public static List<String> getBlacklistedItems() {
        if (!cacheBuilt) {
            rebuildCacheFromConfig();
        }
        return new ArrayList<>(BLACKLIST_CACHE);
    }

    public static boolean isBlacklisted(String itemId) {
        if (itemId == null || itemId.isBlank()) return false;
        // The match is on exact strings, so it depends on case and on the full namespaced id.
        return getBlacklistedItems().contains(itemId);
    }

    public static void addBlacklistedItem(String itemId) {
        if (itemId == null || itemId.isBlank()) return;

        List<String> entries = new ArrayList<>(getBlacklistedItems());
        // Duplicates are skipped, and no config write happens when the id is already listed.
        if (!entries.contains(itemId)) {
            entries.add(itemId);
            setBlacklistedItems(entries);
        }
    }

    public static void removeBlacklistedItem(String itemId) {
        if (itemId == null || itemId.isBlank()) return;

        List<String> entries = new ArrayList<>(getBlacklistedItems());
        // List.remove drops only the first match and returns false when the id is absent, in which
        // case nothing is written.
        if (entries.remove(itemId)) {
            setBlacklistedItems(entries);
        }
    }

    /**
     * Reemplaza la blacklist en memoria con la recibida del servidor,
     * sin tocar los valores de configuracion.
     */
    public static void replaceBlacklistedItemsFromSync(List<String> syncedEntries) {
        // Follows the same order as the material sync, so a later first read cannot overwrite the
        // synced blacklist.
        if (!cacheBuilt) rebuildCacheFromConfig();
        BLACKLIST_CACHE.clear();

        if (syncedEntries == null) return;

        for (String itemId : syncedEntries) {
            if (itemId == null || itemId.isBlank()) continue;
            BLACKLIST_CACHE.add(itemId);
        }
    }

    /**
     * Actualiza el valor de configuracion y la cache en memoria,
     * descartando entradas nulas o vacias.
     */
    public static void setBlacklistedItems(List<String> items) {
        List<String> cleanedItems = new ArrayList<>();

        for (String itemId : items) {
            if (itemId == null || itemId.isBlank()) continue;
            cleanedItems.add(itemId);
        }

        // The config value is set from the filtered list before the cache is refreshed from that
        // same list.
        BLACKLIST_ITEMS.set(cleanedItems);

        BLACKLIST_CACHE.clear();
        BLACKLIST_CACHE.addAll(cleanedItems);
    }

    public static void save() {
        // Sin efecto.
    }

    /**
     * Both caches are rebuilt together, so the first read of either list builds both and sets
     * cacheBuilt.
     */
    private static void rebuildCacheFromConfig() {
        MATERIAL_ENTRIES.clear();
        BLACKLIST_CACHE.clear();

        for (String raw : ORE_REPAIR_VALUES.get()) {
            MaterialEntry parsed = parseEntry(raw);
            if (parsed != null) {
                MATERIAL_ENTRIES.add(parsed);
            }
        }

        // Blacklist values are copied exactly as stored, without the blank filtering that the
        // setters apply.
        BLACKLIST_CACHE.addAll(BLACKLIST_ITEMS.get());
        cacheBuilt = true;
    }

    private static MaterialEntry parseEntry(String raw) {
        if (raw == null) return null;

        String trimmed = raw.trim();
        if (trimmed.isEmpty()) return null;
        if (!trimmed.contains("=")) return null;

        // The limit of 2 keeps any extra "=" in the value, so "a=b=c" yields the value "b=c",
        // which fails to parse, while " minecraft:iron_ingot = 30 " becomes the id
        // "minecraft:iron_ingot" with the value 30.
        String[] split = trimmed.split("=", 2);
        if (split.length != 2) return null;

        String itemId = split[0].trim();
        String valueRaw = split[1].trim();

        // An id that is empty after trimming is rejected; an empty value is caught by parseInt
        // throwing.
        if (itemId.isEmpty()) return null;

        int value;
        try {
            value = Integer.parseInt(valueRaw);
        } catch (NumberFormatException e) {
            return null;
        }

        // Zero and negative values are rejected, as they are everywhere else in this class.
        if (value <= 0) return null;
        return new MaterialEntry(itemId, value);
    }
}
