/*
 * One click listener shared by several screens, where the int type picks the action and decides
 * what runtime types target and payload must have. Type 0 pops up a campaign options menu whose
 * visible items depend on the campaign state, and type 1 pops up a ticket category menu. Types 2
 * and 3 pass the bound item to the adapter's listener, and every other value runs the VIP banner
 * action. A type paired with the wrong objects fails with ClassCastException when the view is
 * clicked, not when the handler is built.
 */
package campaign;

import android.os.SystemClock;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.lifecycle.ViewModelKt;

import app.details.flows.PremiumPackDialogCoroutine;
import app.bribetix.PromotionAdapter;
import app.pricing.AnalyticsUtil;
import app.pricing.ClickGuard;
import app.premium2.VipFragment;
import app.support.CategoryMenuListener;
import app.support.CreateTicketDialog;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.PromotionData;
import com.ixmedor.sub.domain.entities.TicketData;
import com.ixmedor.sub.presentation.campaign.CampaignMenuListener;
import com.ixmedor.sub.presentation.campaign.CampaignView;
import com.ixmedor.sub.presentation.details.DetailsViewModel;
import com.ixmedor.sub.presentation.main.MainViewModel;
import com.ixmedor.sub.presentation.support.TicketAdapter;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CampaignClickHandler implements View.OnClickListener {
    /**
     * Cases exist for values 0 to 3; every other value falls to the VIP banner branch.
     */
    public final int type;
    /**
     * Depending on type, this is a CampaignView, TextView, PromotionAdapter, TicketAdapter or
     * VipFragment.
     */
    public final Object target ;
    /**
     * Depending on type, this is a CampaignData, CreateTicketDialog, PromotionData, TicketData or
     * the String passed to fetchProducts.
     */
    public final Object payload;

    public CampaignClickHandler(int i, Object obj,Object obj2) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }
    @Override
    public final void onClick(View v) {
        MenuInflater menuInflater;
        int type = this.type;
        // Starts at 1 and is cleared only when the VIP payload string is empty.
        int nonEmpty = 1;
        switch (type) {
            case 0:
                CampaignView campaignView = (CampaignView) this.target ;
                CampaignData campaignData = (CampaignData) this.payload;
                int defaultStyle = CampaignView.DEFAULT_STYLE;
                View view = campaignView.campaignOptionId;
                // Without an anchor view the popup has nowhere to attach, so the click is dropped.
                if (view == null) {
                    return;
                }
                MenuBuilder menuBuilder = new MenuBuilder(view.getContext());
                menuInflater = new MenuInflater(view.getContext());
                menuInflater.inflate(R.menu.campaign_options_menu, menuBuilder);
                MenuPopupHelper popupHelper = new MenuPopupHelper(view.getContext(), menuBuilder, view);
                popupHelper.setForceShowIcon(true);
                // Exactly one state case runs; for example, "paused" makes both refund and resume
                // visible. An unlisted state changes no item, and a null state throws
                // NullPointerException in the string switch.
                String state = campaignData.getState();
                switch (state) {
                    case "active":
                        menuBuilder.findItem(R.id.item_paused).setVisible(true);
                        break;
                    case "completed":
                        menuBuilder.findItem(R.id.item_recreate).setVisible(true);
                        break;
                    case "paused":
                        menuBuilder.findItem(R.id.item_refund).setVisible(true);
                        menuBuilder.findItem(R.id.item_resumed).setVisible(true);
                        break;
                    case "flagged":
                        menuBuilder.findItem(R.id.item_report).setVisible(true);
                        break;
                    default:
                        break;
                }
                // The callback is set before show, so a selection reaches CampaignMenuListener
                // with this view and campaign.
                menuBuilder.setCallback(new CampaignMenuListener(campaignView, campaignData));
                popupHelper.show();
                return;
            case 1:
                TextView textView = (TextView) this.target;
                CreateTicketDialog createTicketDialog = (CreateTicketDialog) this.payload;
                int defaultFlag = CreateTicketDialog.DEFAULT_FLAG;
                MenuBuilder ticketMenu = new MenuBuilder(textView.getContext());
                menuInflater = new MenuInflater(textView.getContext());
                menuInflater.inflate(R.menu.ticket_category, ticketMenu);
                MenuPopupHelper ticketPopupHelper = new MenuPopupHelper(textView.getContext(), ticketMenu, textView);
                // The listener gets both the dialog and the TextView, so a chosen category can be
                // written back to the anchor.
                ticketMenu.setCallback(new CategoryMenuListener(createTicketDialog, textView));
                ticketPopupHelper.show();
                return;
            case 2:
                PromotionAdapter promotionAdapter = (PromotionAdapter) this.target ;
                PromotionData promotionData = (PromotionData) this.payload;
                int itemViewType = PromotionAdapter.PromotionViewHolder.ITEM_VIEW_TYPE;
                PromotionAdapter.PromotionListener promotionListener = promotionAdapter.listener;
                // A null listener means no subscriber, and the click is ignored.
                if (promotionListener == null) {
                    return;
                }
                // Passes the bound PromotionData unchanged.
                promotionListener.onInstallRequested(promotionData);
                return;
            case 3:
                TicketAdapter ticketAdapter = (TicketAdapter) this.target;
                TicketData ticketData = (TicketData) this.payload;
                int initialIndex = TicketAdapter.TicketViewHolder.INITIAL_INDEX;
                TicketAdapter.TicketClickListener ticketClickListener = ticketAdapter.listener;
                // A null listener means no subscriber, and the click is ignored.
                if (ticketClickListener == null) {
                    return;
                }
                ticketClickListener.onTicketClick(ticketData);
                return;
            default:
                VipFragment vipFragment = (VipFragment) this.target ;
                String str = (String) this.payload;
                int defaultViewState = VipFragment.DEFAULT_VIEW_STATE;
                // Ignore clicks that follow the previous one within a second
                boolean tooSoon = SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000;
                if (!tooSoon) {
                    // Only accepted clicks move the timestamp, so rapid taps cannot keep
                    // stretching the window.
                    ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
                }
                if (!tooSoon) {
                    AnalyticsUtil analyticsUtil = vipFragment.tracker;
                    // Logged before the payload is checked, so a click with an empty string is
                    // still counted.
                    analyticsUtil.logEvent("Main_Vip_Banner");
                    if (str.length() <= 0) {
                        nonEmpty = 0;
                    }
                    if (nonEmpty != 0) {
                        // With no detailsId, MainViewModel shows the dialog and loads products;
                        // otherwise DetailsViewModel does both.
                        if (vipFragment.detailsId == null) {
                            ((MainViewModel) vipFragment.mainViewModel.getValue()).showPremiumPackDialogNew();
                            ((MainViewModel) vipFragment.mainViewModel.getValue()).fetchProducts(str);
                            return;
                        } else {
                            DetailsViewModel detailsViewModel = (DetailsViewModel) vipFragment.detailsViewModel.getValue();
                            // The dialog coroutine is launched in the view model's scope, and
                            // fetchProducts runs right after without waiting for it.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(detailsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new PremiumPackDialogCoroutine(detailsViewModel).invoke(completion));
                            ((DetailsViewModel) vipFragment.detailsViewModel.getValue()).fetchProducts(str);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
