// Stand-in for the host: loot tables by id; the fishing table holds vanilla fish.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>(Map.of(BuiltInLootTables.f_78720_,
            new LootTable(List.of(Items.COD, Items.SALMON, Items.TROPICAL_FISH, Items.PUFFERFISH))));

    public LootTable m_278676_(ResourceLocation id) { return tables.getOrDefault(id, new LootTable(List.of())); }
}
