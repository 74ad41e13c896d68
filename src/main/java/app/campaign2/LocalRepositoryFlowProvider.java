package app.campaign2;

import kotlin.jvm.internal.Intrinsics;

import app.repository.RequestMapper;

import com.ixmedor.sub.domain.entities.ProductSkusData;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class LocalRepositoryFlowProvider {
    public final RequestMapper localRepo;

    public LocalRepositoryFlowProvider(RequestMapper localRepo) {
        Intrinsics.checkNotNullParameter(localRepo, "localRepo");
        this.localRepo = localRepo;
    }

    /**
     * Each call builds a new flow bound to this provider; each collection reads the ids again.
     */
    public final Flow<ProductSkusData> localFlow() {
        return FlowKt.flow((collector, continuation) -> ProductSkusContinuationKt.productSkusFlow(collector, this, continuation));
    }
}
