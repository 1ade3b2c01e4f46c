// Stand-in for the host: fish caught and item used.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats {
    public static final ResourceLocation f_12939_ = new ResourceLocation("minecraft", "fish_caught");
    public static final StatType<Item> f_12982_ = new StatType<>("minecraft.used");
}
