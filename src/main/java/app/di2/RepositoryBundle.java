/*
 * Groups the auth API, request mapper and error mapper into one holder of fixed references. The
 * constructor takes the error mapper before the request mapper, unlike the field order, so
 * positional callers must follow the parameter list.
 */
package app.di2;

import app.repository.AuthApi;
import app.repository.ErrorMapper;
import app.repository.RequestMapper;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryBundle {
    public final AuthApi accountRepo;
    public final RequestMapper localRepo;
    public final ErrorMapper errorHandler;

    public RepositoryBundle(AuthApi accountRepo, ErrorMapper errorHandler, RequestMapper localRepo) {
        Intrinsics.checkNotNullParameter(accountRepo, "accountRepo");
        Intrinsics.checkNotNullParameter(localRepo, "localRepo");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");

        this.accountRepo = accountRepo;
        this.localRepo = localRepo;
        this.errorHandler = errorHandler;
    }
}
