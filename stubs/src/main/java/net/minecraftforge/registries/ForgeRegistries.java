// Stand-in for Forge: the item and block registries by id, holding the vanilla entries used here.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ForgeRegistries {
    /**
     * Only these vanilla items are present, unlike Forge's full item registry.
     */
    public static final Map<ResourceLocation, Item> ITEMS = new LinkedHashMap<>(Map.of(
            new ResourceLocation("minecraft:chest"), Items.f_42009_,
            new ResourceLocation("minecraft:fishing_rod"), Items.FISHING_ROD,
            new ResourceLocation("minecraft:diamond_pickaxe"), Items.DIAMOND_PICKAXE,
            new ResourceLocation("minecraft:cod"), Items.COD,
            new ResourceLocation("minecraft:salmon"), Items.SALMON,
            new ResourceLocation("minecraft:tropical_fish"), Items.TROPICAL_FISH,
            new ResourceLocation("minecraft:pufferfish"), Items.PUFFERFISH));
    /**
     * Map.of makes this map read-only, so putting a block into it throws
     * UnsupportedOperationException.
     */
    public static final Map<ResourceLocation, Block> BLOCKS = Map.of(
            new ResourceLocation("minecraft:air"), Blocks.AIR,
            new ResourceLocation("minecraft:stone"), Blocks.STONE,
            new ResourceLocation("minecraft:mud"), Blocks.f_220864_,
            new ResourceLocation("minecraft:chest"), Blocks.CHEST,
            new ResourceLocation("minecraft:composter"), Blocks.COMPOSTER);
}
