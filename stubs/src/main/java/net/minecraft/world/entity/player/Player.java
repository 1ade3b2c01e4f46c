// Stand-in for the host: a player, its fishing hook, luck, stats and messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public FishingHook f_36083_;
    public float luck;
    public boolean sneaking;
    /**
     * Stats are counts keyed by their text; the game's server player keeps them in a stats
     * counter.
     */
    public final Map<String, Integer> stats = new LinkedHashMap<>();
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level) { super(level); }

    public boolean m_36341_() { return sneaking; }
    public float m_36336_() { return luck; }
    public void m_36222_(ResourceLocation stat, int amount) { stats.merge(stat.toString(), amount, Integer::sum); }
    public void m_36246_(Stat<?> stat) { stats.merge(stat.toString(), 1, Integer::sum); }
    public void m_213846_(Component message) { messages.add(message); }
}
