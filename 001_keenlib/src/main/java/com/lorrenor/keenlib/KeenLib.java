package com.lorrenor.keenlib;

/** The common start. */
public final class KeenLib {

    private KeenLib() {
    }

    /**
     * Called by every loader's entry point; a Fabric client calls it from both of its entry points,
     * so it holds no state that a second call would duplicate.
     */
    public static void init() {
        Constants.LOG.info("KeenLib common setup");
    }
}
