// Stand-in for the host: an enchantment, by name.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    public final String name;

    public Enchantment(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
