/*
 * Bundles five collaborators (a Gson instance, the preferences wrapper, the remote API, a request
 * mapper and an error mapper) into one holder of fixed references, so callers can pass them around
 * together.
 */
package app.di2;

import app.prefs.SharedPrefs;
import app.repository.ErrorMapper;
import app.repository.RequestMapper;
import app.repository.YoutubeApi;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class AppDependencies {
    public final Gson gson;
    public final SharedPrefs sharedPref;
    public final YoutubeApi coreRepo;
    public final RequestMapper localRepo;
    public final ErrorMapper errorHandler;

    public AppDependencies(
        Gson gson,
        SharedPrefs sharedPref,
        YoutubeApi coreRepo,
        RequestMapper localRepo,
        ErrorMapper errorHandler
    ) {
        // Each check throws NullPointerException naming the parameter, so a null argument stops
        // construction before any field is assigned and a built holder has no null field.
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        Intrinsics.checkNotNullParameter(coreRepo, "coreRepo");
        Intrinsics.checkNotNullParameter(localRepo, "localRepo");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");

        this.gson = gson;
        this.sharedPref = sharedPref;
        this.coreRepo = coreRepo;
        this.localRepo = localRepo;
        this.errorHandler = errorHandler;
    }
}
