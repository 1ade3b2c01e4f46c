package com.calrolix.waterloggedchests.util;

import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigurationHandler {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * ITEMS must define all its values before BUILDER.build(); static field order enforces this.
     */
    public static final ConfigurationHandler$Items ITEMS = new ConfigurationHandler$Items(BUILDER);
    public static final ForgeConfigSpec spec = BUILDER.build();

}
