// Stand-in for Type: type only (BlockEntityType.Builder.build takes null).
package com.mojang.datafixers.types;

public interface Type<A> {
}
