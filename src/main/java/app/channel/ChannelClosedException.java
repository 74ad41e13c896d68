/*
 * Unchecked IllegalStateException for a closed channel, optionally wrapping another throwable as
 * its cause.
 */
package app.channel;

public final class ChannelClosedException extends IllegalStateException {
    public ChannelClosedException(Throwable originalException) {
        super(originalException);
    }

    /**
     * Without a cause, a fixed message is used instead.
     */
    public ChannelClosedException() {
        super("Channel was closed");
    }
}
