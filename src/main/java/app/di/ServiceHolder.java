/*
 * Builds the service level. service ignores the service passed and returns this, and each build
 * returns a new ScreenOverlayInjector over the stored application component.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public final class ServiceHolder implements ServiceComponentBuilder {
  public final ApplicationComponentImpl appComponent;

  public ServiceHolder(ApplicationComponentImpl a) {
    this.appComponent = a;
  }

  @Override
  public ServiceHolder service(Service service) {
    return this;
  }

  @Override
  public ScreenOverlayInjector build() {
    return new ScreenOverlayInjector(appComponent);
  }
}
