// Stand-in for the host: a game event.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_223698_ = new GameEvent();
}
