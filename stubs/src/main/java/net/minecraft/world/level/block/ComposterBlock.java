// Stand-in for the host: the composter and its fill level property (0 to 8, 8 full).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class ComposterBlock extends Block {
    public static final Property<Integer> f_51913_ = new Property<>();
}
