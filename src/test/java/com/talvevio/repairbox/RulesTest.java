/*
 * Plays smaller rule cases through the text client: charging stops at the 15000 cap, repair can do
 * nothing, shift-click chooses a box slot, worn armour can be reached, and the value box on the
 * materials screen accepts only some input. A test may first write its own config, which the game
 * reads at loading.
 */
package com.talvevio.repairbox;

import static com.talvevio.repairbox.TextClient.config;
import static com.talvevio.repairbox.TextClient.play;
import static com.talvevio.repairbox.TextClient.writeConfig;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the jobs rest on, played through the text client (coordinates as in JobsTest). */
class RulesTest {
    @TempDir
    Path game;

    @Test
    void chargeUsesOnlyTheItemsThatFitUnderTheCap() throws Exception {
        // Four blocks at 4500 would make 18000, over the cap, so the preview is +13500 for three.
        // After charging, one block stays in slot 5, and with 13500 stored another 4500 no longer
        // fits, so no preview is drawn and a second charge changes nothing.
        writeConfig(game, "\"minecraft:netherite_block=4500\"", "");
        String[] out = play(game, "give repairbox:repair_box", "give minecraft:netherite_block 4", "use", "shift 35",
                "look", "click 213 96", "look", "click 213 96", "look");
        assertTrue(out[5].contains("text \"+13500\""), out[5]);
        assertTrue(out[7].contains("text \"13500 / 15000\"") && out[7].contains("slot 5: 1 minecraft:netherite_block"), out[7]);
        assertFalse(out[7].contains("text \"+"), out[7]);
        assertTrue(out[9].contains("text \"13500 / 15000\"") && out[9].contains("slot 5: 1 minecraft:netherite_block"), out[9]);
    }

    @Test
    void repairLeavesAnUndamagedToolAndThePointsAlone() throws Exception {
        // With an undamaged sword and 150 points stored, repair draws no preview and changes
        // neither the sword nor the points.
        String[] out = play(game, "give repairbox:repair_box", "give minecraft:iron_ingot 5", "give minecraft:iron_sword",
                "use", "shift 35", "click 213 96", "shift 36", "click 283 96", "look");
        assertTrue(out[9].contains("slot 6: 1 minecraft:iron_sword\n") && out[9].contains("text \"150 / 15000\""), out[9]);
        assertFalse(out[9].contains("text \"+"), out[9]);
    }

    @Test
    void shiftClickRoutesMaterialsFirstThenToolsAndRefusesTheRest() throws Exception {
        // The iron sword is configured as a material, so it goes to material slot 5 even though it
        // is damaged. The blacklisted diamond sword and the undamaged helmet are refused, and the
        // damaged helmet takes tool slot 6.
        writeConfig(game, "\"minecraft:iron_sword=5\"", "\"minecraft:diamond_sword\"");
        String[] out = play(game, "give repairbox:repair_box", "give minecraft:iron_sword 1 10",
                "give minecraft:diamond_sword 1 10", "give minecraft:iron_helmet 1 10", "give minecraft:iron_helmet",
                "use", "shift 35", "shift 36", "shift 37", "shift 38", "look");
        assertTrue(out[8].contains("nothing moved"), out[8]);
        assertTrue(out[10].contains("nothing moved"), out[10]);
        assertTrue(out[11].contains("slot 5: 1 minecraft:iron_sword damage 10"), out[11]);
        assertTrue(out[11].contains("slot 6: 1 minecraft:iron_helmet damage 10"), out[11]);
        assertFalse(out[11].contains("slot 0:"), out[11]);
    }

    @Test
    void wornArmourGoesToTheToolSlotAndIsRepaired() throws Exception {
        // The helmet is worn, by use, before the box is given, and it shows as menu slot 0. shift
        // 0 moves it to the tool slot. Two ingots charge 60, and repairing damage 30 spends only
        // 30, leaving 30 / 15000.
        String[] out = play(game, "give minecraft:iron_helmet 1 30", "use", "give repairbox:repair_box",
                "give minecraft:iron_ingot 2", "use", "look", "shift 0", "shift 35", "click 213 96", "click 283 96", "look");
        assertTrue(out[6].contains("slot 0: 1 minecraft:iron_helmet damage 30"), out[6]);
        assertTrue(out[7].contains("moved 1 minecraft:iron_helmet damage 30"), out[7]);
        assertTrue(out[11].contains("slot 6: 1 minecraft:iron_helmet\n") && out[11].contains("text \"30 / 15000\""), out[11]);
    }

    @Test
    void theValueBoxTakesDigitsOnlyAndEmptyOrZeroSendsNothing() throws Exception {
        // Neither the confirm after "12a" nor the one after an empty entry adds the stick to the
        // config, and the field ends empty. Typing 123456 keeps only the first five digits, 12345.
        String[] out = play(game, "creative", "give repairbox:repair_box", "give minecraft:stick", "use",
                "click 335 44", "shift 29", "type 12a", "click 310 115", "type", "click 310 115", "look");
        assertTrue(out[11].contains("value \"\"") && out[11].contains("slot 0: 1 minecraft:stick"), out[11]);
        assertFalse(config(game).contains("stick"));
        out = play(game, "creative", "give repairbox:repair_box", "give minecraft:stick", "use",
                "click 335 44", "shift 29", "type 123456", "look");
        assertTrue(out[8].contains("value \"12345\""), out[8]);
    }
}
