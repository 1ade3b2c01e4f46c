// Stand-in for the host: the vanilla blocks that the mod and the launcher use.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final Block f_220864_ = new MudBlock();
    public static final Block CHEST = new ChestBlock();
    public static final Block COMPOSTER = new ComposterBlock();
}
