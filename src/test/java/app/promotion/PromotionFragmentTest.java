/*
 * Checks the promotion banner on the subscribe tab: its seconds countdown advances and its button
 * opens an offer dialog, while a stored banner type of VIP shows the VIP banner in the banner
 * frame instead. Fragments are searched recursively through child fragment managers, since the
 * banners sit inside the tab's fragments.
 */
package app.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.dialog.ExclusiveOfferDialog;
import app.boost2.BoostPackDialog;
import app.premium2.VipFragment2;

/** The tabs' banners by the stored banner type, the promotion countdown and its offer. */
public class PromotionFragmentTest extends AppTestBase {

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Only fragments with a view count; the search goes depth-first into each fragment's
            // child manager.
            if (type.isInstance(fragment) && fragment.getView() != null) return type.cast(fragment);
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private MainActivity openSubscribeTab(Intent main) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor("the bottom navigation", () -> activity.findViewById(R.id.subscribe_fragment) != null);
        // The tab is tapped once the bottom navigation item exists, and the wait for btn_subscribe
        // confirms the tab has switched.
        click(activity, R.id.subscribe_fragment);
        waitFor("the subscribe tab", () -> activity.findViewById(R.id.btn_subscribe) != null);
        return activity;
    }

    /** The promotion banner the user sees (a tab's banner frame holds it). */
    private static PromotionFragment shownBanner(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // isShown is false when any ancestor is hidden, so a banner in a hidden frame is
            // skipped.
            if (fragment instanceof PromotionFragment && fragment.getView() != null && fragment.getView().isShown()) return (PromotionFragment) fragment;
            PromotionFragment inner = shownBanner(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** The offer of the banner's page that shows (content_banner_1 or content_banner_2). */
    private static View offer(PromotionFragment banner) {
        View first = banner.requireView().findViewById(R.id.content_banner_1);
        // When the first page isn't shown, the second page's view is returned without checking it.
        return first.isShown() ? first : banner.requireView().findViewById(R.id.content_banner_2);
    }

    private static String seconds(PromotionFragment banner) {
        ViewSwitcher switcher = offer(banner).findViewById(R.id.second_switcher);
        // The switcher's current view holds the seconds value as text.
        return ((TextView) switcher.getCurrentView()).getText().toString();
    }

    @Test
    public void promotionBannerCountsDownAndItsButtonOpensTheOffer() {
        MainActivity activity = openSubscribeTab(signIn());
        waitFor("the promotion banner", () -> shownBanner(activity.getSupportFragmentManager()) != null
                && offer(shownBanner(activity.getSupportFragmentManager())).isShown());
        PromotionFragment banner = shownBanner(activity.getSupportFragmentManager());
        waitFor("the countdown", () -> !seconds(banner).isEmpty());
        String before = seconds(banner);
        // After 1.5 s the seconds shown must have changed at least once.
        pass(1500);
        assertNotEquals(before, seconds(banner));

        // On the first page the purchase button takes the tap; on the second page the whole page
        // is tapped.
        View offer = offer(banner);
        (offer.getId() == R.id.content_banner_1 ? offer.findViewById(R.id.btn_purchase) : offer).performClick();
        // Either offer dialog satisfies the check.
        waitFor("the offer", () -> find(activity.getSupportFragmentManager(), ExclusiveOfferDialog.class) != null
                || find(activity.getSupportFragmentManager(), BoostPackDialog.class) != null);
    }

    @Test
    public void vipBannerTypeShowsTheVipBanner() {
        Intent main = signIn();
        // Stored after sign-in but before the main screen is built.
        prefs().edit().putString("_banner_type_", "VIP").apply();
        MainActivity activity = openSubscribeTab(main);
        waitFor("the VIP banner", () -> find(activity.getSupportFragmentManager(), VipFragment2.class) != null);
        // No promotion banner shows, while the banner frame stays visible.
        assertTrue(shownBanner(activity.getSupportFragmentManager()) == null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_banner).getVisibility());
    }
}
