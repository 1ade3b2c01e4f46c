// Stand-in for the host: a block.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;

public class Block {
    /** The item that places this block; only the chest's is known here. */
    public Item m_5456_() { return null; }
}
