/*
 * Supplies the activity's default CreationExtras to ViewModelLazy when it creates the view model;
 * the value is read on demand, not captured at construction.
 */
package com.ixmedor.sub.presentation.auth;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ComponentExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ComponentExtrasProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
