/*
 * Builds the rows of a NeoForge configuration section screen that are not backed by the config
 * spec. All join-notice rows come first, one per notice owner, followed by one row per entry of
 * each registered business config. Each row label is the owning mod's name and the entry label
 * joined by " · ". Each widget writes straight back on every change: notice rows to the notice
 * preferences, and business rows to the entry, after which the business file is saved.
 */
package com.lorrenor.keenlib.client;

import com.lorrenor.keenlib.config.KeenBusinessConfig;
import com.lorrenor.keenlib.config.KeenConfigApi;
import com.lorrenor.keenlib.config.KeenConfigEntry;
import com.lorrenor.keenlib.notice.KeenNoticeApi;
import com.lorrenor.keenlib.notice.KeenNoticePreferences;
import com.lorrenor.keenlib.text.KeenText;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;

/** The aggregate settings screen: join-notice toggles and every registered business entry. */
public final class KeenAggregateScreen extends ConfigurationScreen.ConfigurationSectionScreen {

    public KeenAggregateScreen(Screen parent, ModConfig config) {
        // The screen is tied to the CLIENT config type of the given ModConfig, and its title is
        // translated with "KeenLib" as the fallback text.
        super(parent, ModConfig.Type.CLIENT, config, KeenText.trans("gui.keenlib.title", "KeenLib"));
    }

    @Override
    protected List<ConfigurationScreen.ConfigurationSectionScreen.Element> createSyntheticValues() {
        List<ConfigurationScreen.ConfigurationSectionScreen.Element> rows = new ArrayList<>();
        // Rows appear in the order owners() and businesses() return them, so notice toggles always
        // sit above business entries.
        for (String owner : KeenNoticeApi.owners()) {
            rows.add(new ConfigurationScreen.ConfigurationSectionScreen.Element(
                    prefix(modName(owner), KeenText.trans("gui.keenlib.entry.notice", "Join notices")),
                    KeenText.trans("gui.keenlib.entry.notice.tip",
                            "Show this mod's message when joining a world"),
                    noticeToggle(owner), null, false));
        }
        for (KeenBusinessConfig business : KeenConfigApi.businesses()) {
            for (KeenConfigEntry<?> entry : business.entries()) {
                rows.add(new ConfigurationScreen.ConfigurationSectionScreen.Element(
                        prefix(business.displayName(), labelOf(entry)), tooltipOf(entry),
                        widget(business, entry), null, false));
            }
        }
        return rows;
    }

    private static Component modName(String modId) {
        KeenBusinessConfig business = KeenConfigApi.find(modId);
        // An owner with no business registered under its id shows the raw id instead. For example,
        // owner "foo" with no business yields the label "foo · Join notices".
        return business == null ? KeenText.literal(modId) : business.displayName();
    }

    private static Component labelOf(KeenConfigEntry<?> entry) {
        // An entry without a label falls back to its key as literal text.
        return entry.label() == null ? KeenText.literal(entry.key()) : entry.label();
    }

    /** Prefixes a row label with the name of the mod it belongs to. */
    private static Component prefix(Component owner, Component label) {
        // The name is copied because append mutates its target. Appending to the shared
        // displayName directly would make every row of the same business grow longer.
        MutableComponent line = owner.copy();
        line.append(KeenText.literal(" · "));
        line.append(label);
        return line;
    }

    private static Component tooltipOf(KeenConfigEntry<?> entry) {
        List<Component> lines = entry.tooltip();
        // A null or empty tooltip list gives an empty component rather than a blank line.
        if (lines == null || lines.isEmpty()) {
            return Component.empty();
        }
        MutableComponent joined = Component.empty();
        // Newlines go only between lines, so ["a", "b"] becomes "a\nb" with no trailing newline.
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) {
                joined.append(Component.literal("\n"));
            }
            joined.append(lines.get(i));
        }
        return joined;
    }

    private AbstractWidget noticeToggle(String owner) {
        return onOff(KeenNoticePreferences.isEnabled(owner, true),
                value -> KeenNoticePreferences.setEnabled(owner, value));
    }

    /** A tap-to-flip On/Off button; {@code sink} receives every change. */
    private static AbstractWidget onOff(boolean initial, Consumer<Boolean> sink) {
        // A one-element array lets the click lambda change the state it captured. Starting from
        // false, the first click sets true, relabels the button "On" and calls sink with true.
        boolean[] state = {initial};
        return Button.builder(labelFor(state[0]), button -> {
                    state[0] = !state[0];
                    button.setMessage(labelFor(state[0]));
                    sink.accept(state[0]);
                })
                .bounds(0, 0, 150, 20)
                .build();
    }

    private static Component labelFor(boolean value) {
        // The translation key is chosen by value, with the English word as the fallback.
        return KeenText.trans(value ? "gui.keenlib.on" : "gui.keenlib.off", value ? "On" : "Off");
    }

    /** A flip button for booleans, an edit box for everything else; changes persist on every edit. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private AbstractWidget widget(KeenBusinessConfig business, KeenConfigEntry<?> entry) {
        AbstractWidget widget;
        // Boolean entries flip on click, and each flip sets the value and saves the business file
        // at once.
        if (entry.kind() == KeenConfigEntry.Kind.BOOLEAN) {
            KeenConfigEntry<Boolean> typed = (KeenConfigEntry<Boolean>) entry;
            widget = onOff(typed.get(), value -> {
                typed.set(value);
                business.file().save();
            });
        } else {
            KeenConfigEntry<Object> typed = (KeenConfigEntry<Object>) entry;
            // This line needs the screen's font, which is why this method, unlike onOff, is not
            // static.
            EditBox box = new EditBox(this.font, 0, 0, 150, 20, Component.empty());
            // The box starts with the current value as text, so a null value shows as "null".
            box.setValue(String.valueOf(typed.get()));
            // The responder runs on every edit. INT and DOUBLE input is trimmed and parsed, so "
            // 42 " stores 42. Any other kind stores the raw text untrimmed.
            box.setResponder(text -> {
                try {
                    switch (entry.kind()) {
                        case INT -> typed.set(Integer.parseInt(text.trim()));
                        case DOUBLE -> typed.set(Double.parseDouble(text.trim()));
                        default -> typed.set(text);
                    }
                    // Saving happens only after a successful set. Input like "4a" throws while
                    // parsing, so it is neither stored nor saved, and the entry keeps its last
                    // good value.
                    business.file().save();
                } catch (RuntimeException ignored) {
                    // Unparsable input while typing is not persisted.
                }
            });
            widget = box;
        }
        // Entries that are not enabled show an inactive widget, although the handlers are still
        // attached.
        widget.active = entry.enabled();
        return widget;
    }
}
