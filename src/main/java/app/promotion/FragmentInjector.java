/*
 * Lets the Hilt component inject a PromotionFragment's dependencies.
 */
package app.promotion;

public interface FragmentInjector {
    void injectFragment(PromotionFragment fragment);
}
