// Stand-in for the host: reads and sets a stack's enchantments.
package net.minecraft.world.item.enchantment;

import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44904_(ItemStack stack) { return getTagEnchantmentLevel(Enchantments.f_44953_, stack); }
    public static int m_44916_(ItemStack stack) { return getTagEnchantmentLevel(Enchantments.f_44954_, stack); }
    /**
     * Reads the stack's map field; the game reads the stack's tag.
     */
    public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) { return stack.enchantments.getOrDefault(enchantment, 0); }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        stack.enchantments.clear();
        stack.enchantments.putAll(enchantments);
    }
}
