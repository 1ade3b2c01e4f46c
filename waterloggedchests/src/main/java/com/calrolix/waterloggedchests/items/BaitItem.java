/*
 * Defines the bait item class shared by the three registered bait kinds, which tell themselves
 * apart by comparing the stack against the ModItems entries. The tooltip method always adds a
 * ".desc" line, and adds an ".enchant" line for worm bait always but for cricket and glow worm
 * bait only while they still lack their enchantment. The inventory method m_6883_ is what adds
 * that enchantment, so the extra line goes away once it has run. m_5812_ returns true for every
 * stack.
 */
package com.calrolix.waterloggedchests.items;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class BaitItem extends Item {

    public BaitItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        // The key is the string from m_41778_ plus ".desc", so each bait kind needs its own entry
        // for the same suffix.
        pTooltipComponents.add(Component.m_237115_(pStack.m_41778_() + ".desc").m_130940_(ChatFormatting.AQUA));
        // Worm bait is never enchanted in m_6883_, so its ".enchant" line stays for good.
        if (pStack.m_150930_(ModItems.WORM_BAIT_ITEM.get())) {
            pTooltipComponents.add(Component.m_237115_(pStack.m_41778_() + ".enchant").m_130940_(ChatFormatting.GRAY));
        }
        if (pStack.m_150930_(ModItems.GLOW_WORM_BAIT_ITEM.get()) && EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44954_, pStack) == 0) {
            pTooltipComponents.add(Component.m_237115_(pStack.m_41778_() + ".enchant").m_130940_(ChatFormatting.GRAY));
        }
        if (pStack.m_150930_(ModItems.CRICKET_BAIT_ITEM.get()) && EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44953_, pStack) == 0) {
            pTooltipComponents.add(Component.m_237115_(pStack.m_41778_() + ".enchant").m_130940_(ChatFormatting.GRAY));
        }
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    // Unenchanted cricket and glow worm bait pick up their enchantment while in an inventory
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (stack.m_150930_(ModItems.CRICKET_BAIT_ITEM.get()) && EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44953_, stack) == 0) {
            // Cricket bait gets Enchantments.f_44953_ at level 1 and glow worm bait gets f_44954_
            // at level 2; the zero-level test leaves a stack that already has it untouched.
            Map<Enchantment, Integer> LUCK = Map.of(Enchantments.f_44953_, 1);
            EnchantmentHelper.m_44865_(LUCK, stack);
        }
        if (stack.m_150930_(ModItems.GLOW_WORM_BAIT_ITEM.get()) && EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44954_, stack) == 0) {
            Map<Enchantment, Integer> LURE = Map.of(Enchantments.f_44954_, 2);
            EnchantmentHelper.m_44865_(LURE, stack);
        }
        super.m_6883_(stack, level, entity, slot, selected);
    }

    @Override
    public boolean m_5812_(ItemStack pStack) {
        return true;
    }
}
