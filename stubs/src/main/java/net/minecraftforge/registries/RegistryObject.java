// Stand-in of Forge's RegistryObject: a registry entry, there once registration has fired.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import standin.Game;

public class RegistryObject<T> {
    private final ResourceLocation id;
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(ResourceLocation id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    void make() {
        value = supplier.get();
        Game.log("registered " + id);
    }

    public T get() {
        // Throws IllegalStateException; Forge's RegistryObject throws NullPointerException with
        // this message.
        if (value == null) throw new IllegalStateException("Registry Object not present: " + id);
        return value;
    }
}
