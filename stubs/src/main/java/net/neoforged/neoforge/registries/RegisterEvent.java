// Stand-in for NeoForge's RegisterEvent (NeoForge is not served here): the host posts it on each mod bus
// to fill the built-in registries.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
}
