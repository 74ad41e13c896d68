/*
 * Returns the activity's default ViewModelProvider.Factory when invoked; LinkActivity hands it to
 * ViewModelLazy as the factory producer, which builds LinkViewModel with it only when the store
 * holds none yet.
 */
package com.ixmedor.sub.presentation.link;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LinkActivity$viewModelFactory extends Lambda implements Function0 {
   public final ComponentActivity activity;

   public LinkActivity$viewModelFactory(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
      return factory;
   }
}
