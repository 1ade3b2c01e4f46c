// Stand-in for the host: a level's entities, blocks, containers' loot tables and random.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean f_46443_;
    private final MinecraftServer server;
    private final RandomSource random = new RandomSource();
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    /**
     * Loot tables are kept per position on the level here; the game keeps a container's loot table
     * in its block entity.
     */
    public final Map<BlockPos, ResourceLocation> lootTables = new HashMap<>();

    public Level(boolean client, MinecraftServer server) {
        this.f_46443_ = client;
        this.server = server;
    }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, new BlockState(Blocks.AIR)); }
    public MinecraftServer m_7654_() { return server; }
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public RandomSource m_213780_() { return random; }
}
