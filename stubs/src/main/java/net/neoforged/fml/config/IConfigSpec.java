// Stand-in for NeoForge's IConfigSpec (NeoForge is not served here): a spec that the host loads from a file.
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {

    /** The host's step: reads the file, corrects it against the spec and writes it back. */
    void load(Path file);
}
