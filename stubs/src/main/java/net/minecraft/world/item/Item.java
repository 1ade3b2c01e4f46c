// Stand-in for the host: an item; its id is its key in ForgeRegistries.ITEMS.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    public Item(Properties properties) {}

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public boolean m_5812_(ItemStack stack) { return !stack.enchantments.isEmpty(); }

    public ResourceLocation id() {
        return ForgeRegistries.ITEMS.entrySet().stream().filter(e -> e.getValue() == this).map(e -> e.getKey()).findFirst().orElse(null);
    }

    /**
     * Prints the full namespaced id, or "null" when the item is not registered; the game's item
     * prints only the id's path.
     */
    @Override public String toString() { return String.valueOf(id()); }

    public static class Properties {}
}
