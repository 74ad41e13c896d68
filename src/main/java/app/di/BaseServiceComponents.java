package app.di;

import component.GeneratedComponent;
import service.ServiceInjector;

/**
 * Component type for services; its only injector is ServiceInjector.
 */
public abstract class BaseServiceComponents implements ServiceInjector, GeneratedComponent {

}
