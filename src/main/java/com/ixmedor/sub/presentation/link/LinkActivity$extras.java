/*
 * Supplies the activity's default view-model creation extras when invoked; LinkActivity passes it
 * to ViewModelLazy as the extras producer, which reads it when the view model is first resolved.
 */
package com.ixmedor.sub.presentation.link;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LinkActivity$extras extends Lambda implements Function0 {
   public final ComponentActivity activity;

   public LinkActivity$extras(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      return this.activity.getDefaultViewModelCreationExtras();
   }
}
