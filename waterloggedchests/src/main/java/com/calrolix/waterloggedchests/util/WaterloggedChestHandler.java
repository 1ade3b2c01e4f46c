/*
 * Gives out a tagged chest item and makes the chests placed from it fill with loot. A fishing
 * catch can yield the item, with a chance from config raised by the luck value, and an
 * empty-handed drowned can be given it when it joins a server-side level. When a player places a
 * chest stack carrying the WATERLOGGED key, the placed block gets a loot table picked by the
 * chestSelection setting. getWaterLoggedChest builds every such stack. The WATERLOGGED key marks
 * both the item tag and each drowned's persistent data.
 */
package com.calrolix.waterloggedchests.util;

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
     * chestSelection picks one of these: 1 and every value outside 0 to 5 use WATERLOGGED_CHEST.
     */
    private static final ResourceLocation WATERLOGGED_CHEST = new ResourceLocation("waterloggedchests", "chests/waterlogged_chest");
    private static final ResourceLocation SIMPLE_DUNGEON_CHEST = new ResourceLocation("minecraft", "chests/simple_dungeon");
    private static final ResourceLocation END_CITY_CHEST = new ResourceLocation("minecraft", "chests/end_city_treasure");
    private static final ResourceLocation SHIPWRECK = new ResourceLocation("minecraft", "chests/shipwreck_treasure");
    private static final ResourceLocation MINESHAFT = new ResourceLocation("minecraft", "chests/abandoned_mineshaft");

    /**
     * Placement only checks that this key is present, so a stored false still counts as tagged.
     */
    private static final String WATERLOGGED = "waterloggedchestswaterLoggedChest";

    @SubscribeEvent
    public static void fishingEvent(ItemFishedEvent event) {
        Player player = event.getEntity();

        int luck = EnchantmentHelper.m_44904_(player.m_21205_());

        // The chance is base plus multiplier times luck and is not clamped; for example base 0.05,
        // multiplier 0.02 and luck 3 give 0.11, and a total of 1 or more passes every roll.
        float chance = ConfigurationHandler.ITEMS.fishChestChance.get().floatValue() + (ConfigurationHandler.ITEMS.fishChestChanceLuckMultiplier.get().floatValue() * luck);

        float ranNr = player.m_217043_().m_188501_();

        if (ranNr <= chance) {

            ItemStack itemStack = getWaterLoggedChest();

            // The event is not cancelled, so the chest comes in addition to the normal catch; it
            // starts at the hook's block position and is pushed toward the player.
            dropMagnitizedItem(player, itemStack, event.getHookEntity().m_20183_());

            // The orb is raised 0.5 on Y and Z but not X, and its amount is one more than
            // m_188503_(6).
            player.m_9236_().m_7967_(new ExperienceOrb(player.m_9236_(), player.m_20185_(), player.m_20186_() + 0.5D, player.m_20189_() + 0.5D, player.m_217043_().m_188503_(6) + 1));
        }
    }

    public static ItemStack getWaterLoggedChest() {
        // A new stack is built on each call, so each caller gets its own stack to equip or drop.
        ItemStack itemStack = new ItemStack(Items.f_42009_);

        CompoundTag tag = itemStack.m_41784_();

        // placeChestEvent looks for this flag when a chest is placed.
        tag.m_128379_(WATERLOGGED, true);

        itemStack.m_41714_(Component.m_237115_("item.waterloggedchests.waterlogged_chest"));

        return itemStack;
    }

    @SubscribeEvent
    public static void placeChestEvent(BlockEvent.EntityPlaceEvent event) {
        if (event.getPlacedBlock().m_60734_() instanceof ChestBlock) {
            if (event.getEntity() instanceof Player) {
                Player player = (Player) event.getEntity();

                // The game tries the main hand first, so the chest came from the off hand unless the
                // main hand holds the placed block's item.
                ItemStack itemStack = player.m_21205_().m_150930_(event.getPlacedBlock().m_60734_().m_5456_()) ? player.m_21205_() : player.m_21206_();
                // m_41783_ can give null for a stack with no tag, hence the null check.
                CompoundTag tag = itemStack.m_41783_();

                if (tag != null && tag.m_128441_(WATERLOGGED)) {

                    // The values map as 0 custom table, 1 waterlogged, 2 dungeon, 3 end city, 4
                    // shipwreck, 5 mineshaft.
                    int chest = ConfigurationHandler.ITEMS.chestSelection.get();

                    if (chest == 0) {
                        // The custom table string is read from config and parsed again on each
                        // placement.
                        RandomizableContainerBlockEntity.m_222766_(player.m_9236_(), player.m_217043_(), event.getPos(), new ResourceLocation(ConfigurationHandler.ITEMS.customLootTable.get()));
                    }
                    else if (chest == 1) {
                        RandomizableContainerBlockEntity.m_222766_(player.m_9236_(), player.m_217043_(), event.getPos(), WATERLOGGED_CHEST);
                    }
                    else if (chest == 2) {
                        RandomizableContainerBlockEntity.m_222766_(player.m_9236_(), player.m_217043_(), event.getPos(), SIMPLE_DUNGEON_CHEST);
                    }
                    else if (chest == 3) {
                        RandomizableContainerBlockEntity.m_222766_(player.m_9236_(), player.m_217043_(), event.getPos(), END_CITY_CHEST);
                    }
                    else if (chest == 4) {
                        RandomizableContainerBlockEntity.m_222766_(player.m_9236_(), player.m_217043_(), event.getPos(), SHIPWRECK);
                    }
                    else if (chest == 5) {
                        RandomizableContainerBlockEntity.m_222766_(player.m_9236_(), player.m_217043_(), event.getPos(), MINESHAFT);
                    }
                    else  {
                        RandomizableContainerBlockEntity.m_222766_(player.m_9236_(), player.m_217043_(), event.getPos(), WATERLOGGED_CHEST);
                    }
                }
            }
        }
    }
 
    @SubscribeEvent
    public static void drownedEvent(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();

        // Runs only when the level's f_46443_ flag is false, so the roll and equipping happen on
        // one side.
        if (entity instanceof Drowned && !entity.m_9236_().f_46443_) {
            Drowned drowned = (Drowned) entity;

            ItemStack held = drowned.m_21205_();

            // Skips a drowned that already holds something or was rolled before.
            if (held.m_41619_() && !drowned.getPersistentData().m_128471_(WATERLOGGED)) {
                float ranNr = drowned.m_217043_().m_188501_();

                if (ranNr <= ConfigurationHandler.ITEMS.spawnWithDrowned.get().floatValue()) {

                    float dropChance = ConfigurationHandler.ITEMS.spawnWithDrownedChance.get().floatValue();

                    ItemStack chest = getWaterLoggedChest();

                    drowned.m_8061_(EquipmentSlot.MAINHAND, chest);
                    // spawnWithDrownedChance is passed as the main-hand value to m_21409_, kept
                    // apart from the spawn roll above.
                    drowned.m_21409_(EquipmentSlot.MAINHAND, dropChance);
                }

                // The mark is set whether or not the roll succeeded, so a drowned that joins a
                // level again is not rolled a second time.
                drowned.getPersistentData().m_128379_(WATERLOGGED, true);
            }
        }
    }

    public static void dropMagnitizedItem(Player player, ItemStack itemStack, BlockPos droppedPos) {
        Level level = player.m_9236_();

        // The drop is centered on the block in X and Z and sits at the block's base height.
        ItemEntity drop = new ItemEntity(level, droppedPos.m_123341_() + 0.5F, droppedPos.m_123342_(), droppedPos.m_123343_() + 0.5F, itemStack);

        // These offsets point from the drop to the player and are scaled into velocity below.
        double xVel = player.m_20185_() - drop.m_20185_();
        double yVel = player.m_20186_() - drop.m_20186_();
        double zVel = player.m_20189_() - drop.m_20189_();

        // Extra upward lift that grows with the distance to the player
        double lift = Math.sqrt(Math.sqrt(xVel * xVel + yVel * yVel + zVel * zVel)) * 0.08D;

        // The drop moves a tenth of the offset per tick; a player 10 blocks east gives an X
        // velocity of 1.0.
        drop.m_20334_(xVel * 0.1D, yVel * 0.1D + lift, zVel * 0.1D);

        level.m_7967_(drop);
    }
}
