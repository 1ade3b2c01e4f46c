// Stand-in for the host: the fishing parameter set.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81414_ = new LootContextParamSet();
}
