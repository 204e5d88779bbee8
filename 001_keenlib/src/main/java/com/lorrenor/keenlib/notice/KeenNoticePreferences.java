package com.lorrenor.keenlib.notice;

import com.lorrenor.keenlib.Constants;
import com.lorrenor.keenlib.config.KeenConfig;

/**
 * Stores notice show/muted preferences in the KeenLib-owned JSON config {@code keenlib}.
 *
 * <p>This goes straight through {@link KeenConfig} rather than the business-config service.
 */
public final class KeenNoticePreferences {

    /** Owner keys are stored as {@code notices.<ownerId>}. */
    public static final String PREFIX = "notices.";

    /**
     * One shared instance, created when the class loads.
     */
    private static final KeenConfig FILE = KeenConfig.create(Constants.MOD_ID);

    private KeenNoticePreferences() {
    }

    /**
     * Whether the notice for {@code owner} should still be shown. {@code fallback} is what an
     * unrecorded owner reads.
     */
    public static boolean isEnabled(String owner, boolean fallback) {
        // Owner "foo" is read from key "notices.foo".
        return FILE.getBoolean(PREFIX + owner, fallback);
    }

    /** Persists the show/muted state for {@code owner}. */
    public static void setEnabled(String owner, boolean enabled) {
        FILE.set(PREFIX + owner, enabled);
        // Each change is written to disk at once.
        FILE.save();
    }
}
