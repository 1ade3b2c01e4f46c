// Stand-in for the host: a living entity and the stacks in its hands.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);

    public LivingEntity(Level level) { super(level); }

    /**
     * Each empty hand gets its own stack with no item; the game holds one shared empty stack.
     */
    public ItemStack m_21205_() { return slots.computeIfAbsent(EquipmentSlot.MAINHAND, s -> new ItemStack(null, 0)); }
    public ItemStack m_21206_() { return slots.computeIfAbsent(EquipmentSlot.OFFHAND, s -> new ItemStack(null, 0)); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { slots.put(slot, stack); }
}
