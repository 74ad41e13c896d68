/*
 * Abstract name-and-version pair; LibraryVersion implements it and compares by both values.
 */
package libraries;

public abstract class VersionInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
