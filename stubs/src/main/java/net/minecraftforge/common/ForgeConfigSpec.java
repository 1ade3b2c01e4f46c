// Stand-in for Forge: a config spec, its values by "<section>.<key>", loaded with their defaults.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    public final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

    /** What the host does when it loads the config file: each value takes its default. */
    public void load() { values.values().forEach(ConfigValue::reset); }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        /**
         * The comment is dropped here, unlike Forge, which writes it into the config file.
         */
        public Builder comment(String comment) { return this; }
        /**
         * Min and max are ignored, so nothing is range-checked, unlike Forge, which resets an
         * out-of-range value read from the file to its default.
         */
        public DoubleValue defineInRange(String key, double value, double min, double max) { return add(key, new DoubleValue(value)); }
        public IntValue defineInRange(String key, int value, int min, int max) { return add(key, new IntValue(value)); }
        public BooleanValue define(String key, boolean value) { return add(key, new BooleanValue(value)); }
        public <T> ConfigValue<T> define(String key, T value) { return add(key, new ConfigValue<>(value)); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        private <V extends ConfigValue<?>> V add(String key, V value) {
            path.add(key);
            values.put(String.join(".", path), value);
            path.remove(path.size() - 1);
            return value;
        }
    }

    public static class ConfigValue<T> {
        public final T defaultValue;
        private T value;

        ConfigValue(T defaultValue) { this.defaultValue = defaultValue; }

        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return value;
        }

        public void set(T value) { this.value = value; }
        private void reset() { value = defaultValue; }
    }

    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(double value) { super(value); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(int value) { super(value); } }
    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean value) { super(value); } }
}
