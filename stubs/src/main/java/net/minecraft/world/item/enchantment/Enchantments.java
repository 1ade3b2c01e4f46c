// Stand-in for the host: Luck of the Sea, Lure and Fortune.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44953_ = new Enchantment("luck_of_the_sea");
    public static final Enchantment f_44954_ = new Enchantment("lure");
    public static final Enchantment f_44987_ = new Enchantment("fortune");
}
