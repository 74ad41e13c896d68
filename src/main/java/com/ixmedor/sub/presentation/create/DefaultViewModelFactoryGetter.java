/*
 * Gives ViewModelLazy the activity's default ViewModelProvider.Factory, so CreateViewModel is
 * built with that factory.
 */
package com.ixmedor.sub.presentation.create;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        // Throws NullPointerException if the activity returns no factory.
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public DefaultViewModelFactoryGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
