package app.support;

/**
 * Cast target for the generated component; inject() takes no argument.
 */
public interface FragmentInjector {
    void inject();
}
