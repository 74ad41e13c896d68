/*
 * Gives ViewModelLazy the activity's default CreationExtras when the view model is created, with
 * no null check applied to the result.
 */
package com.ixmedor.sub.presentation.create;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelExtrasGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public final CreationExtras invoke() {
        return this.activity.getDefaultViewModelCreationExtras();
    }

    public ViewModelExtrasGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
