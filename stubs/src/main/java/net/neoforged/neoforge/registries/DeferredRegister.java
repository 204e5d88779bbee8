// Stand-in for NeoForge's DeferredRegister (NeoForge is not served here): keeps entries until the host
// posts RegisterEvent on the mod bus, then puts them into the built-in registry.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

/**
 * Registers every held entry whenever a RegisterEvent reaches the bus, because this event names no
 * registry, where NeoForge's register first matches the event's registry. A repeated name silently
 * replaces the earlier supplier here instead of throwing an IllegalArgumentException as NeoForge
 * does, and both holders then resolve to the replacing value.
 */
public class DeferredRegister<T> {

    protected final Registry<T> registry;
    protected final String modId;
    private final Map<Identifier, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modId) {
        this.registry = BuiltInRegistries.get(registryKey);
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String modId) {
        return new DeferredRegister<>(registryKey, modId);
    }

    public static Items createItems(String modId) {
        return new Items(modId);
    }

    public static DataComponents createDataComponents(ResourceKey<Registry<DataComponentType<?>>> registryKey,
                                                      String modId) {
        return new DataComponents(registryKey, modId);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        return new DeferredHolder<>(registry, add(name, supplier));
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class,
                event -> entries.forEach((id, supplier) -> Registry.register(registry, id, supplier.get())));
    }

    protected Identifier add(String name, Supplier<? extends T> supplier) {
        Identifier id = Identifier.fromNamespaceAndPath(modId, name);
        entries.put(id, supplier);
        return id;
    }

    public static class Items extends DeferredRegister<Item> {

        private Items(String modId) {
            super(Registries.ITEM, modId);
        }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory) {
            ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(modId, name));
            return new DeferredItem<>(registry, add(name, () -> factory.apply(new Item.Properties().setId(key))));
        }
    }

    public static class DataComponents extends DeferredRegister<DataComponentType<?>> {

        private DataComponents(ResourceKey<Registry<DataComponentType<?>>> registryKey, String modId) {
            super(registryKey, modId);
        }

        public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(
                String name, UnaryOperator<DataComponentType.Builder<D>> builder) {
            return register(name, () -> builder.apply(DataComponentType.builder()).build());
        }
    }
}
