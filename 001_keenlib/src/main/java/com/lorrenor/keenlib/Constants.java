package com.lorrenor.keenlib;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Values shared by every part of KeenLib. */
public final class Constants {

    /** KeenLib's mod id. */
    public static final String MOD_ID = "keenlib";

    /** KeenLib's log. */
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    private Constants() {
    }
}
