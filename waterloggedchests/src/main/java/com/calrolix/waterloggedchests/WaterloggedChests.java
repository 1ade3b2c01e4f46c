/*
 * Mod entry point: its constructor registers the items and the creative-tab listener on the mod
 * event bus, then registers the common config spec.
 */
package com.calrolix.waterloggedchests;

import com.calrolix.waterloggedchests.items.ModItems;
import com.calrolix.waterloggedchests.util.ConfigurationHandler;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("waterloggedchests")
public class WaterloggedChests {

    public WaterloggedChests() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.register(modEventBus);
        modEventBus.addListener(ModItems::addToTab);

        // The loading test reads this back as the first registered config, with type COMMON and
        // this same spec.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigurationHandler.spec);
    }
}
