/*
 * A single inject hook, which BaseApplication casts its generated component to and calls during
 * onCreate.
 */
package app.di;

public interface ApplicationInjector {
    void inject();
}
