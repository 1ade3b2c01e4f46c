// Stand-in for the host: gives a container its loot table.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class RandomizableContainerBlockEntity {
    public static void m_222766_(Level level, RandomSource random, BlockPos pos, ResourceLocation lootTable) {
        level.lootTables.put(pos, lootTable);
    }
}
