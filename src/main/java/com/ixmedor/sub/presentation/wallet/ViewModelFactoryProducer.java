/*
 * Returns the activity's default ViewModel factory whenever it is invoked, acting as the factory
 * producer that WalletActivity hands to its ViewModelLazy. The factory is fetched on each call
 * rather than stored. A null result fails Kotlin's not-null check instead of being returned.
 */
package com.ixmedor.sub.presentation.wallet;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProducer extends Lambda implements Function0 {
   public final ComponentActivity $this_viewModels;

   public ViewModelFactoryProducer(ComponentActivity componentActivity) {
      super(0);
      this.$this_viewModels = componentActivity;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      ViewModelProvider.Factory defaultFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
      Intrinsics.checkNotNullExpressionValue(defaultFactory, "defaultViewModelProviderFactory");
      return defaultFactory;
   }
}
