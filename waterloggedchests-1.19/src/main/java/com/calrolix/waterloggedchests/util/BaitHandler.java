/*
 * Adds a bait mechanic on top of fishing through Forge event handlers. When a catch comes in with
 * a BaitItem in the offhand, worm bait can roll extra loot through getExtraFish, and any bait may
 * be used up. Breaking the block Blocks.f_220864_ or using a composter that sits on mud can drop a
 * random bait stack from getRandomBait. Right-clicking a rod with bait in the offhand casts the
 * hook here in place of the rod's own use. Every roll compares a float from the player's random
 * source with a value read from ConfigurationHandler.ITEMS.
 */
package com.calrolix.waterloggedchests.util;

import static com.calrolix.waterloggedchests.util.ConfigurationHandler.ITEMS;

import com.calrolix.waterloggedchests.items.BaitItem;
import com.calrolix.waterloggedchests.items.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.MudBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "waterloggedchests")
public class BaitHandler {

    @SubscribeEvent
    public static void fishingEvent(ItemFishedEvent event) {
        Player player = event.getEntity();
        // luck adds the value from the main-hand stack to the value from the offhand stack, so
        // enchantments on the bait stack count too.
        int luck = EnchantmentHelper.m_44904_(player.m_21205_()) + EnchantmentHelper.m_44904_(player.m_21206_());

        // This reuses the chest luck multiplier. For example, baitChance 0.1, multiplier 0.05 and
        // luck 2 give 0.1 + 0.05 * 2 = 0.2.
        float chance = ITEMS.baitChance.get().floatValue() + ITEMS.fishChestChanceLuckMultiplier.get().floatValue() * luck;

        // The offhand check gates both rolls below, but only worm bait gets the extra-fish roll.
        // Any BaitItem, cricket and glow worm included, can still be used up.
        if (player.m_21206_().m_41720_() instanceof BaitItem) {

            if (player.m_21206_().m_150930_(ModItems.WORM_BAIT_ITEM.get())) {
                if (player.m_217043_().m_188501_() <= chance) {
                    getExtraFish(player, event.getHookEntity());
                }
            }
            //Consumes or attempts to consume chance based config
            if (player.m_217043_().m_188501_() <= ITEMS.baitConsumeChance.get().floatValue()) {
                player.m_21206_().m_41774_(1);

                // The config value is used as a translation key through Component.m_237115_ and is
                // sent only when the announce flag is on.
                if (ITEMS.baitConsumeAnnounce.get()) {
                    player.m_213846_(Component.m_237115_(ITEMS.baitConsumeMessage.get()));
                }
            }
        }
    }

    /**
     * Builds a loot context from the hook's position, the main-hand tool, the hook entity and the
     * player's random source, rolls BuiltInLootTables.f_78720_, and flings each result toward the
     * player with dropMagnitizedItem. The cast to ServerLevel means a level of any other class
     * throws ClassCastException here.
     */
    public static void getExtraFish(Player player, FishingHook hook) {
        Level level = player.f_19853_;
        LootContext.Builder builder = (new LootContext.Builder((ServerLevel) level)).m_78972_(LootContextParams.f_81460_, hook.m_20182_()).m_78972_(LootContextParams.f_81463_, player.m_21205_()).m_78972_(LootContextParams.f_81455_, hook).m_230911_(player.m_217043_()).m_78963_(player.m_36336_());

        // Adds the hook's m_19749_ under f_81458_ before the builder is turned into a context for
        // the f_81414_ parameter set.
        builder.m_78972_(LootContextParams.f_81458_, hook.m_19749_()).m_78972_(LootContextParams.f_81455_, hook);
        LootTable lootTable = level.m_7654_().m_129898_().m_79217_(BuiltInLootTables.f_78720_);
        List<ItemStack> loot = lootTable.m_230922_(builder.m_78975_(LootContextParamSets.f_81414_));

        // The orb and the stat come per stack, not per catch, so a roll that returns three stacks
        // spawns three orbs.
        for (ItemStack itemstack : loot) {
            WaterloggedChestHandler.dropMagnitizedItem(player, itemstack, hook.m_20183_());
            player.f_19853_.m_7967_(new ExperienceOrb(player.f_19853_, player.m_20185_(), player.m_20186_() + 0.5D, player.m_20189_() + 0.5D, player.m_217043_().m_188503_(6) + 1));

            // Only stacks in the ItemTags.f_13156_ tag add one to the Stats.f_12939_ counter.
            if (itemstack.m_204117_(ItemTags.f_13156_)) {
                player.m_36222_(Stats.f_12939_, 1);
            }
        }
    }

    @SubscribeEvent
    public static void breakMud(BlockEvent.BreakEvent event) {
        BlockState blockState = event.getState();
        BlockPos pos = event.getPos();
        Player player = event.getPlayer();
        Level level = player.f_19853_;
        ItemStack mainStack = player.m_21205_();

        if (blockState.m_60713_(Blocks.f_220864_)) {
            // The fortune level is read only from the main-hand stack. With baitInMudChance 0.05,
            // a multiplier of 0.05 and fortune 3, chance is 0.05 + 0.05 * 3 = 0.2.
            int fortune = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44987_, mainStack);
            float chance = ITEMS.baitInMudChance.get().floatValue() + ITEMS.baitInMudChanceFortuneMultiplier.get().floatValue() * fortune;
            if (player.m_217043_().m_188501_() <= chance) {

                ItemStack baitStack = getRandomBait(player);
                // getRandomBait returns null when its roll matches none of its three branches, so
                // nothing spawns in that case.
                if (baitStack != null) {
                    // Adding 0.5 to x and z centers the drop on the broken block, while y stays at
                    // the block's base.
                    ItemEntity bait = new ItemEntity(level, pos.m_123341_() + 0.5F, pos.m_123342_(), pos.m_123343_() + 0.5F, baitStack);
                    level.m_7967_(bait);
                }
            }
        }
    }

    @SubscribeEvent
    public static void compostBaitEvent(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = player.f_19853_;

        BlockPos pos = event.getHitVec().m_82425_();
        BlockState underBlock = level.m_8055_(pos.m_7495_());
        BlockState clickBlock = level.m_8055_(pos);

        // The clicked composter must sit directly on a mud block, and a player sneaking with something
        // in hand does not use it.
        if (clickBlock.m_60734_() instanceof ComposterBlock && underBlock.m_60734_() instanceof MudBlock
                && (!player.m_36341_() || (player.m_21205_().m_41619_() && player.m_21206_().m_41619_()))) {
            // Only a composter whose f_51913_ property equals 8 qualifies. The event is never
            // cancelled, so the click still goes on to its usual handling.
            if (clickBlock.m_61143_(ComposterBlock.f_51913_) == 8) {
                // The stack is built before the chance roll, so a failed roll discards it.
                ItemStack baitStack = getRandomBait(player);
                if (baitStack != null) {
                    if (player.m_217043_().m_188501_() <= ITEMS.baitFromComposterChance.get().floatValue()) {
                        // The drop spawns one block above the composter's base, centered on x and
                        // z.
                        ItemEntity bait = new ItemEntity(level, pos.m_123341_() + 0.5F, pos.m_123342_() + 1.0F, pos.m_123343_() + 0.5F, baitStack);
                        level.m_7967_(bait);
                    }
                }
            }
        }
    }

    /**
     * Picks one of the three bait items by the value of m_188503_(3): 0 gives worm, 1 gives
     * cricket and 2 gives glow worm. The count is 1 + m_188503_(baitFromComposterMaxCount), and
     * this count applies to the mud drop as well as the composter drop.
     */
    private static ItemStack getRandomBait(Player player) {
        RandomSource randomSource = player.m_217043_();
        ItemStack returnStack = null;

        int type = randomSource.m_188503_(3);

        if (type == 0) {
            returnStack = new ItemStack(ModItems.WORM_BAIT_ITEM.get(), 1 + player.m_217043_().m_188503_(ITEMS.baitFromComposterMaxCount.get()));
        } else if (type == 1) {
            returnStack = new ItemStack(ModItems.CRICKET_BAIT_ITEM.get(), 1 + player.m_217043_().m_188503_(ITEMS.baitFromComposterMaxCount.get()));
        } else if (type == 2) {
            returnStack = new ItemStack(ModItems.GLOW_WORM_BAIT_ITEM.get(), 1 + player.m_217043_().m_188503_(ITEMS.baitFromComposterMaxCount.get()));
        }

        return returnStack;
    }

    @SubscribeEvent
    public static void useRodEvent(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        Level level = player.f_19853_;
        ItemStack mainStack = player.m_21205_();
        ItemStack offStack = player.m_21206_();

        // The player.f_36083_ == null test limits this to the case where the field is empty. If it
        // is set, the handler does nothing and the rod's own handling runs.
        if (mainStack.m_41720_() instanceof FishingRodItem && (offStack.m_41720_() instanceof BaitItem) && player.f_36083_ == null) {
            // The pitch is 0.4 / (r * 0.4 + 0.8). An r of 0.5 gives 0.4 / 1.0 = 0.4.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11941_, SoundSource.NEUTRAL, 0.5F, 0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));


            if (!level.f_46443_) {
                // Canceling stops the rod's own right-click use from running as well, so only the
                // hook built here is spawned.
                event.setCanceled(true);

                // As in fishingEvent, the enchantments on the offhand bait stack add to the rod's
                // luck and speed.
                int luck = EnchantmentHelper.m_44904_(mainStack) + EnchantmentHelper.m_44904_(offStack);
                int speed = EnchantmentHelper.m_44916_(mainStack) + EnchantmentHelper.m_44916_(offStack);
                FishingHook hook = new FishingHook(player, level, luck, speed);
                level.m_7967_(hook);
            }

            // The stat and the game event run on both sides, outside the level.f_46443_ check.
            player.m_36246_(Stats.f_12982_.m_12902_(player.m_21205_().m_41720_()));
            player.m_146850_(GameEvent.f_223698_);
        }
    }

}
