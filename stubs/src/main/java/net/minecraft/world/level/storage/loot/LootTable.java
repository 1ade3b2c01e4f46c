// Stand-in for the host: a loot table that rolls one of its items.
package net.minecraft.world.level.storage.loot;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    private final List<Item> items;

    public LootTable(List<Item> items) { this.items = items; }

    public List<ItemStack> m_287195_(LootParams params) {
        return items.isEmpty() ? List.of() : List.of(new ItemStack(items.get(params.level.m_213780_().m_188503_(items.size()))));
    }
}
