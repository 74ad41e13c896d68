/*
 * Renders one campaign row: it inflates the item_campaign layout into itself, finds its child
 * views once inflation finishes, and fills them from a CampaignData in setCampaign. setCampaign
 * picks one of four type-specific fillers by the campaign's type string, then lets
 * setCampaignState replace the type label with a state label and tint the progress bar, then
 * attaches click handlers bound to that campaign. Callers supply an AnalyticsUtil and a
 * CampaignListener, which CampaignMenuListener reads back from the public fields when a menu item
 * is chosen.
 */
package com.ixmedor.sub.presentation.campaign;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.pricing.AnalyticsUtil;

import campaign.CampaignClickHandler;
import campaign.HiltCampaignView;

import app.click.ActionClickListener2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CampaignData;

import campaign.ZalvaVex;
import campaign.CampaignType;

public final class CampaignView extends HiltCampaignView {
    public static final int DEFAULT_STYLE = 0;
    public AppCompatImageView stateIcon;
    public AnalyticsUtil analyticUtil;
    /**
     * Null until setListener is called; CampaignMenuListener checks it for null, so without one
     * its menu choices only log their analytics event.
     */
    public CampaignListener listener;
    public View clickBody;
    public ProgressBar progressBar;
    /**
     * setCampaign uses it as the click target for CampaignClickHandler; no text is written to it
     * here.
     */
    public AppCompatTextView campaignOptionId;
    public AppCompatTextView titleText;
    public AppCompatTextView typeText;
    public AppCompatTextView progressText;
    public AppCompatImageView thumbnailImage;

    /**
     * The third argument is a default style attribute of 0. The layout is inflated with this view
     * as root and attached, so its views become children of this one; the child fields are set
     * later, in onFinishInflate.
     */
    public CampaignView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        LayoutInflater.from(this.getContext()).inflate(R.layout.item_campaign, this);
    }

    /**
     * Looks up every child view field in the inflated layout. findViewById returns null for an
     * absent id, which is why each setter checks its target before use.
     */
    private final void getReferences() {
        this.titleText = this.findViewById(R.id.text_campaign_title);
        this.progressText = this.findViewById(R.id.text_progress);
        this.progressBar = this.findViewById(R.id.progress_campaign);
        this.campaignOptionId = this.findViewById(R.id.campaign_option_id);
        this.typeText = this.findViewById(R.id.text_campaign_type);
        this.clickBody = this.findViewById(R.id.click_body);
        this.thumbnailImage = this.findViewById(R.id.image_campaign);
        this.stateIcon = this.findViewById(R.id.icon_campaign_state);
    }

    /**
     * Replaces the type label written by setCampaign with the state's name and background, and
     * tints the progress bar. Only the seven listed state strings match; any other leaves the type
     * label and the bar's previous tint in place, and a null state throws NullPointerException, as
     * a switch on a String dereferences it. Example: state paused gives the label Paused on
     * bg_pause and a cyan_400 bar.
     */
    private final void setCampaignState(CampaignData campaignData) {
        switch (campaignData.getState()) {
            default: {
                break;
            }
            case "stopped": {
                TextView textView = this.typeText;
                if (textView != null) {
                    textView.setText("Stopped");
                }
                if ((textView = this.typeText) != null) {
                    Context context = this.getContext();
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_stop));
                }
                this.setProgressColor(R.color.grey_600);
                break;
            }
            case "suspended": {
                TextView textView = this.typeText;
                if (textView != null) {
                    textView.setText("Suspended");
                }
                textView = this.typeText;
                if (textView != null) {
                    Context context = this.getContext();
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_suspend));
                }
                this.setProgressColor(R.color.red_500);
                break;
            }
            case "active": {
                TextView textView = this.typeText;
                if (textView != null) {
                    textView.setText("Active");
                }
                if ((textView = this.typeText) != null) {
                    Context context = this.getContext();
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_complete));
                }
                this.setProgressColor(R.color.blue_500);
                break;
            }
            case "completed": {
                TextView textView = this.typeText;
                if (textView != null) {
                    textView.setText("Completed");
                }
                if ((textView = this.typeText) != null) {
                    Context context = this.getContext();
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_active));
                }
                this.setProgressColor(R.color.green_600);
                break;
            }
            case "paused": {
                TextView textView = this.typeText;
                if (textView != null) {
                    textView.setText("Paused");
                }
                textView = this.typeText;
                if (textView != null) {
                    Context context = this.getContext();
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_pause));
                }
                this.setProgressColor(R.color.cyan_400);
                break;
            }
            case "flagged": {
                TextView textView = this.typeText;
                if (textView != null) {
                    textView.setText("Flagged");
                }
                textView = this.typeText;
                if (textView != null) {
                    Context context = this.getContext();
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_flag));
                }
                this.setProgressColor(R.color.yellow_800);
                break;
            }
            case "inactive": {
                TextView textView = this.typeText;
                if (textView != null) {
                    textView.setText("Inactive");
                }
                textView = this.typeText;
                if (textView != null) {
                    Context context = this.getContext();
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_inactive));
                }
                this.setProgressColor(R.color.grey_400);
            }
        }
    }

    /**
     * Fills the row from the video's thumbnail and title and counts done comments as total minus
     * remaining. Example: 40 comments with 10 remaining shows 30/40 and sets progress to 30 * 100
     * / 40 = 75.
     */
    private final void setCommentData(CampaignData campaignData) {
        TextView textView = this.typeText;
        if (textView != null) {
            textView.setText("Comment");
        }
        AppCompatImageView imageView;
        if ((imageView = this.stateIcon) != null) {
            RequestManager requestManager = Glide.with(this);
            Context context = this.getContext();
            requestManager.load(ContextCompat.getDrawable(context, R.drawable.ic_comment)).into(imageView);
        }
        if ((imageView = this.thumbnailImage) != null) {
            Glide.with(this).load(campaignData.getVideoThumbnailUrl()).into(imageView);
        }
        textView = this.titleText;
        if (textView != null) {
            textView.setText(campaignData.getVideoTitle());
        }
        textView = this.progressText;
        if (textView != null) {
            // Subtraction and concatenation share precedence and run left to right, so the
            // difference is computed as a number before "/" is appended.
            textView.setText(campaignData.getComments() - campaignData.getRemComments() + "/" + campaignData.getComments());
        }
        ProgressBar progressBar;
        // A total of 0 skips the division, which would throw ArithmeticException as integer
        // division by zero, and shows an empty bar.
        if (campaignData.getComments() > 0) {
            progressBar = this.progressBar;
            if (progressBar != null) {
                // Integer division truncates: 1 done of 3 gives 100 / 3 = 33. Multiplying before
                // dividing keeps small fractions from rounding down to 0.
                progressBar.setProgress((campaignData.getComments() - campaignData.getRemComments()) * 100 / campaignData.getComments());
            }
        } else if ((progressBar = this.progressBar) != null) {
            progressBar.setProgress(0);
        }
    }

    /**
     * Same steps as setCommentData using like counts, the like icon and the video's thumbnail and
     * title; for example 0 likes leaves the bar at 0.
     */
    private final void setLikeData(CampaignData campaignData) {
        TextView textView = this.typeText;
        if (textView != null) {
            textView.setText("Like");
        }
        AppCompatImageView imageView;
        if ((imageView = this.stateIcon) != null) {
            RequestManager requestManager = Glide.with(this);
            Context context = this.getContext();
            requestManager.load(ContextCompat.getDrawable(context, R.drawable.ic_like)).into(imageView);
        }
        if ((imageView = this.thumbnailImage) != null) {
            Glide.with(this).load(campaignData.getVideoThumbnailUrl()).into(imageView);
        }
        textView = this.titleText;
        if (textView != null) {
            textView.setText(campaignData.getVideoTitle());
        }
        textView = this.progressText;
        if (textView != null) {
            textView.setText(campaignData.getLikes() - campaignData.getRemLikes() + "/" + campaignData.getLikes());
        }
        ProgressBar progressBar;
        if (campaignData.getLikes() > 0) {
            progressBar = this.progressBar;
            if (progressBar != null) {
                progressBar.setProgress((campaignData.getLikes() - campaignData.getRemLikes()) * 100 / campaignData.getLikes());
            }
        } else if ((progressBar = this.progressBar) != null) {
            progressBar.setProgress(0);
        }
    }

    /**
     * Wraps the resolved color in a single-color ColorStateList, so the bar's progress uses that
     * color in every state. Does nothing before the bar is found.
     */
    private final void setProgressColor(int colorRes) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(this.getContext(), colorRes)));
        }
    }

    /**
     * Reads the channel's thumbnail URL and title rather than the video's; counts and progress
     * follow setCommentData, so 500 subscribes with 125 remaining shows 375/500 and progress 75.
     */
    private final void setSubscribeData(CampaignData campaignData) {
        TextView textView = this.typeText;
        if (textView != null) {
            textView.setText("Subscribe");
        }
        AppCompatImageView imageView;
        if ((imageView = this.stateIcon) != null) {
            RequestManager requestManager = Glide.with(this);
            Context context = this.getContext();
            requestManager.load(ContextCompat.getDrawable(context, R.drawable.ic_subscribe)).into(imageView);
        }
        if ((imageView = this.thumbnailImage) != null) {
            Glide.with(this).load(campaignData.getChannelThumbnailUrl()).into(imageView);
        }
        textView = this.titleText;
        if (textView != null) {
            textView.setText(campaignData.getChannelTitle());
        }
        textView = this.progressText;
        if (textView != null) {
            textView.setText(campaignData.getSubscribes() - campaignData.getRemSubscribes() + "/" + campaignData.getSubscribes());
        }
        ProgressBar progressBar;
        if (campaignData.getSubscribes() > 0) {
            progressBar = this.progressBar;
            if (progressBar != null) {
                progressBar.setProgress((campaignData.getSubscribes() - campaignData.getRemSubscribes()) * 100 / campaignData.getSubscribes());
            }
        } else if ((progressBar = this.progressBar) != null) {
            progressBar.setProgress(0);
        }
    }

    /**
     * Fills the row from view counts and the video's thumbnail and title. Example: 3 views with 2
     * remaining shows 1/3 and progress 33.
     */
    private final void setViewData(CampaignData campaignData) {
        TextView textView = this.typeText;
        if (textView != null) {
            textView.setText("View");
        }
        AppCompatImageView imageView;
        if ((imageView = this.stateIcon) != null) {
            RequestManager requestManager = Glide.with(this);
            Context context = this.getContext();
            requestManager.load(ContextCompat.getDrawable(context, R.drawable.ic_view)).into(imageView);
        }
        if ((imageView = this.thumbnailImage) != null) {
            Glide.with(this).load(campaignData.getVideoThumbnailUrl()).into(imageView);
        }
        textView = this.titleText;
        if (textView != null) {
            textView.setText(campaignData.getVideoTitle());
        }
        textView = this.progressText;
        if (textView != null) {
            textView.setText(campaignData.getViews() - campaignData.getRemViews() + "/" + campaignData.getViews());
        }
        ProgressBar progressBar;
        if (campaignData.getViews() > 0) {
            progressBar = this.progressBar;
            if (progressBar != null) {
                progressBar.setProgress((campaignData.getViews() - campaignData.getRemViews()) * 100 / campaignData.getViews());
            }
        } else if ((progressBar = this.progressBar) != null) {
            progressBar.setProgress(0);
        }
    }

    /**
     * Read by CampaignMenuListener for every menu choice, which calls logEvent on the result
     * without a null check, so setAnalyticUtil must run before an item is chosen.
     */
    public final AnalyticsUtil getAnalyticUtil() {
        return this.analyticUtil;
    }

    /**
     * Android calls this after this view and its children are inflated from a layout, and only
     * then are the child fields resolved. A CampaignView built in code without layout inflation
     * never gets this call, so its fields stay null and setCampaign changes nothing on screen.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.getReferences();
    }

    public final void setAnalyticUtil(AnalyticsUtil analyticsUtil) {
        this.analyticUtil = analyticsUtil;
    }

    /**
     * Order matters: the type filler runs first and writes the type name into typeText, then
     * setCampaignState overwrites it for known states. A type other than view, like, subscribe or
     * comment fills only state and clicks. New click handlers are built on every call with this
     * campaignData, so each handler holds the most recently bound campaign.
     */
    public final void setCampaign(CampaignData campaignData) {
        String type = campaignData.getType();
        CampaignType campaignType = CampaignType.VIEW;
        if ("view".equals(type)) {
            this.setViewData(campaignData);
        } else {
            campaignType = CampaignType.VIEW;
            if ("like".equals(type)) {
                this.setLikeData(campaignData);
            } else {
                campaignType = CampaignType.VIEW;
                if ("subscribe".equals(type)) {
                    this.setSubscribeData(campaignData);
                } else {
                    campaignType = CampaignType.VIEW;
                    if ("comment".equals(type)) {
                        this.setCommentData(campaignData);
                    }
                }
            }
        }
        this.setCampaignState(campaignData);
        View clickBody = this.clickBody;
        if (clickBody != null) {
            clickBody.setOnClickListener(new ActionClickListener2(1, this, campaignData));
        }
        View campaignOptionId = this.campaignOptionId;
        if (campaignOptionId != null) {
            campaignOptionId.setOnClickListener(new CampaignClickHandler(0, this, campaignData));
        }
    }

    public final void setListener(CampaignListener campaignListener) {
        this.listener = campaignListener;
    }

    /**
     * Callback for actions on a row. CampaignMenuListener calls reportCampaign, onZalvaVex,
     * removeCampaign and recreateCampaign, and onZalvaVex carries PAUSE, RESUME or REFUND from
     * that menu. Every method but onCampaignOpen and recreateCampaign names the campaign by its
     * int id.
     */
    public static interface CampaignListener {
        public void onCampaignOpen(CampaignData campaignData);

        public void reportCampaign(int id);

        public void onZalvaVex(int id, ZalvaVex action);

        public void removeCampaign(int id);

        public void recreateCampaign(CampaignData campaignData);
    }
}
