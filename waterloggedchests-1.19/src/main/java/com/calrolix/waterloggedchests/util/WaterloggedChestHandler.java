/*
 * Makes a "waterlogged chest" item, which is an Items.f_42009_ stack marked with a boolean under
 * WATERLOGGED and given a translated name. It hands this item out as a bonus fishing catch and as
 * the held item of some Drowned that join the level. When a player places a chest from a marked
 * stack, placeChestEvent gives that chest a loot table picked by the chestSelection config. The
 * same WATERLOGGED key also marks Drowned persistent data so each Drowned is rolled only once.
 * BaitHandler also uses dropMagnitizedItem to fling its extra loot toward the player.
 */
package com.calrolix.waterloggedchests.util;

import static com.calrolix.waterloggedchests.util.ConfigurationHandler.ITEMS;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "waterloggedchests")
public class WaterloggedChestHandler {
    /**
     * chestSelection values 1 to 5 map to these five tables in order.
     */
    private static final ResourceLocation WATERLOGGED_CHEST = new ResourceLocation("waterloggedchests", "chests/waterlogged_chest");
    private static final ResourceLocation SIMPLE_DUNGEON_CHEST = new ResourceLocation("minecraft", "chests/simple_dungeon");
    private static final ResourceLocation END_CITY_CHEST = new ResourceLocation("minecraft", "chests/end_city_treasure");
    private static final ResourceLocation SHIPWRECK = new ResourceLocation("minecraft", "chests/shipwreck_treasure");
    private static final ResourceLocation MINESHAFT = new ResourceLocation("minecraft", "chests/abandoned_mineshaft");


    /**
     * One key serves both the chest item's tag and each Drowned's persistent data.
     */
    private static final String WATERLOGGED = "waterloggedchestswaterLoggedChest";

    @SubscribeEvent
    public static void fishingEvent(ItemFishedEvent event) {
        Player player = event.getEntity();
        // Unlike the bait roll in BaitHandler, only the main-hand stack adds luck here.
        int luck = EnchantmentHelper.m_44904_(player.m_21205_());

        // With fishChestChance 0.02, a multiplier of 0.01 and luck 3, chance is 0.02 + 0.01 * 3 =
        // 0.05.
        float chance = ITEMS.fishChestChance.get().floatValue() + ITEMS.fishChestChanceLuckMultiplier.get().floatValue() * luck;

        if (player.m_217043_().m_188501_() <= chance) {
            // The chest is flung from the hook's block toward the player, not put into the
            // inventory.
            ItemStack itemStack = getWaterLoggedChest();

            dropMagnitizedItem(player, itemStack, event.getHookEntity().m_20183_());
            player.f_19853_.m_7967_(new ExperienceOrb(player.f_19853_, player.m_20185_(), player.m_20186_() + 0.5D, player.m_20189_() + 0.5D, player.m_217043_().m_188503_(6) + 1));
        }
    }

    /**
     * Each call builds a new single stack. placeChestEvent looks for the WATERLOGGED key in the
     * tag.
     */
    public static ItemStack getWaterLoggedChest() {
        ItemStack itemStack = new ItemStack(Items.f_42009_);
        CompoundTag tag = itemStack.m_41784_();
        tag.m_128379_(WATERLOGGED, true);

        itemStack.m_41714_(Component.m_237115_("item.waterloggedchests.waterlogged_chest"));

        return itemStack;
    }

    @SubscribeEvent
    public static void placeChestEvent(BlockEvent.EntityPlaceEvent event) {
        if (event.getPlacedBlock().m_60734_() instanceof ChestBlock && event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();

            // The game tries the main hand first, so the chest came from the offhand unless the main
            // hand holds the placed block's item.
            ItemStack itemStack = player.m_21205_().m_150930_(event.getPlacedBlock().m_60734_().m_5456_()) ? player.m_21205_() : player.m_21206_();
            // An unmarked stack may have no tag at all, so the null test has to come before the
            // key lookup.
            CompoundTag tag = itemStack.m_41783_();
            if (tag != null && tag.m_128441_(WATERLOGGED)) {

                // 0 parses the customLootTable string into a ResourceLocation, and 1 to 5 pick the
                // fixed tables. Any other value falls back to WATERLOGGED_CHEST, the same as 1.
                // For example, 4 fills the chest from chests/shipwreck_treasure.
                int chest = ITEMS.chestSelection.get();

                if (chest == 0) {
                    RandomizableContainerBlockEntity.m_222766_(player.f_19853_, player.m_217043_(), event.getPos(), new ResourceLocation(ITEMS.customLootTable.get()));
                } else if (chest == 1) {
                    RandomizableContainerBlockEntity.m_222766_(player.f_19853_, player.m_217043_(), event.getPos(), WATERLOGGED_CHEST);
                } else if (chest == 2) {
                    RandomizableContainerBlockEntity.m_222766_(player.f_19853_, player.m_217043_(), event.getPos(), SIMPLE_DUNGEON_CHEST);
                } else if (chest == 3) {
                    RandomizableContainerBlockEntity.m_222766_(player.f_19853_, player.m_217043_(), event.getPos(), END_CITY_CHEST);
                } else if (chest == 4) {
                    RandomizableContainerBlockEntity.m_222766_(player.f_19853_, player.m_217043_(), event.getPos(), SHIPWRECK);
                } else if (chest == 5) {
                    RandomizableContainerBlockEntity.m_222766_(player.f_19853_, player.m_217043_(), event.getPos(), MINESHAFT);
                } else {
                    RandomizableContainerBlockEntity.m_222766_(player.f_19853_, player.m_217043_(), event.getPos(), WATERLOGGED_CHEST);
                }
            }
        }
    }

    @SubscribeEvent
    public static void drownedEvent(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();

        // Drowned are rolled only on the server side, where level.f_46443_ is false.
        if (entity instanceof Drowned && !entity.f_19853_.f_46443_) {

            Drowned drowned = (Drowned)entity;

            ItemStack held = drowned.m_21205_();

            // A Drowned that already holds something, or that already carries the mark, is
            // skipped.
            if (held.m_41619_() && !drowned.getPersistentData().m_128471_(WATERLOGGED)) {
                if (drowned.m_217043_().m_188501_() <= ITEMS.spawnWithDrowned.get().floatValue()) {
                    // spawnWithDrowned decides whether the chest is given at all, and
                    // spawnWithDrownedChance becomes its drop chance.
                    float dropChance = ITEMS.spawnWithDrownedChance.get().floatValue();

                    ItemStack chest = getWaterLoggedChest();

                    drowned.m_8061_(EquipmentSlot.MAINHAND, chest);
                    //lower numbers decrease the chance of dropping
                    drowned.m_21409_(EquipmentSlot.MAINHAND, dropChance);
                }

                // The mark is set whether or not the roll passed, so a Drowned that joins the
                // level again is never rolled a second time.
                drowned.getPersistentData().m_128379_(WATERLOGGED, true);
            }
        }
    }

    /**
     * Spawns the stack centered on droppedPos's x and z at its base y, and gives it a velocity
     * aimed at the player.
     */
    public static void dropMagnitizedItem(Player player, ItemStack itemStack, BlockPos droppedPos) {
        Level level = player.f_19853_;
        ItemEntity drop = new ItemEntity(level, droppedPos.m_123341_() + 0.5F, droppedPos.m_123342_(), droppedPos.m_123343_() + 0.5F, itemStack);
        // These are offsets from the drop to the player, so their signs point the velocity toward
        // the player on each axis.
        double xVel = player.m_20185_() - drop.m_20185_();
        double yVel = player.m_20186_() - drop.m_20186_();
        double zVel = player.m_20189_() - drop.m_20189_();
        double multi = 0.1D;
        // Horizontal speed is 0.1 times the offset, and lift adds 0.08 times the fourth root of
        // the distance. For a player 16 blocks away at the same height, x speed is 1.6 and lift is
        // 0.16.
        drop.m_20334_(xVel * multi, yVel * multi + Math.sqrt(Math.sqrt(xVel * xVel + yVel * yVel + zVel * zVel)) * 0.08D, zVel * multi);
        level.m_7967_(drop);
    }

}
