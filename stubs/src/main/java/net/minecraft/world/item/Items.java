// Stand-in for the host: the vanilla items that the mod and the launcher use.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42009_ = new Item(new Item.Properties());
    public static final Item FISHING_ROD = new FishingRodItem(new Item.Properties());
    public static final Item DIAMOND_PICKAXE = new Item(new Item.Properties());
    public static final Item COD = new Item(new Item.Properties());
    public static final Item SALMON = new Item(new Item.Properties());
    public static final Item TROPICAL_FISH = new Item(new Item.Properties());
    public static final Item PUFFERFISH = new Item(new Item.Properties());
}
