/*
 * Registers three bait items under the "waterloggedchests" namespace through a deferred register
 * and lists them in one creative tab. register has to be given the mod event bus so the entries
 * get created, and addToTab handles the tab-building event.
 */
package com.calrolix.waterloggedchests.items;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.CreativeModeTabEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Each RegistryObject below holds only a supplier until this register fires on the bus passed
     * to register, so the BaitItem instances are built then, not when the class loads.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "waterloggedchests");

    public static final RegistryObject<BaitItem> WORM_BAIT_ITEM = ITEMS.register("worm_bait", () -> new BaitItem(new Item.Properties()));
    public static final RegistryObject<BaitItem> GLOW_WORM_BAIT_ITEM = ITEMS.register("glow_worm_bait", () -> new BaitItem(new Item.Properties()));
    public static final RegistryObject<BaitItem> CRICKET_BAIT_ITEM = ITEMS.register("cricket_bait", () -> new BaitItem(new Item.Properties()));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

    public static void addToTab(CreativeModeTabEvent.BuildContents event) {
        // Only the tab held in CreativeModeTabs.f_256869_ gets the three items, and events for
        // every other tab pass through without changes.
        if (event.getTab() == CreativeModeTabs.f_256869_) {
            event.accept(WORM_BAIT_ITEM);
            event.accept(GLOW_WORM_BAIT_ITEM);
            event.accept(CRICKET_BAIT_ITEM);
        }
    }

}
