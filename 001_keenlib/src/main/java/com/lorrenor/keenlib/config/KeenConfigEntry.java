package com.lorrenor.keenlib.config;

import com.lorrenor.keenlib.platform.services.SpecBinding;

import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * One setting of a {@link KeenBusinessConfig}. Its value lives in the business's store, so
 * {@link #get()} and {@link #set(Object)} go through {@link KeenBusinessConfig#file()}.
 */
public final class KeenConfigEntry<T> {

    /** The type of value an entry holds. */
    public enum Kind {
        BOOLEAN, INT, DOUBLE, STRING
    }

    private final String key;
    private final Kind kind;
    private final T defaultValue;
    private final double min;
    private final double max;
    private Component label;
    private List<Component> tooltip = List.of();
    private boolean enabled = true;
    /** Set once the entry is handed to its business config. */
    KeenBusinessConfig business;

    private KeenConfigEntry(String key, Kind kind, T defaultValue, double min, double max) {
        this.key = key;
        this.kind = kind;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    /** An On/Off setting. */
    public static KeenConfigEntry<Boolean> bool(String key, boolean defaultValue) {
        return new KeenConfigEntry<>(key, Kind.BOOLEAN, defaultValue, 0, 0);
    }

    /** A whole number from {@code min} to {@code max}. */
    public static KeenConfigEntry<Integer> integer(String key, int defaultValue, int min, int max) {
        return new KeenConfigEntry<>(key, Kind.INT, defaultValue, min, max);
    }

    /** A decimal number from {@code min} to {@code max}. */
    public static KeenConfigEntry<Double> decimal(String key, double defaultValue, double min, double max) {
        return new KeenConfigEntry<>(key, Kind.DOUBLE, defaultValue, min, max);
    }

    /** A text. */
    public static KeenConfigEntry<String> string(String key, String defaultValue) {
        return new KeenConfigEntry<>(key, Kind.STRING, defaultValue, 0, 0);
    }

    /** Sets the row label and the tooltip lines; returns this entry. */
    public KeenConfigEntry<T> describe(Component label, Component... tooltip) {
        this.label = label;
        this.tooltip = List.of(tooltip);
        return this;
    }

    /** Shows the entry greyed out, so that it cannot be changed on screen; returns this entry. */
    public KeenConfigEntry<T> disable() {
        this.enabled = false;
        return this;
    }

    /** The key under which the value is stored. */
    public String key() {
        return key;
    }

    /** The type of value. */
    public Kind kind() {
        return kind;
    }

    /** The value where none is stored. */
    public T defaultValue() {
        return defaultValue;
    }

    /** The smallest INT value. */
    public int min() {
        return (int) min;
    }

    /** The largest INT value. */
    public int max() {
        return (int) max;
    }

    /** The smallest DOUBLE value. */
    public double minDecimal() {
        return min;
    }

    /** The largest DOUBLE value. */
    public double maxDecimal() {
        return max;
    }

    /** The row label, or {@code null} for the key. */
    public Component label() {
        return label;
    }

    /** The tooltip lines; empty, never null. */
    public List<Component> tooltip() {
        return tooltip;
    }

    /** Whether the entry can be changed on screen. */
    public boolean enabled() {
        return enabled;
    }

    /** The stored value, or the default where the store holds none of this kind. */
    @SuppressWarnings("unchecked")
    public T get() {
        SpecBinding file = business.file();
        return (T) switch (kind) {
            case BOOLEAN -> file.getBoolean(key, (Boolean) defaultValue);
            case INT -> file.getInt(key, (Integer) defaultValue);
            case DOUBLE -> file.getDouble(key, (Double) defaultValue);
            case STRING -> file.getString(key, (String) defaultValue);
        };
    }

    /** Stores {@code value}; the business's {@code file().save()} writes it. */
    public void set(T value) {
        business.file().set(key, value);
    }
}
