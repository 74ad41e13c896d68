package app.campaign2;

import kotlin.jvm.internal.Intrinsics;

import app.repository.AuthApi;
import app.repository.ErrorMapper;
import app.repository.RequestMapper;

import flow.Flow3;

public final class AccountRepositoryFlowProvider {
    public final RequestMapper localRepo;
    public final AuthApi accountRepo;
    public final ErrorMapper errorHandler;

    /**
     * Arguments come in the order accountRepo, errorHandler, localRepo, which is not the field
     * order. All three must be non-null.
     */
    public AccountRepositoryFlowProvider(AuthApi accountRepo, ErrorMapper errorHandler, RequestMapper localRepo) {
        Intrinsics.checkNotNullParameter(localRepo, "localRepo");
        Intrinsics.checkNotNullParameter(accountRepo, "accountRepo");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        this.localRepo = localRepo;
        this.accountRepo = accountRepo;
        this.errorHandler = errorHandler;
    }

    /**
     * Each call returns a new Flow3 with its own continuation.
     */
    public final Flow3 accountFlow() {
        return new Flow3(new UserInfoContinuation(this, null));
    }
}
