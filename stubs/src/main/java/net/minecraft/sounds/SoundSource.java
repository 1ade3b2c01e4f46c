// Stand-in for the host: a sound's source.
package net.minecraft.sounds;

public enum SoundSource { NEUTRAL }
