/*
 * Supplies the activity's default ViewModel creation extras whenever it is invoked, acting as the
 * extras producer that WalletActivity passes to its ViewModelLazy with the store and factory
 * producers.
 */
package com.ixmedor.sub.presentation.wallet;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProducer extends Lambda implements Function0 {
   public final ComponentActivity $this_viewModels;

   public CreationExtrasProducer(ComponentActivity componentActivity) {
      super(0);
      this.$this_viewModels = componentActivity;
   }

   @Override
   public final Object invoke() {
      return this.$this_viewModels.getDefaultViewModelCreationExtras();
   }
}
