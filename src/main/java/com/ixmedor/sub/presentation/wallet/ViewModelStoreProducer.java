/*
 * Returns the activity's ViewModelStore whenever it is invoked, giving WalletActivity's
 * ViewModelLazy the store that keeps WalletViewModel across configuration changes. The store is
 * looked up at call time, and a null result fails Kotlin's not-null check.
 */
package com.ixmedor.sub.presentation.wallet;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
   public final ComponentActivity $this_viewModels;

   public ViewModelStoreProducer(ComponentActivity componentActivity) {
      super(0);
      this.$this_viewModels = componentActivity;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
      return viewModelStore;
   }
}
