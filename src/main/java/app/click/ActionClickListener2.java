/*
 * Turns one listener class into several click handlers: the constructor captures an action code
 * and two objects, and onClick casts those objects to the types that code expects and hands the
 * click to a rating dialog, a campaign or coin view, a ticket dialog, a history or boost view, the
 * main activity's promotion toggle or a promotion banner. Codes 0 to 6 have their own branches and
 * every other code falls to the banner branch, so action, target and extra must match or the casts
 * throw ClassCastException. The banner branch shares ClickGuard.lastClickTime with
 * DispatchClickListener, so a click accepted there can suppress a banner click within the next
 * second.
 */
package app.click;

import android.os.SystemClock;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import com.android.billingclient.api.ProductDetails;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.BannerData;
import com.ixmedor.sub.domain.entities.BoostData;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.CoinData;
import com.ixmedor.sub.presentation.campaign.CampaignView;
import com.ixmedor.sub.presentation.coin.CoinView;
import com.ixmedor.sub.presentation.link.HistoryView;
import com.ixmedor.sub.presentation.link.LinkBoostView;
import com.ixmedor.sub.presentation.main.MainActivity;

import app.boost.ViewModelUtils;
import app.pricing.AnalyticsUtil;
import app.pricing.ClickGuard;
import kotlin.jvm.internal.Intrinsics;
import app.promotion.PromotionFragment;
import app.support.CreateTicketDialog;
import app.support.TypeMenuListener;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Values 0 to 6 pick their own branch; any other value, negatives included, runs the promotion
     * banner branch.
     */
    public final int action;
    /**
     * Usually the owning view, dialog or screen, while extra is the item or view bound to the
     * click, though branches 3 and 5 swap these roles.
     */
    public final Object target;
    public final Object extra;

    public ActionClickListener2(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        // action selects which captured click handler runs
        switch (action) {
            // Four stars: nothing happens until the dialog reports ready, then the reaction label
            // is shown on the captured view and the same value 4 goes to both the reaction and the
            // stars.
            case 0: {
                RatingDialogFragment dialogFragment = (RatingDialogFragment) target;
                View view2 = (View) extra;
                int star = RatingDialogFragment.NO_RATING;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                if (dialogFragment.ready) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(view2);
                    RatingDialogFragment.showReactLabel(view2);
                    dialogFragment.updateReaction(4, view2);
                    dialogFragment.fillStars(4);
                }
                break;
            }
            // The tap is tracked before the listener is checked, so it is counted even when no
            // listener is attached, in which case the click simply ends.
            case 1: {
                CampaignView campaignView = (CampaignView) target;
                CampaignData campaignData = (CampaignData) extra;
                int defaultStyle = CampaignView.DEFAULT_STYLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(campaignView, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(campaignData, "$campaignData");
                campaignView.getAnalyticUtil().track("Campaign_Details_Btn");
                CampaignView.CampaignListener listener = campaignView.listener;
                if (listener != null) {
                    listener.onCampaignOpen(campaignData);
                    break;
                }
                break;
            }
            // Unlike branch 1, a missing coin listener is reported as an unset property and
            // throws, so the listener must be assigned before the view can be clicked.
            case 2: {
                CoinView coinView = (CoinView) target;
                CoinData coinData = (CoinData) extra;
                int defaultIndex = CoinView.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coinView, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coinData, "$coinData");
                CoinView.CoinClickListener coinClickListener = coinView.listener;
                if (coinClickListener != null) {
                    coinClickListener.onProductSelected(coinData.getProductDetails());
                    break;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
            }
            // A fresh menu is inflated from ticket_type on every click and the popup is anchored
            // to the options text; the callback is set before show so that choices reach
            // TypeMenuListener, which gets both the dialog and the text view.
            case 3: {
                TextView optionsView = (TextView) target;
                CreateTicketDialog dialog = (CreateTicketDialog) extra;
                int defaultFlag = CreateTicketDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(optionsView, "$options");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                MenuBuilder menu = new MenuBuilder(optionsView.getContext());
                new MenuInflater(optionsView.getContext()).inflate(R.menu.ticket_type, menu);
                MenuPopupHelper popup = new MenuPopupHelper(optionsView.getContext(), menu, optionsView);
                menu.setCallback(new TypeMenuListener(dialog, optionsView));
                popup.show();
                break;
            }
            case 4: {
                HistoryView historyView = (HistoryView) target;
                CampaignData campaignData2 = (CampaignData) extra;
                int defaultValue = HistoryView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(historyView, "this$0");
                Intrinsics.checkNotNullParameter(campaignData2, "$campaignData");
                HistoryView.OnCampaignClickListener campaignClickListener = historyView.listener;
                if (campaignClickListener != null) {
                    campaignClickListener.onCampaignClick(campaignData2);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
            }
            // A boost without product details is dropped before the listener is read, so that
            // click ends quietly even with no listener; only boosts with details need one.
            case 5: {
                BoostData boostData = (BoostData) target;
                LinkBoostView linkBoostView = (LinkBoostView) extra;
                int defaultStyle2 = LinkBoostView.defaultStyle;
                Intrinsics.checkNotNullParameter(boostData, "$boostData");
                Intrinsics.checkNotNullParameter(linkBoostView, "this$0");
                ProductDetails productDetails = boostData.getProductDetails();
                if (productDetails != null) {
                    LinkBoostView.BoostPackListener listener2 = linkBoostView.listener;
                    if (listener2 != null) {
                        listener2.onBoostPackSelected(productDetails);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                }
                break;
            }
            // Flips the promotion flag: when enabled it is switched off through ViewModelUtils,
            // otherwise true is stored and a subscription purchase starts with a null argument.
            case 6: {
                MainActivity activity = (MainActivity) target;
                ImageView toggleButton = (ImageView) extra;
                int noFlag = MainActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.getSharedPref().isPromotionEnabled()) {
                    ViewModelUtils.putBooleanPref(activity.getSharedPref().prefs, "_promotion_state_", false);
                } else {
                    activity.getSharedPref().prefs.edit().putBoolean("_promotion_state_", true).apply();
                    activity.launchSubscriptionPurchase(null);
                }
                // The icon comes from the value read back under _promotion_state_, not from
                // isPromotionEnabled, and a missing key counts as on; apply updates the in-memory
                // preferences at once, so after the else branch this read already returns true.
                if (activity.getSharedPref().prefs.getBoolean("_promotion_state_", true)) {
                    toggleButton.setImageResource(R.drawable.ic_toggle_on);
                } else {
                    toggleButton.setImageResource(R.drawable.ic_toggle_off);
                }
                break;
            }
            default: {
                PromotionFragment fragment = (PromotionFragment) target;
                BannerData bannerData = (BannerData) extra;
                int defaultIndex2 = PromotionFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(bannerData, "$bannerData");

                // ignore clicks that follow the previous one within a second
                if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < (long) 1000) {
                    return;
                }
                // Only accepted clicks move the timestamp, so the window counts from the last
                // accepted click: after one at 10,000 ms, taps at 10,400 and 10,900 are dropped
                // and one at 11,000 passes, since 1,000 is not below 1,000.
                ClickGuard.lastClickTime = SystemClock.elapsedRealtime();

                // The timestamp is already updated when a missing analytics helper throws below,
                // so even that failed click starts a new one-second window.
                AnalyticsUtil analyticsUtil = fragment.analyticUtil;
                if (analyticsUtil != null) {
                    analyticsUtil.track("Main_Purchase_Banner");

                    // With no source id the currency picks the flow: currency 1 shows the special
                    // offer dialog and then stores the banner's product and details on the main
                    // view model, and any other currency opens the boost dialog.
                    if (fragment.sourceId == null) {
                        if (bannerData.getCurrency() == 1) {
                            fragment.getMainViewModel().showSpecialOfferDialog();
                            fragment.getMainViewModel().setProductWithDetails(bannerData.getProductDto(), bannerData.getProductDetails());
                            return;
                        } else {
                            fragment.openBoostDialog(bannerData);
                            return;
                        }
                    }
                    // With a source id set, the details view model shows the banner dialog
                    // whatever the currency.
                    fragment.getDetailsViewModel().showBannerDialog(bannerData.getProductDto(), bannerData.getProductDetails());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                throw null;
            }
        }
    }
}
