package com.lorrenor.keenlib.example;

import com.lorrenor.keenlib.config.KeenBusinessConfig;
import com.lorrenor.keenlib.config.KeenConfigApi;
import com.lorrenor.keenlib.config.KeenConfigEntry;
import com.lorrenor.keenlib.loot.KeenLoot;
import com.lorrenor.keenlib.notice.KeenNoticeApi;
import com.lorrenor.keenlib.registry.KeenRegistry;
import com.lorrenor.keenlib.text.KeenText;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.client.gui.ConfigurationScreen.ConfigurationSectionScreen;

/** A small mod that uses each of KeenLib's jobs, and prints what each gave, for the example hosts. */
public final class ExampleMod {

    /** The mod's id. */
    public static final String MOD_ID = "examplemod";

    /** The loot table that the mod adds to. */
    public static final ResourceKey<LootTable> CHEST = ResourceKey.create(Registries.LOOT_TABLE,
            Identifier.fromNamespaceAndPath("minecraft", "chests/simple_dungeon"));

    /** The spec file that KeenLib registers the mod's business config under. */
    private static final Path SPEC = Path.of("config", MOD_ID + "-business.toml");

    private static final KeenConfigEntry<Boolean> SPARKLES = KeenConfigEntry.bool("sparkles", true)
            .describe(KeenText.literal("Sparkles"), KeenText.literal("Shows sparkles"), KeenText.literal("around gems"));
    private static final KeenConfigEntry<Integer> GEMS = KeenConfigEntry.integer("gemsPerChest", 2, 0, 16)
            .describe(KeenText.literal("Gems per chest"));
    private static final KeenConfigEntry<Double> LUCK = KeenConfigEntry.decimal("luck", 0.5, 0.0, 1.0);
    private static final KeenConfigEntry<String> MOTTO = KeenConfigEntry.string("motto", "Shine on").disable();

    private static Holder<Item> gem;
    private static Holder<Item> wand;
    private static Holder<SoundEvent> chime;
    private static Holder<DataComponentType<Integer>> charge;
    private static Holder<CreativeModeTab> tab;

    private ExampleMod() {
    }

    /** An item made through a factory. */
    static final class Wand extends Item {
        Wand(Properties properties) {
            super(properties);
        }
    }

    /**
     * The host's step before a first start: leaves the JSON config that an older version of the mod
     * wrote, unless the spec file is there already. Returns whether this is the first start.
     */
    public static boolean leaveLegacyJson() throws IOException {
        if (Files.exists(SPEC)) {
            return false;
        }
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", MOD_ID + ".json"),
                "{\"sparkles\": false, \"gemsPerChest\": 5, \"luck\": 0.75, \"motto\": \"Old motto\"}");
        return true;
    }

    /** The mod's start; {@code modBus} is its NeoForge mod bus, which Fabric does not use. */
    public static void init(Object modBus) {
        KeenRegistry registry = KeenRegistry.of(MOD_ID);
        registry.bind(modBus);
        gem = registry.item("gem");
        wand = registry.item("wand", Wand::new);
        chime = registry.sound("chime");
        charge = registry.component("charge", new Codec<Integer>() { }, new StreamCodec<RegistryFriendlyByteBuf, Integer>() { });
        tab = registry.tab("gems", KeenText.trans("itemGroup.examplemod.gems", "Example Gems"),
                () -> new ItemStack(gem, 1), output -> {
                    output.accept(new ItemStack(gem, 1));
                    output.accept(new ItemStack(wand, 1));
                });
        KeenLoot.add(CHEST, gem, 3, 1, 2);
        KeenLoot.add(CHEST, wand, 1, 1, 1);
        KeenLoot.addChance(CHEST, gem, 25, 2, 4);
        KeenConfigApi.register(new KeenBusinessConfig(MOD_ID, KeenText.literal("Example Mod"), SPARKLES, GEMS, LUCK, MOTTO));
        KeenNoticeApi.register(MOD_ID);
    }

    /** Prints the registered ids, the values behind the holders, and the tab. */
    public static void printRegistry() {
        System.out.println("Items: " + BuiltInRegistries.ITEM.keySet() + " -> " + gem.value() + ", " + wand.value().getClass().getSimpleName());
        System.out.println("Sounds: " + BuiltInRegistries.SOUND_EVENT.keySet() + " -> " + chime.value());
        System.out.println("Data components: " + BuiltInRegistries.DATA_COMPONENT_TYPE.keySet() + " -> " + BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(charge.value()));
        System.out.println("Tabs: " + BuiltInRegistries.CREATIVE_MODE_TAB.keySet() + " -> \"" + tab.value().getDisplayName().getString() + "\" holds " + tab.value().buildContents());
    }

    /** Prints each config entry's value and the spec file's text. */
    public static void printConfig() throws IOException {
        for (KeenConfigEntry<?> entry : new KeenConfigEntry<?>[] {SPARKLES, GEMS, LUCK, MOTTO}) {
            System.out.println("Config " + entry.key() + " = " + entry.get());
        }
        System.out.println(SPEC + ":\n" + Files.readString(SPEC));
    }

    /** Prints the stacks of a few rolls of the chest table. */
    public static void printRolls() {
        RandomSource random = RandomSource.create(42);
        for (int i = 1; i <= 4; i++) {
            StringBuilder stacks = new StringBuilder();
            KeenLoot.roll(CHEST.identifier(), random, stack -> stacks.append(" [").append(stack).append(']'));
            System.out.println("Roll " + i + ":" + stacks);
        }
    }

    /** Opens {@code screen} as the host does, prints its rows, presses the notice toggle and types a number. */
    public static void useScreen(Screen screen) throws IOException {
        screen.init(new Font());
        System.out.println("Screen \"" + screen.getTitle().getString() + "\" (" + screen.getClass().getSimpleName() + ")");
        for (ConfigurationSectionScreen.Element row : ((ConfigurationSectionScreen) screen).rows()) {
            String widget = row.widget() instanceof EditBox box ? "[" + box.getValue() + "]" : row.widget().getMessage().getString();
            System.out.println("  " + row.name().getString() + " | " + row.tooltip().getString().replace("\n", " / ")
                    + " | " + widget + (row.widget().active ? "" : " (inactive)"));
            if (row.widget() instanceof Button toggle && row.name().getString().endsWith("Join notices")) {
                toggle.onPress();
                System.out.println("  pressed -> " + toggle.getMessage().getString());
            }
            if (row.widget() instanceof EditBox box && row.name().getString().endsWith("Gems per chest")) {
                box.setValue(" 7 ");
                System.out.println("  typed \" 7 \" -> gemsPerChest = " + GEMS.get());
            }
        }
        System.out.println("config/keenlib.json: " + Files.readString(Path.of("config", "keenlib.json")));
        System.out.println(SPEC + " gemsPerChest line: "
                + Files.readAllLines(SPEC).stream().filter(l -> l.startsWith("gemsPerChest")).findFirst().orElse(""));
    }
}
