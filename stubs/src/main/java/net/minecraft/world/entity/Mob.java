// Stand-in for the host: a mob and its slots' drop chances.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    public Mob(Level level) { super(level); }

    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
}
