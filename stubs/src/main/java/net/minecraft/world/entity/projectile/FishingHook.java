// Stand-in for the host: a fishing hook, its owner, luck and lure.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FishingHook extends Entity {
    private final Player owner;
    public final int luck, lure;

    public FishingHook(Player player, Level level, int luck, int lure) {
        super(level);
        // The hook starts at the owner's feet and does not move; the game throws it forward from
        // near the eyes.
        setPos(player.m_20185_(), player.m_20186_(), player.m_20189_());
        this.owner = player;
        this.luck = luck;
        this.lure = lure;
        player.f_36083_ = this;
    }

    public Entity m_19749_() { return owner; }
}
