/*
 * Factory that builds a LibraryVersion on demand: it looks up the Context from the container, then
 * asks the resolver for the version string.
 */
package libraries;

import android.content.Context;

import components.ComponentCreator;
import components.ComponentLookup;

public final class LibraryVersionRegistrar implements ComponentCreator {
    public final String libraryName;
    public final LibraryVersionComponents.ContextVersionResolver versionResolver;

    @Override
    public final Object create(ComponentLookup container) {
        // A null version from the resolver makes the LibraryVersion constructor throw
        // NullPointerException at creation time.
        return new LibraryVersion(this.libraryName, this.versionResolver.resolveVersion(container.get(Context.class)));
    }

    public LibraryVersionRegistrar(String libraryName, LibraryVersionComponents.ContextVersionResolver contextVersionResolver) {
        this.libraryName = libraryName;
        this.versionResolver = contextVersionResolver;
    }
}
