/*
 * Reacts to four Forge events for the bait items, taking all odds from ConfigurationHandler.ITEMS
 * and checking items against the ModItems entries. A catch with bait in the off hand may add a
 * second roll of a fishing loot table and may use up one bait. Breaking mud, or right-clicking a
 * full composter that stands on mud, may drop a random bait stack made by getRandomBait.
 * Right-clicking a rod with bait in the off hand replaces the cast with a hook built here.
 */
package com.calrolix.waterloggedchests.util;

import com.calrolix.waterloggedchests.items.BaitItem;
import com.calrolix.waterloggedchests.items.ModItems;

import java.util.List;
import java.util.Objects;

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
import net.minecraft.world.level.storage.loot.LootParams;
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
        // The m_44904_ results for both hands are summed and scaled: with the defaults 0.25 and
        // 0.25, a sum of 1 gives a chance of 0.5 and a sum of 3 gives 1.0.
        int luck = EnchantmentHelper.m_44904_(player.m_21205_()) + EnchantmentHelper.m_44904_(player.m_21206_());
        float chance = ConfigurationHandler.ITEMS.baitChance.get().floatValue() + ConfigurationHandler.ITEMS.baitChanceLuckMultiplier.get().floatValue() * luck;

        if(player.m_21206_().m_41720_() instanceof BaitItem) {
            // Only worm bait can bring extra fish, but any bait kind in the off hand can be used
            // up below.
            if(player.m_21206_().m_150930_(ModItems.WORM_BAIT_ITEM.get())) {
                if(player.m_217043_().m_188501_() <= chance) {
                    getExtraFish(player, event.getHookEntity());
                }
            }

            // This is a separate draw from the extra-fish one, so bait can be used up whether or
            // not extra fish came; with the default 0.10, about one catch in ten costs a bait.
            if(player.m_217043_().m_188501_() <=  ConfigurationHandler.ITEMS.baitConsumeChance.get().floatValue()) {
                player.m_21206_().m_41774_(1);
                if(ConfigurationHandler.ITEMS.baitConsumeAnnounce.get()) {
                    player.m_213846_(Component.m_237115_(ConfigurationHandler.ITEMS.baitConsumeMessage.get()));
                }
            }
        }

    }

    /**
     * Rolls the loot table BuiltInLootTables.f_78720_ again, with the hook's position, the
     * main-hand stack, the hook and its owner as context, and drops each result toward the player
     * along with one experience orb per stack.
     */
    public static void getExtraFish(Player player, FishingHook hook) {
        Level level = player.m_9236_();

        // The cast requires a ServerLevel; with any other level it throws ClassCastException.
        LootParams lootparams = (new LootParams.Builder((ServerLevel) level))
                .m_287286_(LootContextParams.f_81460_, hook.m_20182_())
                .m_287286_(LootContextParams.f_81463_, player.m_21205_())
                .m_287286_(LootContextParams.f_81455_, hook)
                .m_287286_(LootContextParams.f_81458_, hook.m_19749_())
                .m_287286_(LootContextParams.f_81455_, hook)
                .m_287239_(player.m_36336_() * 2.0F)
                .m_287235_(LootContextParamSets.f_81414_);

        LootTable loottable = Objects.requireNonNull(level.m_7654_()).m_278653_().m_278676_(BuiltInLootTables.f_78720_);
        List<ItemStack> list = loottable.m_287195_(lootparams);

        for (ItemStack itemstack : list) {
            WaterloggedChestHandler.dropMagnitizedItem(player, itemstack, hook.m_20183_());

            // The orb sits at the player's x, half a block up and half a block along z, and its
            // amount is 1 plus a draw bounded by 6.
            player.m_9236_().m_7967_(new ExperienceOrb(player.m_9236_(), player.m_20185_(), player.m_20186_() + 0.5D, player.m_20189_() + 0.5D, player.m_217043_().m_188503_(6) + 1));
            // Stacks with the tag ItemTags.f_13156_ also add one to the player's Stats.f_12939_
            // count each.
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
        Level level = player.m_9236_();
        ItemStack mainStack = player.m_21205_();
        if(blockState.m_60713_(Blocks.f_220864_)) {
            int fortune = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44987_, mainStack);
            // With the defaults 0.10 and 0.10, a main-hand level of 2 for Enchantments.f_44987_
            // gives 0.10 + 0.10 * 2 = 0.30.
            float chance = ConfigurationHandler.ITEMS.baitInMudChance.get().floatValue() + ConfigurationHandler.ITEMS.baitInMudChanceFortuneMultiplier.get().floatValue() * fortune;
            if(player.m_217043_().m_188501_() <= chance) {
                ItemStack baitStack = getRandomBait(player);
                if(baitStack != null) {
                    // The bait appears at the centre of the broken block in x and z, at its lower
                    // y.
                    ItemEntity bait = new ItemEntity(level, pos.m_123341_()+0.5f, pos.m_123342_(), pos.m_123343_()+0.5f, baitStack);
                    level.m_7967_(bait);
                }
            }
        }

    }

    @SubscribeEvent
    public static void compostBaitEvent(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = player.m_9236_();

        BlockPos pos = event.getHitVec().m_82425_();

        BlockState underBlock = level.m_8055_(pos.m_7495_());
        BlockState clickBlock = level.m_8055_(pos);

        // A full composter standing on mud can yield bait, unless the player sneaks with something
        // in hand, as then the game does not use the composter.
        if((clickBlock.m_60734_() instanceof ComposterBlock) && (underBlock.m_60734_() instanceof MudBlock) && clickBlock.m_61143_(ComposterBlock.f_51913_) == 8
                && (!player.m_36341_() || (player.m_21205_().m_41619_() && player.m_21206_().m_41619_()))) {
            // getRandomBait runs before the chance roll, so its draws are spent even when nothing
            // drops, and this handler changes neither the composter nor the event.
            ItemStack baitStack = getRandomBait(player);
            if(baitStack != null) {
                if(player.m_217043_().m_188501_() <= ConfigurationHandler.ITEMS.baitFromComposterChance.get().floatValue()) {
                        ItemEntity bait = new ItemEntity(level, pos.m_123341_()+0.5f, pos.m_123342_()+1, pos.m_123343_()+0.5f, baitStack);
                        level.m_7967_(bait);
                }
            }
        }
    }

    /**
     * Picks a kind from a draw bounded by 3 (0 worm, 1 cricket, 2 glow worm) and a count of 1 plus
     * a draw bounded by baitFromComposterMaxCount; with the default 3, a draw of 2 gives a stack
     * of 3. The mud path uses the same count setting.
     */
    private static ItemStack getRandomBait(Player player) {
        RandomSource randomSource = player.m_217043_();
        ItemStack returnStack = null;

        int i = randomSource.m_188503_(3);

        if(i == 0) {
            returnStack = new ItemStack(ModItems.WORM_BAIT_ITEM.get(), (1 + player.m_217043_().m_188503_(ConfigurationHandler.ITEMS.baitFromComposterMaxCount.get())));
        } else if(i == 1) {
            returnStack = new ItemStack(ModItems.CRICKET_BAIT_ITEM.get(), (1 + player.m_217043_().m_188503_(ConfigurationHandler.ITEMS.baitFromComposterMaxCount.get())));
        } else if (i == 2) {
            returnStack = new ItemStack(ModItems.GLOW_WORM_BAIT_ITEM.get(), (1 + player.m_217043_().m_188503_(ConfigurationHandler.ITEMS.baitFromComposterMaxCount.get())));
        }

        return returnStack;
    }

    // Casts the hook with luck and lure from both the rod and the bait in the off hand
    @SubscribeEvent
    public static void useRodEvent(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        Level level = player.m_9236_();
        ItemStack mainStack = player.m_21205_();
        ItemStack offStack = player.m_21206_();

        if(mainStack.m_41720_() instanceof FishingRodItem && offStack.m_41720_() instanceof BaitItem) {
            // When player.f_36083_ is not null nothing here runs and the event goes on unchanged.
            if(player.f_36083_ == null) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11941_, SoundSource.NEUTRAL, 0.5F, 0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));
                // Only where level.f_46443_ is false is the event cancelled and the hook added;
                // the sound above and the stat and game event below run whatever that flag is.
                if(!level.f_46443_) {
                    event.setCanceled(true);
                    // Each value sums the helper's result for rod and bait, e.g. 1 from the rod
                    // and 1 from the bait give 2.
                    int luck = EnchantmentHelper.m_44904_(mainStack) + EnchantmentHelper.m_44904_(offStack);
                    int speed = EnchantmentHelper.m_44916_(mainStack) + EnchantmentHelper.m_44916_(offStack);
                    FishingHook hook = new FishingHook(player, level, luck, speed);
                    level.m_7967_(hook);
                }

                player.m_36246_(Stats.f_12982_.m_12902_(player.m_21205_().m_41720_()));
                player.m_146850_(GameEvent.f_223698_);
            }
        }
    }
}
