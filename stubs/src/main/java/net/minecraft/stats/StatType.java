// Stand-in for the host: a kind of stat kept per value.
package net.minecraft.stats;

public class StatType<T> {
    private final String name;

    StatType(String name) { this.name = name; }

    public Stat<T> m_12902_(T value) { return new Stat<>(name + ":" + value); }
}
