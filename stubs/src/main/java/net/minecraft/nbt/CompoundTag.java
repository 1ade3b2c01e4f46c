// Stand-in for the host: a stack's or entity's tag, its keys and values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean m_128471_(String key) { return Boolean.TRUE.equals(values.get(key)); }
    @Override public String toString() { return values.toString(); }
}
