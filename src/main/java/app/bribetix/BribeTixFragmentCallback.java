package app.bribetix;

/**
 * Implementers receive the fragment itself once the free-coin screen is ready.
 */
public interface BribeTixFragmentCallback {
    void onBribeTixScreenReady(BribeTixFragment bribeTixFragment);
}
