package app.bribetix;

/**
 * Implemented by the fragment component; BaseFragment hands it the free-coin screen to inject.
 */
public interface BribeTixFragmentCallback {
    void injectFragment(BribeTixFragment bribeTixFragment);
}
