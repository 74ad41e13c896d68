/*
 * Holds the auth API, request mapper and error mapper that the user-info flow body reads, and
 * exposes that body as a cold Flow of Resource<UserData>. accountFlow wraps
 * UserInfoContinuationKt.userInfoFlow and passes this provider in, so the body reaches the
 * repositories through these fields. observe just delegates to accountFlow. The constructor fails
 * fast on a null argument.
 */
package app.campaign2;

import kotlin.jvm.internal.Intrinsics;

import app.repository.AuthApi;
import app.repository.ErrorMapper;
import app.repository.RequestMapper;

import app.banner.Resource;

import com.ixmedor.sub.domain.entities.UserData;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class AccountRepositoryFlowProvider {
    public final RequestMapper localRepo;
    public final AuthApi accountRepo;
    public final ErrorMapper errorHandler;
    /** errorHandler under the name the flow bodies use. */
    public final ErrorMapper errorMapper;

    public AccountRepositoryFlowProvider(AuthApi accountRepo, ErrorMapper errorHandler, RequestMapper localRepo) {
        Intrinsics.checkNotNullParameter(localRepo, "localRepo");
        Intrinsics.checkNotNullParameter(accountRepo, "accountRepo");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        this.localRepo = localRepo;
        this.accountRepo = accountRepo;
        this.errorHandler = errorHandler;
        this.errorMapper = errorHandler;
    }

    /**
     * Each call returns a new flow; each collection fetches the user again.
     */
    public final Flow<Resource<UserData>> accountFlow() {
        // The lambda receives the collector and continuation of each collection and hands both,
        // with this provider, to userInfoFlow.
        return FlowKt.flow((collector, continuation) -> UserInfoContinuationKt.userInfoFlow(collector, this, continuation));
    }

    /** The name MainViewModel uses. */
    public final Flow<Resource<UserData>> observe() {
        return accountFlow();
    }
}
