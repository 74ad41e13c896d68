/*
 * A FrameLayout row that inflates item_details, caches five child views in onFinishInflate, and
 * fills them from an ActionDetailsData in setAction. It shows the user's name, a picture via
 * ImageLoaders, a status line, a time line, and a screenshot button that is visible only when the
 * action has a screenshot. Button clicks go to the OnScreenshotListener if one is set.
 * formatActionTime builds the time line from two DetailsActivity.formatDate calls.
 */
package com.ixmedor.sub.presentation.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import campaign.CampaignType;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.ActionDetailsData;

import app.image.ImageLoaders;

public final class DetailsView extends FrameLayout {

    public static final int DEFAULT_FLAGS = 0;

    public AppCompatImageView userImage;
    public AppCompatTextView userName;
    public AppCompatTextView userWatchTime;
    public AppCompatTextView campaignState;
    public AppCompatImageView btnScreenshot;

    public OnScreenshotListener listener;

    public interface OnScreenshotListener {
        void onScreenshotClicked(String screenshot);
    }

    {
        LayoutInflater.from(getContext()).inflate(R.layout.item_details, this);
    }

    public DetailsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, DEFAULT_FLAGS);
    }

    private void getReferences() {
        this.userImage = findViewById(R.id.image_user);
        this.userName = findViewById(R.id.text_user_name);
        this.userWatchTime = findViewById(R.id.text_watch_time);
        this.campaignState = findViewById(R.id.text_campaign_state);
        this.btnScreenshot = findViewById(R.id.btn_screenshot);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    @SuppressLint("SetTextI18n")
    public void setAction(@NonNull final ActionDetailsData action) {
        try {
            userName.setText(action.getUserName());
            ImageLoaders.loadUrlImage(userImage, getContext(), action.getPicture());
            // INVISIBLE rather than GONE keeps the button's space in the layout, so rows with and
            // without a screenshot line up.
            if (action.getScreenshot() == null) {
                btnScreenshot.setVisibility(View.INVISIBLE);
            } else {
                btnScreenshot.setVisibility(View.VISIBLE);
            }
            campaignState.setText("Status: " + action.getState());
            userWatchTime.setText(formatActionTime(action.getCreatedDate(), action.getType()));
            // The listener field is read at click time, so calling setListener after setAction
            // still takes effect; the lambda captures this action.
            btnScreenshot.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onScreenshotClicked(action.getScreenshot());
                }
            });
        } catch (Exception e) {
            // A failure partway leaves earlier fields updated and later ones unchanged; for
            // example, the name is set even if image loading throws.
            e.printStackTrace();
        }
    }

    public void setListener(@NonNull OnScreenshotListener listener) {
        this.listener = listener;
    }

    @NonNull
    public static String formatActionTime(String date, @Nullable String type) {
        String formattedDate = DetailsActivity.formatDate(date, "dd-MM-yyyy");
        String formattedTime = "";
        if (formattedDate == null) {
            formattedDate = "";
        }
        String time = DetailsActivity.formatDate(date, "HH:mm:ss");
        if (time != null) {
            formattedTime = time;
        }
        CampaignType viewType = CampaignType.VIEW;
        StringBuilder sb = new StringBuilder();
        // Calling equals on the literal keeps a null type from throwing.
        if ("view".equals(type)) {
            sb.append("Viewed at: ").append(formattedDate).append(" ").append(formattedTime);
        } else if ("like".equals(type)) {
            sb.append("Liked at: ").append(formattedDate).append(" ").append(formattedTime);
        } else {
            sb.append("Subscribed at: ").append(formattedDate).append(" ").append(formattedTime);
        }
        return sb.toString();
    }
}
