/*
 * Attaches a fixed set of extra headers to outgoing RPCs. interceptCall opens the real call on the
 * given channel and wraps it in HeaderForwardingCall. That wrapper's start merges extraHeaders
 * into the caller's headers and then starts the wrapped call. Everything else is left to
 * ForwardingRpcCall.Simple.
 */
package app.network;

import app.rpc.ForwardingRpcCall;
import app.rpc.RpcCall;
import app.rpc.RpcCallOptions;
import app.rpc.RpcChannel;
import app.rpc.RpcHeaders;
import app.rpc.RpcInterceptor;
import app.rpc.RpcMethod;

import app.util.ViewUtils;

public final class HeaderInterceptor implements RpcInterceptor {
    public final RpcHeaders extraHeaders;

    public HeaderInterceptor(RpcHeaders extraHeaders) {
        ViewUtils.checkNotNull(extraHeaders, "extraHeaders");
        this.extraHeaders = extraHeaders;
    }

    @Override
    public final HeaderForwardingCall interceptCall(RpcMethod method, RpcCallOptions callOptions, RpcChannel channel) {
        return new HeaderForwardingCall<>(channel.newCall(method, callOptions));
    }

    /**
     * An inner, non-static class, so each wrapper reads the extraHeaders of the interceptor that
     * made it.
     */
    public final class HeaderForwardingCall<ReqT, RespT> extends ForwardingRpcCall.Simple<ReqT, RespT> {
        public HeaderForwardingCall(RpcCall<ReqT, RespT> delegate) {
            super(delegate);
        }

        @Override
        public final void start(RpcCall.Listener<RespT> responseListener, RpcHeaders headers) {
            // Add the extra headers before starting the wrapped call
            headers.merge(HeaderInterceptor.this.extraHeaders);
            // Starting only after the merge means the wrapped call is opened with the extra
            // headers already present. Because merge's result is unused, it acts on the headers
            // object the caller passed in.
            delegate.start(responseListener, headers);
        }
    }
}
