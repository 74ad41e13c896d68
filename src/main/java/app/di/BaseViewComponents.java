package app.di;

import component.GeneratedComponent;
import viewmodel.ViewModelFactory;

/**
 * Component type for views, exposing the builder that ViewModelFactory uses.
 */
public abstract class BaseViewComponents implements ViewModelFactory.ViewComponentBuilder, GeneratedComponent {

}
