// Stand-in for the host: an item stack, its count, tag, name and enchantments.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    private final Item item;
    public int count;
    public CompoundTag tag;
    public Component name;
    /**
     * Name and enchantments sit in their own fields here; the game keeps both inside the stack's
     * tag, so a tag printed here never shows them.
     */
    public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() { return item; }
    public boolean m_150930_(Item other) { return item == other; }

    public String m_41778_() {
        ResourceLocation id = item.id();
        return "item." + id.namespace() + "." + id.path();
    }

    public void m_41774_(int amount) { count -= amount; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { return tag == null ? tag = new CompoundTag() : tag; }
    public ItemStack m_41714_(Component name) { this.name = name; return this; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public boolean m_204117_(TagKey<Item> tag) { return tag.members().contains(item); }
}
