/*
 * Single-method callback that is handed a VipFragment2 instance through onReady.
 */
package app.premium2;

public interface FragmentCallback {
    void onReady(VipFragment2 VipFragment);
}
