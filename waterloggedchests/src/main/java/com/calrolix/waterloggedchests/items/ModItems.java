/*
 * Registers the three bait items under the waterloggedchests namespace through one
 * DeferredRegister and adds them to a single creative tab. register must be given an event bus
 * before any RegistryObject here is read with get(), as BaitItem and BaitHandler do.
 */
package com.calrolix.waterloggedchests.items;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "waterloggedchests");

    public static final RegistryObject<BaitItem> WORM_BAIT_ITEM = ITEMS.register("worm_bait",
            () -> new BaitItem(new Item.Properties()));
    public static final RegistryObject<BaitItem> GLOW_WORM_BAIT_ITEM = ITEMS.register("glow_worm_bait",
            () -> new BaitItem(new Item.Properties()));
    public static final RegistryObject<BaitItem> CRICKET_BAIT_ITEM = ITEMS.register("cricket_bait",
            () -> new BaitItem(new Item.Properties()));

    public static void register(IEventBus eventBus)
    {
        // The supplier lambdas above are run by the register once the bus fires, not at class
        // load, each building a BaitItem with default properties.
        ITEMS.register(eventBus);
    }

    public static void addToTab(BuildCreativeModeTabContentsEvent event) {
        // Any other tab key is ignored; for the matching tab the items go in the order worm, glow
        // worm, cricket.
        if(event.getTabKey() == CreativeModeTabs.f_256869_ ) {
            event.accept(WORM_BAIT_ITEM);
            event.accept(GLOW_WORM_BAIT_ITEM);
            event.accept(CRICKET_BAIT_ITEM);
        }
    }

}
