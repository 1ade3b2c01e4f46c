// Stand-in for the host: a block of this kind.
package net.minecraft.world.level.block;

public class MudBlock extends Block {}
