package com.lorrenor.keenlib.fabric.platform;

import com.lorrenor.keenlib.config.KeenBusinessConfig;
import com.lorrenor.keenlib.platform.Services;
import com.lorrenor.keenlib.platform.services.IConfigSpecHelper;
import com.lorrenor.keenlib.platform.services.SpecBinding;

/**
 * Fabric binder for KeenLib's Forge config specs.
 *
 * <p>Only honoured when Forge Config API Port is installed; otherwise this
 * returns {@code null}.
 *
 * <p>The FCAP-bundled NeoForge classes are referenced only inside
 * {@link FcapConfigBridge}.
 */
public final class FabricConfigSpecHelper implements IConfigSpecHelper {

    private static final String FCAP_ID = "forgeconfigapiport";

    @Override
    public SpecBinding register(KeenBusinessConfig config, String fileName) {
        // This is checked before touching FcapConfigBridge, so its FCAP and NeoForge types are
        // never loaded without the port.
        if (!Services.PLATFORM.isModLoaded(FCAP_ID)) {
            return null;
        }
        try {
            // Linkage errors from mismatched FCAP classes also end up here, and callers see null
            // as if FCAP were absent.
            return FcapConfigBridge.register(config, fileName);
        } catch (Throwable ignored) {
            // Any registration error degrades to absence.
            return null;
        }
    }
}
