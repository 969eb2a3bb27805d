/*
 * Checks RepairBoxConfig's static lists directly in this JVM, except the parsing test, which plays
 * through the text client. reset puts back three materials (a:a=1, b:b=2, c:c=3) and an empty
 * blacklist before each test, because that static state is shared by every test in the run. The
 * tests keep the stored config values (ORE_REPAIR_VALUES, BLACKLIST_ITEMS) apart from the cached
 * entry lists that sync packets replace.
 */
package com.talvevio.repairbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvevio.repairbox.config.RepairBoxConfig;
import com.talvevio.repairbox.config.RepairBoxConfig.MaterialEntry;
import com.talvevio.repairbox.network.RepairBoxNetwork;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RepairBoxConfigTest {
    @BeforeEach
    void reset() {
        RepairBoxConfig.setMaterialEntries(List.of(new MaterialEntry("a:a", 1), new MaterialEntry("b:b", 2),
                new MaterialEntry("c:c", 3)));
        RepairBoxConfig.setBlacklistedItems(List.of());
    }

    @Test
    void parsingKeepsOnlyIdValueLinesWithAPositiveValue(@TempDir Path game) throws Exception {
        // Of these seven entries only iron_ingot=30, trimmed, and diamond=50 survive. A missing
        // value, two "=" signs, zero, a negative value and a blank id are each dropped. The two
        // survivors fill rows at y 53 and 71, and there is no third row at y 89.
        TextClient.writeConfig(game, "\" minecraft:iron_ingot = 30 \", \"minecraft:stick\", \"minecraft:emerald=4=1\", "
                + "\"minecraft:gold_ingot=0\", \"minecraft:copper_ingot=-2\", \"=5\", \"minecraft:diamond=50\"", "");
        String out = TextClient.play(game, "creative", "give repairbox:repair_box", "use", "click 335 44", "look")[5];
        assertTrue(out.contains("item 1 minecraft:iron_ingot at 164,53\n  text \"= 30\"")
                && out.contains("item 1 minecraft:diamond at 164,71\n  text \"= 50\"") && !out.contains(",89"), out);
    }

    @Test
    void addOrUpdateKeepsThePositionAndRemoveDrops() {
        // Updating b:b keeps it in second place and the new d:d is appended. A value of 0 and a
        // blank id change nothing, and c:c is removed, giving a:a=1, b:b=9, d:d=4 in both the
        // entries and the stored strings.
        RepairBoxConfig.addOrUpdateMaterial("b:b", 9);
        RepairBoxConfig.addOrUpdateMaterial("d:d", 4);
        RepairBoxConfig.addOrUpdateMaterial("a:a", 0);
        RepairBoxConfig.addOrUpdateMaterial(" ", 5);
        RepairBoxConfig.removeMaterial("c:c");
        assertEquals(List.of(new MaterialEntry("a:a", 1), new MaterialEntry("b:b", 9), new MaterialEntry("d:d", 4)),
                RepairBoxConfig.getMaterialEntries());
        assertEquals(List.of("a:a=1", "b:b=9", "d:d=4"), RepairBoxConfig.ORE_REPAIR_VALUES.get());
    }

    @Test
    void syncReplacesTheCacheWithoutBlankIdsOrValuesOfZeroAndLeavesTheConfig() {
        // Only x:y=5 remains, since the null, the blank id and the zero value are skipped. The
        // stored strings keep the reset values, so a sync changes only the cache.
        RepairBoxConfig.replaceMaterialEntriesFromSync(Arrays.asList(
                new RepairBoxNetwork.SyncMaterialsPacket.MaterialEntry("x:y", 5), null,
                new RepairBoxNetwork.SyncMaterialsPacket.MaterialEntry(" ", 3),
                new RepairBoxNetwork.SyncMaterialsPacket.MaterialEntry("x:z", 0)));
        assertEquals(List.of(new MaterialEntry("x:y", 5)), RepairBoxConfig.getMaterialEntries());
        assertEquals(List.of("a:a=1", "b:b=2", "c:c=3"), RepairBoxConfig.ORE_REPAIR_VALUES.get());
    }

    @Test
    void anEmptySyncedListStaysEmptyAndKeepsTheOtherSyncedList() {
        // Each sync replaces only its own list. An empty material sync leaves the synced blacklist
        // intact, and an empty blacklist sync leaves the synced materials intact.
        RepairBoxConfig.replaceBlacklistedItemsFromSync(List.of("x:z"));
        RepairBoxConfig.replaceMaterialEntriesFromSync(List.of());
        assertEquals(List.of(), RepairBoxConfig.getMaterialEntries());
        assertEquals(List.of("x:z"), RepairBoxConfig.getBlacklistedItems());
        RepairBoxConfig.replaceMaterialEntriesFromSync(List.of(new RepairBoxNetwork.SyncMaterialsPacket.MaterialEntry("x:y", 5)));
        RepairBoxConfig.replaceBlacklistedItemsFromSync(List.of());
        assertEquals(List.of(), RepairBoxConfig.getBlacklistedItems());
        assertEquals(List.of(new MaterialEntry("x:y", 5)), RepairBoxConfig.getMaterialEntries());
    }

    @Test
    void blacklistAddsOnceRemovesAndMatchesExactly() {
        // Adding the same id twice keeps one entry. Matching is exact and case-sensitive, so
        // neither a different case nor a prefix of the id counts.
        RepairBoxConfig.addBlacklistedItem("minecraft:iron_sword");
        RepairBoxConfig.addBlacklistedItem("minecraft:iron_sword");
        RepairBoxConfig.addBlacklistedItem("minecraft:stick");
        RepairBoxConfig.removeBlacklistedItem("minecraft:stick");
        assertEquals(List.of("minecraft:iron_sword"), RepairBoxConfig.BLACKLIST_ITEMS.get());
        assertTrue(RepairBoxConfig.isBlacklisted("minecraft:iron_sword"));
        assertFalse(RepairBoxConfig.isBlacklisted("minecraft:Iron_Sword"));
        assertFalse(RepairBoxConfig.isBlacklisted("minecraft:iron"));
    }

    @Test
    void aPlayerNotInCreativeChangesNothing() {
        // new Minecraft() sets the static instance that m_91087_ returns. The player made here is
        // never put in creative, so all four handlers must leave both lists as reset and open no
        // menu, and containerMenu stays null.
        new Minecraft();
        ServerPlayer player = new ServerPlayer(new Level(false));
        NetworkEvent.Context context = new NetworkEvent.Context(player);
        RepairBoxNetwork.AddOrUpdateMaterialPacket.handle(new RepairBoxNetwork.AddOrUpdateMaterialPacket("d:d", 4), () -> context);
        RepairBoxNetwork.DeleteMaterialPacket.handle(new RepairBoxNetwork.DeleteMaterialPacket("a:a"), () -> context);
        RepairBoxNetwork.AddBlacklistItemPacket.handle(new RepairBoxNetwork.AddBlacklistItemPacket("e:e"), () -> context);
        RepairBoxNetwork.OpenConfigMenuPacket.handle(new RepairBoxNetwork.OpenConfigMenuPacket(), () -> context);
        assertEquals(List.of("a:a=1", "b:b=2", "c:c=3"), RepairBoxConfig.ORE_REPAIR_VALUES.get());
        assertEquals(List.of(), RepairBoxConfig.BLACKLIST_ITEMS.get());
        assertEquals(null, player.containerMenu);
    }
}
