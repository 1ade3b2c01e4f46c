/*
 * Loads the mod once, then for each test reloads the config spec, builds a fresh server level with
 * a player at (0, 64, 0), posts the Forge events the handlers subscribe to, and checks what lands
 * in the level. Tests set chances to 1.0 or 0.0 so each roll has a fixed outcome, and the helpers
 * at the bottom use fixed positions that the coordinate assertions depend on.
 */
package com.calrolix.waterloggedchests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrolix.waterloggedchests.items.BaitItem;
import com.calrolix.waterloggedchests.items.ModItems;
import com.calrolix.waterloggedchests.util.ConfigurationHandler;
import com.calrolix.waterloggedchests.util.WaterloggedChestHandler;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loads the mod through the stand-in host's Forge loading, then posts the events the game posts. */
class WaterloggedChestsTest {
    private static final ConfigurationHandler.Items CONFIG = ConfigurationHandler.ITEMS;
    private ServerLevel level;
    private Player player;

    @BeforeAll
    static void loadMod() throws Exception {
        ModLoader.load();
    }

    /**
     * Runs before every test, so each starts with no entities, blocks or loot tables. Thrown drops
     * fly toward the player, so the motion signs asserted below depend on its position.
     */
    @BeforeEach
    void newWorld() {
        ConfigurationHandler.spec.load();
        level = new ServerLevel(new MinecraftServer());
        player = new Player(level);
        player.setPos(0, 64, 0);
    }

    @Test
    void loadingRegistersBaitsConfigAndTab() {
        List<Item> baits = baits();
        List<String> names = List.of("worm_bait", "glow_worm_bait", "cricket_bait");
        // baits() and names share one order, worm, glow worm, cricket, so index i pairs each item
        // with its registry path.
        for (int i = 0; i < names.size(); i++) {
            assertTrue(baits.get(i) instanceof BaitItem);
            assertSame(baits.get(i), ForgeRegistries.ITEMS.get(new ResourceLocation("waterloggedchests", names.get(i))));
        }
        // Every creative tab other than f_256869_ is expected to be empty, and that one to hold
        // the baits in baits() order.
        ModLoader.CREATIVE_TABS.forEach((tab, items) ->
                assertEquals(tab == CreativeModeTabs.f_256869_ ? baits : List.of(), items));
        ModConfig config = ModLoadingContext.get().configs.get(0);
        assertEquals(ModConfig.Type.COMMON, config.type);
        assertSame(ConfigurationHandler.spec, config.spec);
        // Expects the value after newWorld's reload of the spec, not one set by an earlier test.
        assertEquals(0.02, CONFIG.fishChestChance.get());
    }

    @Test
    void fishedUpChestIsThrownToThePlayerWithAnOrb() {
        // A chance of 1.0 makes the roll always pass, since the random float stays below 1; the
        // unenchanted rod adds no luck.
        CONFIG.fishChestChance.set(1.0);
        hold(EquipmentSlot.MAINHAND, Items.FISHING_ROD);
        fish();
        // The hook's block is (5, 63, 3), so the chest spawns at (5.5, 63, 3.5); the offsets to
        // the player are -5.5, 1 and -3.5, giving motion -0.55, 0.1 + 0.08 × √√43.5 ≈ 0.31, and
        // -0.35.
        ItemEntity chest = spawned(ItemEntity.class).get(0);
        assertSame(Items.f_42009_, chest.stack.m_41720_());
        assertTrue(chest.stack.m_41784_().m_128471_("waterloggedchestswaterLoggedChest"));
        assertEquals("item.waterloggedchests.waterlogged_chest", chest.stack.name.key);
        assertEquals(5.5, chest.m_20185_());
        assertTrue(chest.motion.x() < 0 && chest.motion.y() > 0 && chest.motion.z() < 0);
        assertEquals(1, spawned(ExperienceOrb.class).size());
    }

    @Test
    void placedChestGetsTheSelectedLootTable() {
        CONFIG.customLootTable.set("minecraft:chests/buried_treasure");
        String[] tables = {"minecraft:chests/buried_treasure", "waterloggedchests:chests/waterlogged_chest",
            "minecraft:chests/simple_dungeon", "minecraft:chests/end_city_treasure", "minecraft:chests/shipwreck_treasure",
            "minecraft:chests/abandoned_mineshaft", "waterloggedchests:chests/waterlogged_chest"};
        // Selection 6 is outside 0 to 5 and expects the waterlogged table, the same as 1. Each
        // pass places at x = selection, so every result has its own position.
        for (int selection = 0; selection < tables.length; selection++) {
            CONFIG.chestSelection.set(selection);
            player.m_8061_(EquipmentSlot.MAINHAND, WaterloggedChestHandler.getWaterLoggedChest());
            assertEquals(new ResourceLocation(tables[selection]), place(selection));
        }
        // An untagged chest gets no table, and its tag stays null because the handler only reads
        // the tag and never creates one.
        ItemStack plain = hold(EquipmentSlot.MAINHAND, Items.f_42009_);
        assertNull(place(99));
        assertNull(plain.tag);

        // From the off hand, while the main hand holds something else that keeps no tag
        ItemStack cod = hold(EquipmentSlot.MAINHAND, Items.COD);
        // chestSelection is still 6 from the loop, and the cod in the main hand does not match the
        // chest, so the handler reads the off-hand stack.
        player.m_8061_(EquipmentSlot.OFFHAND, WaterloggedChestHandler.getWaterLoggedChest());
        assertEquals(new ResourceLocation(tables[1]), place(100));
        assertNull(cod.tag);
    }

    @Test
    void drownedRollsOnceForAChest() {
        // A spawn chance of 1.0 forces the chest; 0.5 is the separate drop chance, checked below
        // on the main-hand slot.
        CONFIG.spawnWithDrowned.set(1.0);
        CONFIG.spawnWithDrownedChance.set(0.5);
        Drowned drowned = new Drowned(level);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(drowned));
        assertTrue(drowned.m_21205_().m_41784_().m_128471_("waterloggedchestswaterLoggedChest"));
        assertEquals(0.5f, drowned.dropChances.get(EquipmentSlot.MAINHAND));
        assertTrue(drowned.getPersistentData().m_128471_("waterloggedchestswaterLoggedChest"));

        // Emptying the hand and posting again tests the once-only flag: the persistent data
        // already holds it, so no second chest is given.
        drowned.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(null, 0));
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(drowned));
        assertTrue(drowned.m_21205_().m_41619_());
    }

    @Test
    void wormBaitInOffHandBringsExtraFishAndIsConsumed() {
        // Chest chance 0 keeps the chest handler out, so the one item entity is the extra fish.
        CONFIG.fishChestChance.set(0.0);
        CONFIG.baitChance.set(1.0);
        CONFIG.baitConsumeChance.set(1.0);
        hold(EquipmentSlot.MAINHAND, Items.FISHING_ROD);
        ItemStack bait = hold(EquipmentSlot.OFFHAND, ModItems.WORM_BAIT_ITEM.get());
        // Two baits let both consumptions be seen: 2 to 1 on the first catch, 1 to 0 on the
        // second.
        bait.count = 2;
        fish();
        ItemEntity fish = spawned(ItemEntity.class).get(0);
        assertTrue(fish.stack.m_204117_(ItemTags.f_13156_));
        assertTrue(fish.motion.x() < 0);
        assertEquals(1, spawned(ExperienceOrb.class).size());
        assertEquals(Map.of("minecraft:fish_caught", 1), player.stats);
        assertEquals(1, bait.count);
        assertEquals(List.of("You've lost your bait!"), player.messages.stream().map(m -> m.key).toList());

        // With announcing off, the bait is still consumed but no second message is sent.
        CONFIG.baitConsumeAnnounce.set(false);
        fish();
        assertEquals(0, bait.count);
        assertEquals(1, player.messages.size());
    }

    @Test
    void breakingMudDropsBait() {
        CONFIG.baitInMudChance.set(1.0);
        // Max count 2 makes each stack 1 plus a draw bounded by 2, so 1 or 2.
        CONFIG.baitFromComposterMaxCount.set(2);
        breakBlock(Blocks.STONE);
        assertTrue(level.entities.isEmpty());
        // With chance 1.0 and an empty hand, each break spawns exactly one bait, since the
        // three-way pick never leaves the stack null.
        for (int i = 0; i < 20; i++) {
            breakBlock(Blocks.f_220864_);
        }
        assertEquals(20, level.entities.size());
        for (ItemEntity bait : spawned(ItemEntity.class)) {
            assertTrue(baits().contains(bait.stack.m_41720_()));
            assertTrue(bait.stack.count >= 1 && bait.stack.count <= 2);
            // breakBlock uses (3, 10, 7), so each bait lies at the x/z centre and base height.
            assertEquals(List.of(3.5, 10.0, 7.5), List.of(bait.m_20185_(), bait.m_20186_(), bait.m_20189_()));
        }
    }

    @Test
    void fullComposterOnMudGivesBait() {
        CONFIG.baitFromComposterChance.set(1.0);
        // Fill 7 is not full and stone is not mud, so neither call yields bait.
        compost(7, Blocks.f_220864_);
        compost(8, Blocks.STONE);
        assertTrue(level.entities.isEmpty());
        compost(8, Blocks.f_220864_);
        ItemEntity bait = spawned(ItemEntity.class).get(0);
        assertTrue(baits().contains(bait.stack.m_41720_()));
        assertEquals(65.0, bait.m_20186_());

        // Sneaking with something in hand, the game does not use the composter.
        level.entities.clear();
        player.sneaking = true;
        // Sneaking with both hands empty still uses the composter, so one bait appears; with cod
        // in the off hand the count stays at 1.
        compost(8, Blocks.f_220864_);
        assertEquals(1, level.entities.size());
        hold(EquipmentSlot.OFFHAND, Items.COD);
        compost(8, Blocks.f_220864_);
        assertEquals(1, level.entities.size());
    }

    @Test
    void castingWithBaitAddsItsEnchantmentsToTheHook() {
        // The rod carries f_44953_ 2 and f_44954_ 1, but with no bait in the off hand the handler
        // does not act, so the event is not cancelled and no hook exists.
        hold(EquipmentSlot.MAINHAND, Items.FISHING_ROD).enchantments.putAll(Map.of(Enchantments.f_44953_, 2, Enchantments.f_44954_, 1));
        assertFalse(cast());
        assertNull(player.f_36083_);

        ItemStack bait = hold(EquipmentSlot.OFFHAND, ModItems.CRICKET_BAIT_ITEM.get());
        bait.m_41720_().m_6883_(bait, level, player, 40, false);
        assertTrue(cast());
        FishingHook hook = spawned(FishingHook.class).get(0);
        assertSame(hook, player.f_36083_);
        // Luck sums the rod's 2 and the cricket bait's 1 into 3, and lure stays at the rod's 1
        // since this bait adds no f_44954_.
        assertEquals(List.of(3, 1), List.of(hook.luck, hook.lure));
        assertEquals(Map.of("minecraft.used:minecraft:fishing_rod", 1), player.stats);

        // player.f_36083_ now holds the hook, so a second cast is ignored rather than cancelled
        // and spawns nothing.
        assertFalse(cast());
        assertEquals(1, level.entities.size());
    }

    @Test
    void baitsTakeTheirEnchantmentAndShowTheirTooltip() {
        Map<Item, Map<Enchantment, Integer>> expected = Map.of(ModItems.WORM_BAIT_ITEM.get(), Map.of(),
                ModItems.CRICKET_BAIT_ITEM.get(), Map.of(Enchantments.f_44953_, 1),
                ModItems.GLOW_WORM_BAIT_ITEM.get(), Map.of(Enchantments.f_44954_, 2));
        expected.forEach((item, enchantments) -> {
            ItemStack stack = new ItemStack(item);
            String id = stack.m_41778_();
            assertEquals(List.of(id + ".desc", id + ".enchant"), tooltip(stack));
            item.m_6883_(stack, level, player, 0, true);
            assertEquals(enchantments, stack.enchantments);
            // After the tick only the worm bait, still unenchanted, keeps the .enchant line.
            assertEquals(item == ModItems.WORM_BAIT_ITEM.get() ? List.of(id + ".desc", id + ".enchant") : List.of(id + ".desc"), tooltip(stack));
        });
    }

    @Test
    void resourcesHoldEveryKeyModelAndTheChestLootTable() throws Exception {
        Set<String> lang = JsonParser.parseReader(read("assets/waterloggedchests/lang/en_us.json")).getAsJsonObject().keySet();
        assertTrue(lang.contains("item.waterloggedchests.waterlogged_chest"));
        for (Item bait : baits()) {
            String id = new ItemStack(bait).m_41778_();
            assertTrue(lang.containsAll(List.of(id, id + ".desc", id + ".enchant")), id);
            assertNotNull(getClass().getResource("/assets/waterloggedchests/models/item/" + bait.id().path() + ".json"));
        }
        // The default customLootTable names the table file checked here, and it must mention every
        // bait's id.
        ResourceLocation table = new ResourceLocation(CONFIG.customLootTable.get());
        String json = JsonParser.parseReader(read("data/" + table.namespace() + "/loot_tables/" + table.path() + ".json")).toString();
        for (Item bait : baits()) {
            assertTrue(json.contains("\"" + bait.id() + "\""), bait.toString());
        }
    }

    @Test
    void onlyOffHandBaitCounts() {
        CONFIG.fishChestChance.set(0.0);
        CONFIG.baitChance.set(1.0);
        CONFIG.baitConsumeChance.set(1.0);
        // Bait in the main hand and rod in the off hand: only the off hand is checked, so nothing
        // spawns, nothing is consumed and no message is sent.
        ItemStack bait = hold(EquipmentSlot.MAINHAND, ModItems.WORM_BAIT_ITEM.get());
        hold(EquipmentSlot.OFFHAND, Items.FISHING_ROD);
        fish();
        assertTrue(level.entities.isEmpty());
        assertEquals(1, bait.count);
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void chancesGrowWithLuckOfTheSeaAndFortune() {
        CONFIG.fishChestChance.set(0.0);
        CONFIG.fishChestChanceLuckMultiplier.set(0.5);
        CONFIG.baitChance.set(0.0);
        CONFIG.baitChanceLuckMultiplier.set(0.5);
        CONFIG.baitConsumeChance.set(0.0);
        CONFIG.baitInMudChance.set(0.0);
        // All bases are 0 and multipliers 0.5, so a chance reaches 1.0 only at level 2; consume
        // chance 0 keeps the bait for the second catch.
        CONFIG.baitInMudChanceFortuneMultiplier.set(0.5);
        // Extra fish count the luck of both hands, the chest only the main hand's.
        hold(EquipmentSlot.OFFHAND, ModItems.WORM_BAIT_ITEM.get()).enchantments.put(Enchantments.f_44953_, 2);
        // Bait luck 2 gives the fish chance 0.5 × 2 = 1.0, while the chest chance reads an empty
        // main hand and stays 0.
        fish();
        assertEquals(1, spawned(ItemEntity.class).size());
        assertTrue(spawned(ItemEntity.class).get(0).stack.m_204117_(ItemTags.f_13156_));
        hold(EquipmentSlot.MAINHAND, Items.FISHING_ROD).enchantments.put(Enchantments.f_44953_, 2);
        // With the rod's level 2 the chest chance also becomes 1.0, so a chest joins the drops.
        fish();
        assertTrue(spawned(ItemEntity.class).stream().anyMatch(e -> e.stack.m_150930_(Items.f_42009_)));

        level.entities.clear();
        breakBlock(Blocks.f_220864_);
        assertTrue(level.entities.isEmpty());
        hold(EquipmentSlot.MAINHAND, Items.DIAMOND_PICKAXE).enchantments.put(Enchantments.f_44987_, 2);
        // Fortune 2 on the main-hand pickaxe lifts the mud chance to 0.5 × 2 = 1.0.
        breakBlock(Blocks.f_220864_);
        assertEquals(1, level.entities.size());
    }

    /**
     * The registry and creative tab checks compare against this list index by index, so its order
     * matters.
     */
    private static List<Item> baits() {
        return List.of(ModItems.WORM_BAIT_ITEM.get(), ModItems.GLOW_WORM_BAIT_ITEM.get(), ModItems.CRICKET_BAIT_ITEM.get());
    }

    /**
     * Returns the equipped stack so tests can change its count or enchantments and check it after
     * events.
     */
    private ItemStack hold(EquipmentSlot slot, Item item) {
        ItemStack stack = new ItemStack(item);
        player.m_8061_(slot, stack);
        return stack;
    }

    private <T extends Entity> List<T> spawned(Class<T> type) {
        return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Clearing player.f_36083_ afterwards keeps a later cast from being skipped, as useRodEvent
     * acts only while it is null.
     */
    private void fish() {
        FishingHook hook = new FishingHook(player, level, 0, 0);
        hook.setPos(5, 63, 3);
        MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(player, hook));
        player.f_36083_ = null;
    }

    /**
     * True only when a handler cancelled the event, which useRodEvent does when it spawns its own
     * hook.
     */
    private boolean cast() {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player));
    }

    /**
     * x sets the block's x, so calls with different x never share a loot-table entry; the result
     * is null when no table was set.
     */
    private ResourceLocation place(int x) {
        BlockPos pos = new BlockPos(x, 64, 2);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(player, pos, new BlockState(Blocks.CHEST)));
        return level.lootTables.get(pos);
    }

    private void breakBlock(Block block) {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(new BlockPos(3, 10, 7), new BlockState(block), player));
    }

    /**
     * Composter at (2, 64, 0) with the given fill and the given block right below, clicked at the
     * composter itself.
     */
    private void compost(int fill, Block under) {
        BlockPos pos = new BlockPos(2, 64, 0);
        level.blocks.put(pos, new BlockState(Blocks.COMPOSTER).with(ComposterBlock.f_51913_, fill));
        level.blocks.put(pos.m_7495_(), new BlockState(under));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, new BlockHitResult(pos)));
    }

    private List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, level, lines, TooltipFlag.NORMAL);
        return lines.stream().map(line -> line.key).toList();
    }

    /**
     * Fails with the path as its message when the resource is missing from the classpath.
     */
    private InputStreamReader read(String path) {
        InputStream in = getClass().getResourceAsStream("/" + path);
        assertNotNull(in, path);
        return new InputStreamReader(in);
    }
}
