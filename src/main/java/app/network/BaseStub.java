/*
 * Self-typed base for RPC stubs, holding the channel (checked non-null) and the call options
 * (stored unchecked), both fixed at construction.
 */
package app.network;

import app.rpc.RpcCallOptions;
import app.rpc.RpcChannel;

import app.util.ViewUtils;

public abstract class BaseStub<S extends BaseStub<S>> {
    public final RpcChannel channel;
    public final RpcCallOptions callOptions;

    public BaseStub(RpcChannel channel, RpcCallOptions callOptions) {
        ViewUtils.checkNotNull(channel, "channel");
        this.channel = channel;
        this.callOptions = callOptions;
    }
}
