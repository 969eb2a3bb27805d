/*
 * Drives the built game end to end: each test starts a fresh client in a temporary game folder,
 * types commands through TextClient.play, and asserts on the text each command printed, where
 * out[i] belongs to the i-th command and out[0] to loading. The config file in that folder is read
 * with config or replaced with writeConfig between runs. Because the folder is reused within a
 * test, a config changed by one play is what the next play in the same test loads.
 */
package com.talvevio.repairbox;

import static com.talvevio.repairbox.TextClient.config;
import static com.talvevio.repairbox.TextClient.play;
import static com.talvevio.repairbox.TextClient.writeConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test for each job, played through the text client as a player plays it. The box screen sits
 * at 125,34: charge button 213,96, repair button 283,96, config 330,39, blacklist 330,63, "?" 221,56.
 * The config and blacklist screens sit at 152,24: return 329,28, confirm 304,112, delete buttons
 * x 278 on rows y 55, 73, 91.
 */
class JobsTest {
    /**
     * JUnit gives each test method its own folder, so a config written or edited in one test never
     * leaks into another.
     */
    @TempDir
    Path game;

    @Test
    void loadingRegistersTheItemMenusScreensAndConfig() throws Exception {
        // With no commands, out holds only index 0, the text printed while loading.
        String[] out = play(game);
        assertTrue(out[0].contains("item repairbox:repair_box"), out[0]);
        for (String menu : new String[] {"repair_box_menu", "repair_box_config_menu", "repair_box_blacklist_menu"}) {
            assertTrue(out[0].contains("menu repairbox:" + menu + " with a screen"), out[0]);
        }
        // The config file already exists after a bare start and holds the default iron ingot value
        // of 30, so loading writes the defaults out.
        assertTrue(config(game).contains("\"minecraft:iron_ingot=30\""));
    }

    @Test
    void theBoxStacksToOneAndShowsItsTooltip() throws Exception {
        // Asking for 2 boxes fills slots 0 and 1 with one each, which shows the stack limit of
        // one; out[3] joins the tooltip lines with " | ", and the empty part is a blank line
        // between the two sentences.
        String[] out = play(game, "give repairbox:repair_box 2", "inv", "tooltip");
        assertTrue(out[2].contains("slot 0: 1 repairbox:repair_box") && out[2].contains("slot 1: 1 repairbox:repair_box"));
        assertEquals("Repair Box | Turns ore into repair points. |  | Spend the points on a tool's damage.\n", out[3]);
    }

    @Test
    void usingTheBoxOpensItsScreenUntilTheBoxIsNoLongerHeld() throws Exception {
        // select 1 moves the held hotbar slot off the box, and out[4] shows that this alone closes
        // the screen, with no close command.
        String[] out = play(game, "give repairbox:repair_box", "use", "look", "select 1", "look");
        assertTrue(out[2].contains("screen: Repair Box"));
        assertTrue(out[3].contains("(RepairBoxScreen)"));
        assertTrue(out[4].contains("screen closed"));
        assertEquals("no screen\n", out[5]);
    }

    @Test
    void shiftClickFillsTheBoxSlotsAndEmptiesThemBack() throws Exception {
        // Menu slots 35, 36 and 37 hold the ingots, pickaxe and stick in the order they were
        // given. Slot 5 is the box's material slot and slot 6 its tool slot. The stick is refused
        // because it is neither a configured material nor damaged, and shift 5 sends the ingots
        // back out.
        String[] out = play(game, "give repairbox:repair_box", "give minecraft:iron_ingot 5",
                "give minecraft:diamond_pickaxe 1 200", "give minecraft:stick", "use",
                "shift 35", "shift 36", "shift 37", "shift 5", "look");
        assertTrue(out[6].contains("moved 5 minecraft:iron_ingot"));
        assertTrue(out[7].contains("moved 1 minecraft:diamond_pickaxe"));
        assertTrue(out[8].contains("nothing moved"));
        assertTrue(out[9].contains("moved 5 minecraft:iron_ingot"));
        assertTrue(out[10].contains("slot 6: 1 minecraft:diamond_pickaxe damage 200"));
        assertFalse(out[10].contains("slot 5:"));
    }

    @Test
    void chargeTurnsOreIntoStoredPoints() throws Exception {
        // 5 ingots at the default 30 each preview as +150 before charging. After the click, 150 /
        // 15000 is stored and slot 5 is empty, so the whole stack was used.
        String[] out = play(game, "give repairbox:repair_box", "give minecraft:iron_ingot 5", "use",
                "shift 35", "look", "click 213 96", "look");
        assertTrue(out[5].contains("text \"+150\"") && out[5].contains("text \"0 / 15000\""), out[5]);
        assertTrue(out[7].contains("text \"150 / 15000\"") && !out[7].contains("slot 5:"), out[7]);
    }

    @Test
    void repairSpendsStoredPointsOnTheToolsDamage() throws Exception {
        // 150 points are charged and then the pickaxe with damage 200 goes to slot 6. The +150
        // preview at the repair button is what a repair restores, and clicking it leaves damage
        // 200 - 150 = 50 and 0 points.
        String[] out = play(game, "give repairbox:repair_box", "give minecraft:iron_ingot 5",
                "give minecraft:diamond_pickaxe 1 200", "use", "shift 35", "click 213 96", "shift 36", "look",
                "click 283 96", "look");
        assertTrue(out[8].contains("text \"+150\" at 283,87"), out[8]);
        assertTrue(out[10].contains("slot 6: 1 minecraft:diamond_pickaxe damage 50"), out[10]);
        assertTrue(out[10].contains("text \"0 / 15000\""), out[10]);
    }

    @Test
    void theBoxKeepsItsSlotsAndPointsWhenOpenedAgain() throws Exception {
        // 13 ingots × 30 = 390 points. Closing and using the box again brings back both the tool
        // slot and the total. inv shows StoredRepair=390 on the box item itself, so the points are
        // kept on the box stack.
        String[] out = play(game, "give repairbox:repair_box", "give minecraft:iron_ingot 13",
                "give minecraft:diamond_pickaxe 1 9", "use", "shift 35", "click 213 96", "shift 36", "close",
                "use", "look", "inv");
        assertTrue(out[8].contains("screen closed"));
        assertTrue(out[10].contains("slot 6: 1 minecraft:diamond_pickaxe damage 9"), out[10]);
        assertTrue(out[10].contains("text \"390 / 15000\""), out[10]);
        assertTrue(out[11].contains("StoredRepair=390"), out[11]);
    }

    @Test
    void helpTooltipListsTheConfiguredMaterialsOrSaysThereAreNone() throws Exception {
        // look 222 57 hovers just inside the "?" button at 221,56. The tooltip lists every default
        // material with its value, from Copper Ingot: 10 through Block of Netherite: 4500.
        String[] out = play(game, "give repairbox:repair_box", "use", "look 222 57");
        assertTrue(out[3].contains("tooltip at 222,57: Repair materials: | Copper Ingot: 10 | Block of Copper: 90"), out[3]);
        assertTrue(out[3].contains("| Block of Netherite: 4500\n"), out[3]);

        // Empty material and blacklist lists take effect at the next play's loading and turn the
        // tooltip into the none-configured message.
        writeConfig(game, "", "");
        out = play(game, "give repairbox:repair_box", "use", "look 222 57");
        assertTrue(out[3].contains("tooltip at 222,57: No repair materials are configured"), out[3]);
    }

    @Test
    void materialsScreenAddsAndDeletesAndFollowsEachChange() throws Exception {
        // Creative mode is needed for the config button. The stick is sent to the input, given the
        // value 77 and confirmed, which raises the counter to 1/11. Deleting the first row, the
        // default Copper Ingot, drops it back to 1/10 with the copper block first. The config file
        // follows both changes, and after returning at 333,30 the box tooltip shows the new list.
        String[] out = play(game, "creative", "give repairbox:repair_box", "give minecraft:stick", "use",
                "click 335 44", "shift 29", "type 77", "click 310 115", "look", "click 281 58", "look",
                "click 333 30", "look 222 57");
        assertTrue(out[5].contains("screen: Repair Materials"));
        assertTrue(out[9].contains("text \"1/11\""), out[9]);
        assertTrue(out[11].contains("text \"1/10\"") && out[11].contains("item 1 minecraft:copper_block at 164,53"), out[11]);
        assertTrue(config(game).contains("\"minecraft:gold_ingot=20\", \"minecraft:gold_block=180\""));
        assertTrue(config(game).contains("\"minecraft:stick=77\"]") && !config(game).contains("copper_ingot"));
        assertTrue(out[12].contains("screen: Repair Box"));
        assertTrue(out[13].contains("| Stick: 77") && !out[13].contains("Copper Ingot"), out[13]);
    }

    @Test
    void blacklistScreenAddsAndDeletesAndTheBoxRefusesBlacklistedTools() throws Exception {
        // The first sword sits in tool slot 6 with 150 points stored when the iron sword is added
        // on the blacklist screen. Back on the box screen, repair then leaves damage 100 and 150
        // points untouched, and shift-clicking the second sword moves nothing. Deleting the entry
        // at 281,58 empties blacklist_items in the config.
        String[] out = play(game, "creative", "give repairbox:repair_box", "give minecraft:iron_ingot 5",
                "give minecraft:iron_sword 1 100", "give minecraft:iron_sword 1 100", "use", "shift 35",
                "click 213 96", "shift 36", "click 335 68", "shift 31", "click 310 115", "look",
                "click 333 30", "click 283 96", "shift 37", "look", "click 335 68", "click 281 58", "look");
        assertTrue(out[10].contains("screen: Repair Blacklist"));
        assertTrue(out[13].contains("text \"Iron Sword\""), out[13]);
        assertTrue(out[14].contains("screen: Repair Box"));
        assertTrue(out[16].contains("nothing moved"), out[16]);
        assertTrue(out[17].contains("slot 6: 1 minecraft:iron_sword damage 100") && out[17].contains("150 / 15000"), out[17]);
        assertFalse(out[20].contains("Iron Sword"), out[20]);
        assertTrue(config(game).contains("blacklist_items = []"));
    }

    @Test
    void survivalHasNoConfigButtonsAndCreativeScreensCloseOrAreRefused() throws Exception {
        // In survival the C and B buttons are not drawn. A materials screen opened in creative
        // closes as soon as the player switches to survival. A click at the blacklist button's
        // place after another switch to survival ends with the screen closed rather than a
        // blacklist screen, and no screen remains.
        String[] out = play(game, "give repairbox:repair_box", "use", "look", "creative", "use", "click 335 44",
                "survival", "creative", "use", "survival", "click 335 68", "look");
        assertFalse(out[3].contains("widget \"C\"") || out[3].contains("widget \"B\""), out[3]);
        assertTrue(out[6].contains("screen: Repair Materials"));
        assertTrue(out[7].contains("screen closed"));
        assertTrue(out[11].contains("screen closed") && !out[11].contains("Repair Blacklist"), out[11]);
        assertEquals("no screen\n", out[12]);
    }

    @Test
    void theConfigFileIsReadAtLoading() throws Exception {
        // "minecraft:stick = 7" is accepted with spaces around "=", "broken" is dropped and not
        // written back, and the blacklisted iron sword is refused. Two sticks preview as +14 = 2 ×
        // 7.
        writeConfig(game, "\"minecraft:stick = 7\", \"broken\"", "\"minecraft:iron_sword\"");
        String[] out = play(game, "give repairbox:repair_box", "give minecraft:stick 2", "give minecraft:iron_sword",
                "use", "shift 35", "shift 36", "look 222 57");
        assertTrue(out[5].contains("moved 2 minecraft:stick"));
        assertTrue(out[6].contains("nothing moved"));
        assertTrue(out[7].contains("text \"+14\"") && out[7].contains("Repair materials: | Stick: 7\n"), out[7]);
        assertFalse(config(game).contains("broken"));
    }
}
