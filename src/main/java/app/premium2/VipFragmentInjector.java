/*
 * Injection entry point that HiltFragmentBase calls once when a VipFragment attaches.
 */
package app.premium2;

public interface VipFragmentInjector {
    void injectVipFragment(VipFragment fragment);
}
