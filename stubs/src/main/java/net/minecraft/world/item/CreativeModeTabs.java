// Stand-in for the host: the creative tabs' keys.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceLocation f_256869_ = new ResourceLocation("minecraft", "tools_and_utilities");
    /**
     * Only three tab keys; the game has many more tabs.
     */
    public static final List<ResourceLocation> ALL = List.of(new ResourceLocation("minecraft", "building_blocks"),
            f_256869_, new ResourceLocation("minecraft", "ingredients"));
}
