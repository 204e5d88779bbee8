// Stand-in for NeoForge's ConfigurationScreen (NeoForge and FCAP are not served here): the native per-mod
// screen, and a section screen whose rows the host's init builds.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

public class ConfigurationScreen extends Screen {

    public ConfigurationScreen(ModContainer mod, Screen parent, ConfigurationSectionScreen.Filter filter) {
        this(mod.getModId(), parent, filter);
    }

    public ConfigurationScreen(String modId, Screen parent, ConfigurationSectionScreen.Filter filter) {
        super(Component.literal(modId));
    }

    public static class ConfigurationSectionScreen extends Screen {

        private List<Element> rows = List.of();

        protected ConfigurationSectionScreen(Screen parent, ModConfig.Type type, ModConfig modConfig, Component title) {
            super(title);
        }

        @Override
        protected void init() {
            rows = createSyntheticValues();
        }

        protected List<Element> createSyntheticValues() {
            return new ArrayList<>();
        }

        /** The rows that init built, in order. */
        public List<Element> rows() {
            return rows;
        }

        public record Element(Component name, Component tooltip, AbstractWidget widget, Object option, boolean undoable) {
        }

        @FunctionalInterface
        public interface Filter {
            Element filterEntry(Object context, String key, Element original);
        }
    }
}
