// Stand-in for the host: a tag and its members.
package net.minecraft.tags;

import java.util.Set;

public record TagKey<T>(Set<T> members) {}
