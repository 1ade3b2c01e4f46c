/*
 * Builds one Forge config spec with the mod's settings in three sections: waterlogged chest odds
 * and loot table, drowned spawn odds, and bait odds. The static fields must stay in this order:
 * the Items constructor defines every value on BUILDER, and spec is built from BUILDER only
 * afterwards, so all those values are part of the built spec. Other code reads the values through
 * ITEMS.
 */
package com.calrolix.waterloggedchests.util;

import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigurationHandler {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final Items ITEMS = new Items(BUILDER);
    public static final ForgeConfigSpec spec = BUILDER.build();

    public static class Items {
        public final ForgeConfigSpec.DoubleValue fishChestChance;
        public final ForgeConfigSpec.DoubleValue fishChestChanceLuckMultiplier;
        public final ForgeConfigSpec.IntValue chestSelection;
        public final ForgeConfigSpec.ConfigValue<String> customLootTable;
        public final ForgeConfigSpec.DoubleValue spawnWithDrowned;
        public final ForgeConfigSpec.DoubleValue spawnWithDrownedChance;
        public final ForgeConfigSpec.DoubleValue baitChance;
        public final ForgeConfigSpec.DoubleValue baitChanceLuckMultiplier;
        public final ForgeConfigSpec.DoubleValue baitConsumeChance;
        public final ForgeConfigSpec.BooleanValue baitConsumeAnnounce;
        public final ForgeConfigSpec.ConfigValue<String> baitConsumeMessage;
        public final ForgeConfigSpec.DoubleValue baitInMudChance;
        public final ForgeConfigSpec.DoubleValue baitInMudChanceFortuneMultiplier;
        public final ForgeConfigSpec.DoubleValue baitFromComposterChance;
        public final ForgeConfigSpec.IntValue baitFromComposterMaxCount;

        Items(ForgeConfigSpec.Builder builder) {
            // Each push opens a named section that the matching pop closes; an unpaired push would
            // nest the next section inside this one.
            builder.push("Waterlogged Chest Settings");
            this.fishChestChance = builder.defineInRange("Percent Chance to fish up a Waterlogged Chest without Luck of the Sea", 0.02, 0, 1);
            this.fishChestChanceLuckMultiplier = builder.defineInRange("Percent Chance Increase for each level of Luck of the Sea", 0.02, 0, 1);
            // A comment call attaches its text to the next value defined, here the loot table
            // choice, whose range 0 to 5 matches the options listed.
            builder.comment("Select which loot table the Waterlogged Chest will pull from. 0 = CUSTOM LOOT TABLE 1 = Waterlogged Chests, 2 = Simple Dungeon, 3 = End City Treasure, 4 = Shipwreck Treasure, 5 = Abandoned Mineshaft");
            this.chestSelection = builder.defineInRange("Chest Loot Table", 1, 0 ,5);
            builder.comment("If using a Custom Loot Table, be sure to put the location of the table below. If the chest is empty, the location is not correct");
            this.customLootTable = builder.define("CUSTOM LOOT TABLE", "waterloggedchests:chests/waterlogged_chest");
            builder.pop();

            builder.push("Drowned Settings");
            builder.comment("These options will NOT apply to a Drowned that is already holding an item when spawned");
            this.spawnWithDrowned = builder.defineInRange("Percent Chance of a Drowned being able to spawn holding a Waterlogged Chest", 0.05, 0, 1);
            this.spawnWithDrownedChance = builder.defineInRange("Percent Chance of a Drowned to drop the Waterlogged Chest it is holding", 0.33, 0, 1);
            builder.pop();

            builder.push("Bait Settings");
            this.baitChance = builder.defineInRange("Percent Chance to fish up Extra Fish when holding Worm Bait in your off hand", 0.25, 0, 1);
            // Added for each summed m_44904_ level from both hands in BaitHandler.fishingEvent, on
            // top of baitChance.
            this.baitChanceLuckMultiplier = builder.defineInRange("Percent Chance Increase for each level of Luck of the Sea", 0.25, 0, 1);
            this.baitConsumeChance = builder.defineInRange("Percent Chance to consume Bait when successfully catching a fish", 0.10, 0, 1);
            this.baitConsumeAnnounce = builder.define("Notify the player each time Bait is Consumed", true);
            // BaitHandler sends this string only while baitConsumeAnnounce is true.
            this.baitConsumeMessage = builder.define("Message to send players when Bait is Consumed", "You've lost your bait!");
            builder.comment("If the next option is set to 0 you'll only be able to find Bait in Waterlogged Chests if the Loot Table for Waterlogged Chests is set to 1");
            // These chances allow 0 to 100, yet BaitHandler never divides them by 100; it compares
            // each directly with its random roll, just as it does the chances limited to 0 to 1.
            this.baitInMudChance = builder.defineInRange("Percent Chance to find Bait when harvesting Mud Blocks", 0.10, 0, 100);
            this.baitInMudChanceFortuneMultiplier = builder.defineInRange("Percent Chance Increase for each level of Fortune on your Main Hand Item", 0.10, 0, 100);
            this.baitFromComposterChance = builder.defineInRange("Percent Chance to loot Bait from a Composter if the Composter is sitting on a MUD BLOCK", 0.80, 0, 100);
            // The range starts at 1, so the bound getRandomBait passes for the count draw is never
            // zero; the setting also limits bait dropped from mud.
            this.baitFromComposterMaxCount = builder.defineInRange("Max Count that can be looted from the composter at a time", 3, 1, 64);
            builder.pop();
        }
    }
}
