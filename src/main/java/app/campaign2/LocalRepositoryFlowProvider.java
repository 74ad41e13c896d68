package app.campaign2;

import kotlin.jvm.internal.Intrinsics;

import app.repository.RequestMapper;

import flow.Flow3;

public final class LocalRepositoryFlowProvider {
    public final RequestMapper localRepo;

    public LocalRepositoryFlowProvider(RequestMapper localRepo) {
        Intrinsics.checkNotNullParameter(localRepo, "localRepo");
        this.localRepo = localRepo;
    }

    /**
     * Each call builds a new Flow3 over a fresh continuation bound to this provider.
     */
    public final Flow3 localFlow() {
        return new Flow3(new ProductSkusContinuation(this, null));
    }
}
