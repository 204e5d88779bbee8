/*
 * Starts KeenLib's Fabric entry points once, with KeenLib and FCAP marked present, then checks
 * what they leave behind: the config screen hook, the mod list's config button for keenlib, and
 * registration through KeenRegistry. The loader, the FCAP factory registry and the built-in
 * registries are process-wide, so one test's registrations stay visible to the others. Calls
 * follow Fabric's order: main initializer first, then client initializer.
 */
package com.lorrenor.keenlib.fabric;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrenor.keenlib.client.KeenAggregateScreen;
import com.lorrenor.keenlib.client.KeenConfigScreenHook;
import com.lorrenor.keenlib.config.KeenBusinessConfig;
import com.lorrenor.keenlib.config.KeenConfigApi;
import com.lorrenor.keenlib.config.KeenConfigEntry;
import com.lorrenor.keenlib.notice.KeenNoticeApi;
import com.lorrenor.keenlib.registry.KeenRegistry;
import com.lorrenor.keenlib.text.KeenText;
import com.mojang.serialization.Codec;

import fuzs.forgeconfigapiport.fabric.api.v5.client.ConfigScreenFactoryRegistry;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KeenLibFabricTest {

    /**
     * A distinct subclass, so the test can tell an item made through the factory from a plain one.
     */
    static final class Made extends Item {
        Made(Properties properties) {
            super(properties);
        }
    }

    @BeforeAll
    static void start() {
        FabricLoader.getInstance().addMod("keenlib");
        FabricLoader.getInstance().addMod("forgeconfigapiport");
        KeenLibFabric keenlib = new KeenLibFabric();
        keenlib.onInitialize();
        keenlib.onInitializeClient();
    }

    @Test
    void clientStartInstallsTheAggregateScreen() {
        assertInstanceOf(KeenAggregateScreen.class, KeenConfigScreenHook.create(null));
    }

    @Test
    void modListFactoryShowsNoticesThenEntries() {
        // Registered after the entry points ran, so the expected rows need the factory to read
        // registrations when it builds the screen.
        KeenNoticeApi.register("fabricmod");
        KeenConfigApi.register(new KeenBusinessConfig("fabricmod", KeenText.literal("Fabric Mod"),
                KeenConfigEntry.bool("flag", true), KeenConfigEntry.integer("count", 1, 0, 9)));
        // The mod list's config button.
        Screen screen = ConfigScreenFactoryRegistry.INSTANCE.get("keenlib").apply("keenlib", null);
        // Rows exist only after init(Font), which sets the font and then lets the screen build its
        // widgets.
        screen.init(new Font());
        // The notice row comes first, then one row per entry in registration order, each named
        // "display name · key".
        assertEquals(List.of("Fabric Mod · Join notices", "Fabric Mod · flag", "Fabric Mod · count"),
                ((KeenAggregateScreen) screen).rows().stream().map(row -> row.name().getString()).toList());
    }

    @Test
    void registryRegistersAtOnce() {
        KeenRegistry registry = KeenRegistry.of("fabricmod");
        Holder<Item> plain = registry.item("plain");
        Holder<Item> made = registry.item("made", Made::new);
        Holder<SoundEvent> sound = registry.sound("ding");
        // Empty anonymous codecs are enough, because the type only stores them and the identity
        // check below needs this exact instance back.
        Codec<Integer> codec = new Codec<>() { };
        Holder<DataComponentType<Integer>> component =
                registry.component("charge", codec, new StreamCodec<RegistryFriendlyByteBuf, Integer>() { });
        List<ItemStack> shown = new ArrayList<>();
        Holder<CreativeModeTab> tab = registry.tab("tab", KeenText.literal("Tab"), () -> null, shown::forEach);

        // getKey matches by identity, so this proves the holder's value is the instance stored
        // under fabricmod:plain.
        assertEquals(registry.id("plain"), BuiltInRegistries.ITEM.getKey(plain.value()));
        assertInstanceOf(Made.class, made.value());
        assertEquals("fabricmod:made", made.value().toString());
        assertEquals(registry.id("ding"), sound.value().location());
        assertSame(codec, component.value().codec());
        assertSame(component.value(), BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(registry.id("charge")));
        assertSame(tab.value(), BuiltInRegistries.CREATIVE_MODE_TAB.getValue(registry.id("tab")));
        // Added after the tab was registered; buildContents runs the generator, here
        // shown::forEach, at call time, so this one stack of two still appears.
        shown.add(new ItemStack(plain, 2));
        assertEquals(shown, tab.value().buildContents());
    }
}
