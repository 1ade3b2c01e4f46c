// Stand-in for the host: the fishes tag.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ItemTags {
    public static final TagKey<Item> f_13156_ = new TagKey<>(Set.of(Items.COD, Items.SALMON, Items.TROPICAL_FISH, Items.PUFFERFISH));
}
