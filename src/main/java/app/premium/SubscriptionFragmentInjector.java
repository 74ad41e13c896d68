/*
 * Injection entry point that BaseHiltFragment casts its component to on attach.
 */
package app.premium;

public interface SubscriptionFragmentInjector {
    void inject(PremiumDialogFragment fragment);
}
