// Stand-in for the host: an entity's level, position, motion, random and persistent data.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final RandomSource random = new RandomSource();
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    public Vec3 motion = new Vec3(0, 0, 0);

    public Entity(Level level) { this.level = level; }

    /**
     * Only the coordinates are stored; the game's setPos also moves the entity's bounding box.
     */
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public void m_20334_(double dx, double dy, double dz) { motion = new Vec3(dx, dy, dz); }
    public RandomSource m_217043_() { return random; }
    public Level m_9236_() { return level; }
    public void m_146850_(GameEvent event) {}
    public CompoundTag getPersistentData() { return persistentData; }
}
