// Stand-in for the host: a block of this kind.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ChestBlock extends Block {
    @Override public Item m_5456_() { return Items.f_42009_; }
}
