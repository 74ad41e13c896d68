/*
 * Component type for services, combining the service injector with Hilt's service component.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import service.ServiceInjector;

public abstract class BaseServiceComponents implements ServiceInjector, ServiceComponent, GeneratedComponent {

}
