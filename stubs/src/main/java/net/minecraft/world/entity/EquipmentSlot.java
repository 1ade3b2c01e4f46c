// Stand-in for the host: the hands.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND }
