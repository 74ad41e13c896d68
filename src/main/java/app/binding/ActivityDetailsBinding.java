/*
 * Holds the views of the campaign details screen: the toolbar, the campaign card with its image,
 * state icon, title, type, dates, progress and state label, a banner frame, a list and two
 * progress views. The constructor takes seventeen views in a fixed order and stores them as final
 * fields. The options image is kept under two names, and three text views are stored under names
 * that differ from their parameters.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binds activity_details; DetailsActivity looks the views up and passes them in this order. The
 * root comes twice, as the binding's root and as rootLayout.
 */
public final class ActivityDetailsBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView campaignOptionId;
    /** campaignOptionId under the name the click dispatchers read. */
    public final ImageView optionsButton;
    @NonNull
    public final MaterialCardView cardCampaignDetails;
    @NonNull
    public final FrameLayout frameBanner;
    @NonNull
    public final AppCompatImageView iconCampaignState;
    @NonNull
    public final AppCompatImageView imageCampaign;
    @NonNull
    public final LinearProgressIndicator progressBar;
    @NonNull
    public final ProgressBar progressCampaign;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView textCampaignTitle;
    @NonNull
    public final AppCompatTextView textCampaignType;
    @NonNull
    public final AppCompatTextView textCreatedAt;
    @NonNull
    public final AppCompatTextView textStateDate;
    @NonNull
    public final AppCompatTextView textProgress;
    @NonNull
    public final AppCompatTextView textStateLabel;
    @NonNull
    public final MaterialToolbar toolbarLayout;

    /**
     * Arguments are positional and several share a type: six text views, two AppCompatImageView
     * and two ConstraintLayout. A swapped pair still compiles and only shows up as data in the
     * wrong view, so any change here must match the caller's order.
     */
    public ActivityDetailsBinding(ConstraintLayout root, ImageView campaignOptionId, MaterialCardView cardCampaignDetails,
            FrameLayout frameBanner, AppCompatImageView iconCampaignState, AppCompatImageView imageCampaign,
            LinearProgressIndicator progressBar, ProgressBar progressCampaign, RecyclerView recyclerView,
            ConstraintLayout rootLayout, AppCompatTextView textCampaignTitle, AppCompatTextView textCampaignType,
            AppCompatTextView textCreatedDate, AppCompatTextView textFinishedDate, AppCompatTextView textProgress,
            AppCompatTextView textState, MaterialToolbar toolbarLayout) {
        // rootLayout is filled from the tenth parameter, not from the first one.
        this.rootLayout = rootLayout;
        this.campaignOptionId = campaignOptionId;
        // optionsButton and campaignOptionId are one ImageView, so a listener set through either
        // name applies to the same view.
        this.optionsButton = campaignOptionId;
        this.cardCampaignDetails = cardCampaignDetails;
        this.frameBanner = frameBanner;
        this.iconCampaignState = iconCampaignState;
        this.imageCampaign = imageCampaign;
        this.progressBar = progressBar;
        this.progressCampaign = progressCampaign;
        this.recyclerView = recyclerView;
        this.textCampaignTitle = textCampaignTitle;
        this.textCampaignType = textCampaignType;
        // The created and finished dates land in textCreatedAt and textStateDate, and textState
        // becomes textStateLabel, so readers must use the field names.
        this.textCreatedAt = textCreatedDate;
        this.textStateDate = textFinishedDate;
        this.textProgress = textProgress;
        this.textStateLabel = textState;
        this.toolbarLayout = toolbarLayout;
    }
}
