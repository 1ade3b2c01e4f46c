// Stand-in for the host: a block.
package net.minecraft.world.level.block;

public class Block {}
