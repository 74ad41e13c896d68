/*
 * Routes clicks from the create screen by a fixed kind code: 0 goes back, 1 runs the update
 * action, and any other kind opens the comment picker. The update action logs an analytics event
 * and then shows the premium pack screen when the stored premium-screen setting is "new".
 * Otherwise it offers a subscription product whose id is kept in shared preferences and advanced
 * through a fixed cycle on every third click. A premium pack dialog is shown while the view model
 * fetches that product through a flow launched in its scope.
 */
package app.create.flow;

import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.banner.Resource;

import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import app.dialog.PremiumPackDialog;
import app.pricing.AnalyticsUtil;

import com.ixmedor.sub.presentation.create.CreateActivity;
import com.ixmedor.sub.presentation.create.CreateViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import app.boost.ViewModelUtils;



/** Click listener for CreateActivity. Dispatch by {@link #kind}:
 * 0=back 1=update (premium screen or subscription offer) other=comment option. */
public final class CreateActionClickListener implements View.OnClickListener {

    /**
     * Activity whose prefs, analytics, view model and pickers the branches use.
     */
    public final CreateActivity activity;
    /**
     * Set at construction, so every click on one instance runs the same branch.
     */
    public final int kind;

    public CreateActionClickListener(CreateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // Back arrow
                activity.onBackPressed();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AnalyticsUtil analyticUtil = activity.analyticUtil;
                // An analytics field that is not yet initialized throws rather than skipping the
                // event.
                if (analyticUtil == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                    throw null;
                }
                analyticUtil.logEvent("Create_Update");
                // Any other value, including a missing setting, takes the subscription offer path.
                if (Intrinsics.areEqual(activity.getSharedPrefs().getString("SHOW_PREMIUM_SCREEN"), "new")) {
                    // New-style premium flow
                    activity.showPremiumPack();
                } else {
                    // Rotate the offered subscription product on every 3rd click
                    String lastSubsProductId = activity.getSharedPrefs().prefs.getString(
                            "_last_shown_subs_product_id_", null);
                    // With no stored id the default subscription id is used, so the first rotation
                    // moves to the weekly pack.
                    if (lastSubsProductId == null) lastSubsProductId = "com.ixmedor.get_sub.subscribe01";

                    SharedPreferences sprefs = activity.getSharedPrefs().prefs;
                    // The counter defaults to 1 and rises by one on each update click, and the id
                    // rotates when the value read is a multiple of 3. Example: reads of 1 and 2
                    // leave the id alone, a read of 3 rotates it, and 4 is stored.
                    int clickCount = sprefs.getInt("_subs_product_change_count_", 1);
                    if (clickCount % 3 == 0) {
                        // Each known id moves on in the cycle weekly, monthly, default, weekly,
                        // where the hash case is confirmed by equals. Any other id becomes empty,
                        // and the length check below then skips the dialog and the fetch.
                        switch (lastSubsProductId.hashCode()) {
                            case 1526360197:
                                if (lastSubsProductId.equals("com.ixmedor.get_sub.weekly_pack")) {
                                    lastSubsProductId = "com.ixmedor.get_sub.monthly_pack";
                                    break;
                                } else {
                                    lastSubsProductId = "";
                                    break;
                                }
                            case 831361885:
                                if (lastSubsProductId.equals("com.ixmedor.get_sub.monthly_pack")) {
                                    lastSubsProductId = "com.ixmedor.get_sub.subscribe01";
                                    break;
                                } else {
                                    lastSubsProductId = "";
                                    break;
                                }
                            case -424190407:
                                if (lastSubsProductId.equals("com.ixmedor.get_sub.subscribe01")) {
                                    lastSubsProductId = "com.ixmedor.get_sub.weekly_pack";
                                    break;
                                } else {
                                    lastSubsProductId = "";
                                    break;
                                }
                            default:
                                lastSubsProductId = "";
                                break;
                        }
                    }
                    // The counter is written whether or not a rotation happened, and before the
                    // dialog is shown.
                    activity.getSharedPrefs().prefs.edit().putInt("_subs_product_change_count_", clickCount + 1).apply();

                    if (lastSubsProductId.length() > 0) {
                        try {
                            PremiumPackDialog packDialog = new PremiumPackDialog();
                            // CreateResultBinder receives this dialog's confirmation.
                            packDialog.confirmListener = new CreateResultBinder(activity);
                            packDialog.show(activity.getSupportFragmentManager(), "TAG_LIFETIME_DIALOG");
                        } catch (Exception dialogError) {
                            // A failure to show the dialog is printed, and the product fetch below
                            // still runs.
                            dialogError.printStackTrace();
                        }
                        CreateViewModel viewModel = activity.getCreateViewModel();
                        // Each emitted resource state is handed to FetchProductsCollector together
                        // with the view model.
                        Flow<Resource<ProductDto>> offerFlow = viewModel.couponRepository.observeProduct(lastSubsProductId);
                        Flow flowCall = FlowKt.onEach(
                                offerFlow, (state, c) -> FetchProductsCollectorKt.FetchProductsCollector(viewModel, state, c));
                        FlowKt.launchIn(flowCall, ViewModelKt.getViewModelScope(viewModel));
                        // The id is stored only when it is non-empty, so the next rotation starts
                        // from the id just offered.
                        ViewModelUtils.putStringPref(activity.getSharedPrefs().prefs,
                                "_last_shown_subs_product_id_", lastSubsProductId);
                    }
                }
                break;
            default:
                // Opens the comment picker at the activity's stored comment start index.
                activity.showPicker(activity.commentStartIndex, "comment");
                break;
        }
    }
}
