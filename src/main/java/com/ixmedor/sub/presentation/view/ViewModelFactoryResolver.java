/*
 * Chooses the view-model factory for a lazily produced owner. The owner's own default factory is
 * used when the owner exposes one, and the fragment's default factory otherwise. In ViewFragment
 * the owner is the fragment itself, so both paths reach that fragment.
 */
package com.ixmedor.sub.presentation.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryResolver extends Lambda implements Function0 {

    public final Fragment fragment;

    public final Lazy ownerLazy;

    @Override
    public final Object invoke() {
        Object owner = ((ViewModelStoreOwner) ownerLazy.getValue());
        HasDefaultViewModelProviderFactory factoryOwner =
                (HasDefaultViewModelProviderFactory) (owner instanceof HasDefaultViewModelProviderFactory ? owner : null);

        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
        } else {
            factory = null;
        }
        // Also covers an owner whose default factory is null, so that case falls back to the
        // fragment as well.
        if (factory == null) factory = fragment.getDefaultViewModelProviderFactory();

        return factory;
    }

    public ViewModelFactoryResolver(Fragment f, Lazy ownerLazy) {
        super(0);
        fragment = f;
        this.ownerLazy = ownerLazy;
    }

}
