// Stand-in for the host: a loot parameter.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {}
