/*
 * Dispatches clicks for many screens through one listener class: the constructor stores an action
 * code and two captured objects, and onClick casts them to the pair that code expects and hands
 * the click to a rating dialog, a boost or details view, a picker or exclusive offer dialog, a
 * coin or premium pack adapter, a promotion banner or a VIP banner. Codes 0 to 7 have their own
 * branches and any other code reaches the VIP branch, so the captured objects must match the code
 * or the casts fail. The banner and VIP branches read and write the static
 * ClickGuard.lastClickTime, the same debounce timestamp ActionClickListener2 uses, so an accepted
 * click in either listener holds off the others for a second.
 */
package app.click;

import android.os.SystemClock;
import android.view.View;

import com.ixmedor.sub.domain.entities.ActionDetailsData;
import com.ixmedor.sub.domain.entities.BannerData;
import com.ixmedor.sub.domain.entities.BoostData;
import com.ixmedor.sub.domain.entities.CoinData;
import com.ixmedor.sub.domain.entities.PremiumProductData;
import com.ixmedor.sub.presentation.boost.BoostView;
import com.ixmedor.sub.presentation.details.DetailsView;
import com.ixmedor.sub.presentation.details.DetailsViewModel;
import com.ixmedor.sub.presentation.main.MainViewModel;

import app.evrara.EvraRaAdapter;
import app.dialog.ExclusiveOfferDialog;
import app.dialog.ListenerDialog;
import app.dialog.PickerDialog;
import app.details.flows.PremiumPackDialogCoroutine;
import app.premium.PremiumPackAdapter;
import app.premium2.VipFragment2;
import app.pricing.AnalyticsUtil;
import app.pricing.ClickGuard;
import kotlin.jvm.internal.Intrinsics;
import app.promotion.PromotionFragment;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 7 select a branch; every other value, negatives included, runs the VIP banner
     * handler.
     */
    public final int action;
    public final Object target;
    public final Object extra;

    public DispatchClickListener(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        // action selects which captured click handler runs
        switch (action) {
            // Sets three stars once the dialog is ready, the same value TertiaryTabClickListener
            // applies, but without enabling any button.
            case 0: {
                RatingDialogFragment ref = (RatingDialogFragment) target;
                View root = (View) extra;
                int star = RatingDialogFragment.NO_RATING;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ref, "this$0");
                if (ref.ready) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(root);
                    RatingDialogFragment.showReactLabel(root);
                    ref.updateReaction(3, root);
                    ref.fillStars(3);
                }
                break;
            }
            // Boost clicks without product details do nothing; otherwise the listener must be set
            // or the click throws, and it receives the whole BoostData rather than only its
            // product details.
            case 1: {
                BoostData boostData = (BoostData) target;
                BoostView boostView = (BoostView) extra;
                int defaultFlags = BoostView.DEFAULT_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(boostData, "$boostData");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(boostView, "this$0");

                if (boostData.getProductDetails() != null) {
                    BoostView.BoostPackListener listener = boostView.listener;
                    if (listener == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mListener");
                        throw null;
                    }
                    listener.onBoostPackSelected(boostData);
                }
                break;
            }
            // Only a non-null screenshot reaches the listener, and a missing listener is skipped
            // without error.
            case 2: {
                ActionDetailsData action = (ActionDetailsData) target;
                DetailsView view2 = (DetailsView) extra;
                int defaultFlags2 = DetailsView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(action, "$action");
                Intrinsics.checkNotNullParameter(view2, "this$0");
                String screenshot = action.getScreenshot();
                if (screenshot != null) {
                    DetailsView.OnScreenshotListener onScreenshotListener = view2.listener;
                    if (onScreenshotListener != null) {
                        onScreenshotListener.onScreenshotClicked(screenshot);
                        break;
                    }
                }
                break;
            }
            // The dialog is dismissed before the pick is reported, and pickerPosition is read
            // afterwards and used both as the reported position and as the index into pickerList.
            case 3: {
                PickerDialog picker = (PickerDialog) target;
                String[] pickerList = (String[]) extra;
                int defVal = PickerDialog.DEFAULT_VALUE2;
                Intrinsics.checkNotNullParameter(picker, "this$0");
                Intrinsics.checkNotNullParameter(pickerList, "$pickerList");
                try {
                    picker.dismissDialog(false, false);
                    ListenerDialog.ActionListener listener2 = picker.actionListener;
                    if (listener2 != null) {
                        listener2.onItemPicked(picker.pickerPosition, pickerList[picker.pickerPosition]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Passes the captured product details to the select callback when one is set; with
            // none set the click does nothing.
            case 4: {
                ExclusiveOfferDialog dialog = (ExclusiveOfferDialog) target;
                com.android.billingclient.api.ProductDetails productDetails = (com.android.billingclient.api.ProductDetails) extra;
                int defaultState = ExclusiveOfferDialog.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productDetails, "$mProductDetails");
                ListenerDialog.SelectCallback selectCallback = dialog.selectCallback;
                if (selectCallback != null) {
                    selectCallback.onChoose(productDetails);
                    break;
                }
                break;
            }
            // Hands only the coin's product details, not the CoinData, to the adapter's listener,
            // and skips silently when there is no listener.
            case 5: {
                EvraRaAdapter adapter = (EvraRaAdapter) target;
                CoinData coinData = (CoinData) extra;
                int defaultIndex = EvraRaAdapter.CoinViewHolder.defaultIndex;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(coinData, "$coinData");
                EvraRaAdapter.CoinSelectionListener listener3 = adapter.listener;
                if (listener3 != null) {
                    listener3.onCoinSelected(coinData.getProductDetails());
                    break;
                }
                break;
            }
            // Hands the whole PremiumProductData to the product listener, if one is set.
            case 6: {
                PremiumPackAdapter adapter = (PremiumPackAdapter) target;
                PremiumProductData data = (PremiumProductData) extra;
                int viewTypePack = PremiumPackAdapter.PackViewHolder.VIEW_TYPE_PACK;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "$data");
                PremiumPackAdapter.ProductClickListener productClickListener = adapter.listener;
                if (productClickListener != null) {
                    productClickListener.onProductClick(data);
                    break;
                }
                break;
            }
            // Same banner handling as the fallback branch of ActionClickListener2: debounce, track
            // the banner tap, then route by source id and currency.
            case 7: {
                PromotionFragment fragment = (PromotionFragment) target;
                BannerData bannerData = (BannerData) extra;
                int defaultIndex = PromotionFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(bannerData, "$bannerData");

                // ignore clicks that follow the previous one within a second
                if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < (long) 1000) {
                    return;
                }
                // Stored only for accepted clicks, so dropped taps do not extend the window: after
                // an accepted click at 2,000 ms a tap at 2,999 is ignored and one at 3,000 is
                // accepted.
                ClickGuard.lastClickTime = SystemClock.elapsedRealtime();

                AnalyticsUtil analyticsUtil = fragment.analyticUtil;
                if (analyticsUtil != null) {
                    analyticsUtil.track("Main_Purchase_Banner");

                    // No source id: currency 1 opens the special offer on the main view model and
                    // records the product, other currencies open the boost dialog; with a source
                    // id the details view model's banner dialog is used.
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
                    fragment.getDetailsViewModel().showBannerDialog(bannerData.getProductDto(), bannerData.getProductDetails());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                throw null;
            }
            // Handles a VIP banner tap for the captured product id, with the same one-second
            // debounce as the banner branch.
            default: {
                VipFragment2 fragment2 = (VipFragment2) target;
                String productId = (String) extra;
                int defaultIndex2 = VipFragment2.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productId, "$productId");

                // ignore clicks that follow the previous one within a second
                if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < (long) 1000) {
                    return;
                }
                ClickGuard.lastClickTime = SystemClock.elapsedRealtime();

                // The tap is tracked before the product id is checked, so an empty id is still
                // counted but then leads nowhere.
                AnalyticsUtil analyticsUtil2 = fragment2.analyticUtil;
                if (analyticsUtil2 != null) {
                    analyticsUtil2.track("Main_Vip_Banner");

                    if (productId.length() > 0) {
                        // Without a content id the main view model shows the premium pack dialog
                        // and loads products for the id.
                        if (fragment2.contentId == null) {
                            ((MainViewModel) fragment2.mainViewModel.getValue()).showPremiumPackDialogNew();
                            ((MainViewModel) fragment2.mainViewModel.getValue()).fetchProducts(productId);
                            return;
                        }
                        // With a content id the dialog is shown from a coroutine launched in the
                        // details view model's scope, which is cancelled if that view model is
                        // cleared, and the products request is issued right after the launch call.
                        final DetailsViewModel value = (DetailsViewModel) fragment2.detailsViewModel.getValue();
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(value), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, completion) -> new PremiumPackDialogCoroutine(value).invoke(completion));
                        ((DetailsViewModel) fragment2.detailsViewModel.getValue()).fetchProducts(productId);
                        return;
                    }
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                throw null;
            }
        }
    }
}
