/*
 * Builds the aggregate config screen once, through KeenLib's NeoForge start and the mod list's
 * screen factory, then checks its rows. The checks cover row order and names, toggles that flip
 * and save, number boxes that store only input they can parse, text stored as typed, disabled
 * entries and tooltips. Every test shares the one list of rows and the files behind it, so a
 * change made in one test stays visible to the others.
 */
package com.lorrenor.keenlib.client;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrenor.keenlib.config.KeenBusinessConfig;
import com.lorrenor.keenlib.config.KeenConfig;
import com.lorrenor.keenlib.config.KeenConfigApi;
import com.lorrenor.keenlib.config.KeenConfigEntry;
import com.lorrenor.keenlib.neoforge.KeenLibNeoForge;
import com.lorrenor.keenlib.notice.KeenNoticeApi;
import com.lorrenor.keenlib.text.KeenText;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.ConfigurationScreen.ConfigurationSectionScreen.Element;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KeenAggregateScreenTest {

    /**
     * The loader spec file that register binds screenmod's business to; the toggle and number
     * tests read it back to see what the screen saved.
     */
    private static final Path SPEC = Path.of("config", "screenmod-business.toml");
    private static final KeenConfigEntry<Boolean> FLAG = KeenConfigEntry.bool("flag", true).describe(KeenText.literal("Flag"),
            KeenText.literal("one"), KeenText.literal("two"), KeenText.literal("three"));
    private static final KeenConfigEntry<Integer> COUNT = KeenConfigEntry.integer("count", 3, 0, 10);
    private static final KeenConfigEntry<Double> RATIO = KeenConfigEntry.decimal("ratio", 0.5, 0, 1);
    private static final KeenConfigEntry<String> NAME = KeenConfigEntry.string("name", "x");
    private static final KeenConfigEntry<String> LOCKED = KeenConfigEntry.string("locked", "y").disable();
    private static List<Element> rows;

    @BeforeAll
    static void open() throws IOException {
        // Both stores are removed so that every row starts from its default, which is why the
        // first notice toggle reads On.
        Files.deleteIfExists(SPEC);
        Files.deleteIfExists(Path.of("config", "keenlib.json"));
        ModContainer keenlib = ModList.get().add("keenlib");
        ModList.get().add("screenmod");
        // The NeoForge start registers the aggregate screen as keenlib's config screen extension,
        // and the factory lookup below depends on that.
        new KeenLibNeoForge(keenlib.getEventBus(), keenlib);
        KeenNoticeApi.register("lonelymod");
        KeenNoticeApi.register("screenmod");
        // lonelymod has a notice but no business, so its row is named by its id, while screenmod's
        // rows use the display name.
        KeenConfigApi.register(new KeenBusinessConfig("screenmod", KeenText.literal("Screen Mod"), FLAG, COUNT, RATIO, NAME, LOCKED));
        // The mod list's config button.
        Screen screen = keenlib.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(keenlib, null);
        screen.init(new Font());
        rows = ((KeenAggregateScreen) screen).rows();
    }

    @Test
    void modListFactoryShowsNoticesThenEntries() {
        // Notice rows come first in owner order, then each entry in declaration order, named by
        // its label where describe set one and by its key otherwise.
        assertEquals(List.of("lonelymod · Join notices", "Screen Mod · Join notices", "Screen Mod · Flag", "Screen Mod · count",
                "Screen Mod · ratio", "Screen Mod · name", "Screen Mod · locked"),
                rows.stream().map(row -> row.name().getString()).toList());
    }

    @Test
    void togglesFlipTheirLabelAndSave() throws IOException {
        Button notice = (Button) rows.get(0).widget();
        assertEquals("On", notice.getMessage().getString());
        notice.onPress();
        assertEquals("Off", notice.getMessage().getString());
        // A fresh create rereads keenlib.json from disk, so this checks that the toggle saved
        // notices.lonelymod as false, not only that it relabelled the button.
        assertFalse(KeenConfig.create("keenlib").getBoolean("notices.lonelymod", true));

        Button flag = (Button) rows.get(2).widget();
        flag.onPress();
        assertEquals("Off", flag.getMessage().getString());
        assertTrue(Files.readString(SPEC).contains("flag = false"));
    }

    @Test
    void numbersAreTrimmedAndStoredButUnparsableInputIsNot() throws IOException {
        // Indexes follow the row order asserted above: 3 is count, 4 is ratio, 5 is name and 6 is
        // locked.
        EditBox count = (EditBox) rows.get(3).widget();
        EditBox ratio = (EditBox) rows.get(4).widget();
        count.setValue(" 7 ");
        ratio.setValue("0.25 ");
        String saved = Files.readString(SPEC);
        assertTrue(saved.contains("count = 7") && saved.contains("ratio = 0.25"), saved);

        // Neither abc nor a lone minus parses, so the stored 7 and 0.25 stay and the spec file is
        // not rewritten.
        count.setValue("abc");
        ratio.setValue("-");
        assertEquals(7, COUNT.get());
        assertEquals(0.25, RATIO.get());
        assertEquals(saved, Files.readString(SPEC));
    }

    @Test
    void textIsStoredAsTyped() {
        ((EditBox) rows.get(5).widget()).setValue(" spaced ");
        // Unlike number input, text is kept with its surrounding spaces.
        assertEquals(" spaced ", NAME.get());
    }

    @Test
    void disabledEntriesAreInactiveAndTooltipLinesJoinByNewlines() {
        assertTrue(rows.get(5).widget().active);
        assertFalse(rows.get(6).widget().active);
        // The three tooltip lines given to describe arrive as one component joined by newlines.
        assertEquals("one\ntwo\nthree", rows.get(2).tooltip().getString());
    }
}
