// Stand-in of Minecraft's CompoundTag: named saved values (here bytes, booleans as 0 or 1).
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public class CompoundTag {
    private final Map<String, Byte> values = new TreeMap<>();

    public void m_128344_(String key, byte value) {
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        m_128344_(key, (byte) (value ? 1 : 0));
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public byte m_128445_(String key) {
        return values.getOrDefault(key, (byte) 0);
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    @Override
    public String toString() {
        // Prints the map as {key=1}, not the game's SNBT text such as {key:1b}.
        return values.toString();
    }
}
