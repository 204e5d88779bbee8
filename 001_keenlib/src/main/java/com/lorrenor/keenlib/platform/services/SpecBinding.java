package com.lorrenor.keenlib.platform.services;

/**
 * Runtime handle over a loader-backed business config (e.g. a NeoForge {@code ModConfigSpec}),
 * with a read/write surface like {@link com.lorrenor.keenlib.config.KeenConfig}.
 */
public interface SpecBinding {

    /**
     * True for any declared key, whether or not the backing config has loaded yet.
     */
    boolean has(String key);

    /**
     * Returns fallback when the key holds no value of the requested type.
     */
    boolean getBoolean(String key, boolean fallback);

    int getInt(String key, int fallback);

    double getDouble(String key, double fallback);

    String getString(String key, String fallback);

    /** Sets a value in the in-memory spec; persisted by the next {@link #save()}. */
    void set(String key, Object value);

    /** Flushes the in-memory spec to disk. Returns whether the write succeeded. */
    boolean save();
}
