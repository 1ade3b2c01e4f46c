// Stand-in for Forge: a player's hook lands a catch.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraftforge.eventbus.api.Event;

public class ItemFishedEvent extends Event {
    private final Player player;
    private final FishingHook hook;

    /**
     * Holds no caught stacks, unlike Forge's event, which also gives the drops.
     */
    public ItemFishedEvent(Player player, FishingHook hook) {
        this.player = player;
        this.hook = hook;
    }

    public Player getEntity() { return player; }
    public FishingHook getHookEntity() { return hook; }
}
