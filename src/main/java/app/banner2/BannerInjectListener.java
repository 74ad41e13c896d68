/*
 * The injection entry point that HiltBaseFragment calls at most once per fragment, during attach.
 */
package app.banner2;

public interface BannerInjectListener {
    void inject(BannerFragment bannerFragment);
}
