/*
 * Immutable value that pairs a library name with a version string, both required to be non-null.
 * equals accepts any VersionInfo with the same name and version, and hashCode mixes both hashes,
 * so equal values hash alike.
 */
package libraries;

public final class LibraryVersion extends VersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // The name is checked first, so a call with both arguments null reports "Null
        // libraryName".
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public final boolean equals(Object o ) {
        if (o == this) {
            return true;
        }
        // Matches any VersionInfo subclass by its getters, not only LibraryVersion.
        if (o instanceof VersionInfo) {
            VersionInfo versionInfo = (VersionInfo) o;
            return this.libraryName.equals(versionInfo.getLibraryName()) && this.version.equals(versionInfo.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name hash is XORed with 1000003, multiplied by 1000003 with int overflow wrapping,
        // and then XORed with the version hash, so swapping name and version usually changes the
        // result.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LibraryVersion{");
        stringBuilder.append("libraryName=");
        stringBuilder.append(this.libraryName);
        stringBuilder.append(", version=");
        return stringBuilder.append(this.version).append("}").toString();
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }
}
