/*
 * Groups the YouTube API, an error mapper and an Android Context so flow bodies can reach them
 * through one object. errorHandler and errorMapper hold the same instance. Only coreRepo and
 * errorHandler are null-checked, and context is stored as given.
 */
package app.campaign2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.repository.ErrorMapper;
import app.repository.YoutubeApi;

public final class CoreRepositoryBundle {
    public final YoutubeApi coreRepo;
    public final ErrorMapper errorHandler;
    /** errorHandler under the name the flow bodies use. */
    public final ErrorMapper errorMapper;
    public final Context context;

    public CoreRepositoryBundle(YoutubeApi coreRepo, ErrorMapper errorHandler, Context context) {
        Intrinsics.checkNotNullParameter(coreRepo, "coreRepo");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        this.coreRepo = coreRepo;
        this.errorHandler = errorHandler;
        this.errorMapper = errorHandler;
        this.context = context;
    }
}
