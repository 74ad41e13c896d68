/*
 * IOException type for network failures that carries only a message.
 */
package app.banner;

import java.io.IOException;

public final class NetworkException extends IOException {
    public NetworkException(String message) {
        super(message);
    }
}
