package com.lorrenor.keenlib.fabric.platform;

import com.lorrenor.keenlib.Constants;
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
            // Linkage errors from mismatched FCAP classes also end up here; they are logged, and
            // callers see null, so the config stays on its JSON file.
            return FcapConfigBridge.register(config, fileName);
        } catch (Throwable t) {
            Constants.LOG.error("Failed to register config spec {}", fileName, t);
            return null;
        }
    }
}
