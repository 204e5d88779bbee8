// Stand-in for DataFixerUpper's Codec (not served here): only passed around and kept.
package com.mojang.serialization;

public interface Codec<A> {
}
