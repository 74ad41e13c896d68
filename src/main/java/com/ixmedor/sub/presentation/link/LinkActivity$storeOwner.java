/*
 * Returns the activity's ViewModelStore when invoked; LinkActivity hands it to ViewModelLazy as
 * the store producer, so LinkViewModel is kept in and reused from that activity's store.
 */
package com.ixmedor.sub.presentation.link;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LinkActivity$storeOwner extends Lambda implements Function0 {
   public final ComponentActivity activity;

   public LinkActivity$storeOwner(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      ViewModelStore store = this.activity.getViewModelStore();
      return store;
   }
}
