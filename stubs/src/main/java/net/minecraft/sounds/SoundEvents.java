// Stand-in for the host: the bobber throw sound.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11941_ = new SoundEvent();
}
