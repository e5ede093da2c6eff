// Stand-in of Forge's DeferredRegister: makes a mod's entries when registration fires on its bus.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final String modId;
    private final Map<String, RegistryObject<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modId) {
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modId) {
        return new DeferredRegister<>(modId);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (entries.containsKey(name)) throw new IllegalArgumentException("Duplicate registration " + name);
        RegistryObject<I> entry = new RegistryObject<>(new ResourceLocation(modId, name), supplier);
        entries.put(name, entry);
        return entry;
    }

    public void register(IEventBus bus) {
        // Makes every entry on each RegisterEvent, whatever its registry; Forge fills only its
        // own.
        bus.addListener((RegisterEvent event) -> entries.values().forEach(RegistryObject::make));
    }
}
