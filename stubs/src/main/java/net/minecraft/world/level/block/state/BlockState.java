// Stand-in for the host: a block and its properties' values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values = new HashMap<>();

    public BlockState(Block block) { this.block = block; }

    /**
     * Changes this state and returns it; the game's states never change and setValue gives a
     * different one.
     */
    public <T extends Comparable<T>> BlockState with(Property<T> property, T value) {
        values.put(property, value);
        return this;
    }

    public boolean m_60713_(Block other) { return block == other; }
    public Block m_60734_() { return block; }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { return (T) values.get(property); }
}
