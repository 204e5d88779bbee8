package com.lorrenor.keenlib.platform;

import com.lorrenor.keenlib.platform.services.IConfigSpecHelper;
import com.lorrenor.keenlib.platform.services.IPlatformHelper;
import com.lorrenor.keenlib.platform.services.IRegistryHelper;

import java.util.ServiceLoader;

/**
 * The running loader's helpers. Each loader's jar names its own in {@code META-INF/services}, so the
 * common code reaches the loader only through these.
 */
public final class Services {

    /** Loaded mods and the config directory. */
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    /** Items, sounds, data components and creative tabs. */
    public static final IRegistryHelper REGISTRY = load(IRegistryHelper.class);

    /** Business configs as loader config specs. */
    public static final IConfigSpecHelper CONFIG_SPEC = load(IConfigSpecHelper.class);

    private Services() {
    }

    private static <T> T load(Class<T> service) {
        return ServiceLoader.load(service, Services.class.getClassLoader()).findFirst()
                .orElseThrow(() -> new IllegalStateException("No " + service.getName() + " in this jar"));
    }
}
