/*
 * Builds ComponentSpec entries that publish a VersionInfo. One form wraps a version known up front
 * in an InstanceFactory. The other declares a Context dependency and defers reading the version to
 * LibraryVersionRegistrar when the component is created.
 */
package libraries;

import android.content.Context;

import components.ComponentDependency;
import components.ComponentSpec;
import components.InstanceFactory;

public final class LibraryVersionComponents {

    public interface ContextVersionResolver<T> {
        String resolveVersion(Context context);
    }

    public static ComponentSpec<?> createComponent(String str, String str2) {
        // Built eagerly, so a null name or version throws while the spec is being made.
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        ComponentSpec.Builder builder = ComponentSpec.builder(VersionInfo.class);
        builder.type = 1;
        builder.factory = new InstanceFactory(libraryVersion);
        return builder.build();
    }

    public static ComponentSpec<?> createContextualComponent(String str, ContextVersionResolver<Context> resolver) {
        ComponentSpec.Builder builder = ComponentSpec.builder(VersionInfo.class);
        builder.type = 1;
        // Declares Context so that the container can hand it to LibraryVersionRegistrar.create.
        builder.add(new ComponentDependency(1, 0, Context.class));
        builder.factory = new LibraryVersionRegistrar(str, resolver);
        return builder.build();
    }
}
