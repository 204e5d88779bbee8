package com.lorrenor.keenlib.notice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The mods that show a join notice. Each gets a show/mute toggle on the aggregate screen, kept by
 * {@link KeenNoticePreferences}.
 */
public final class KeenNoticeApi {

    private static final CopyOnWriteArrayList<String> OWNERS = new CopyOnWriteArrayList<>();

    private KeenNoticeApi() {
    }

    /** Registers {@code owner}, a mod id, as showing a join notice. */
    public static void register(String owner) {
        OWNERS.addIfAbsent(owner);
    }

    /** The registered owners, in registration order. */
    public static List<String> owners() {
        return List.copyOf(OWNERS);
    }
}
