/*
 * Supplies the onboarding ViewPager with one page view per OnBoardingData entry in items, which
 * starts empty and is replaced by the owner. instantiateItem inflates a page, adds it to the
 * container and returns that page view itself as the page key. As a result, isViewFromObject can
 * compare the two directly and destroyItem removes that same view. The last page shows its
 * description with a coloured, clickable label that calls the listener. Every other page shows the
 * plain description plus the item's optional gif at a fixed size.
 */
package com.ixmedor.sub.presentation.auth;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.OnBoardingData;

import androidx.core.content.ContextCompat;

import app.binding.ItemOnboardingBinding;
import app.image.ImageLoaders;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.text.StringsKt;

import kotlin.collections.EmptyList;

public final class OnboardingPagerAdapter extends PagerAdapter {

    public final Context context;
    /**
     * Public and reassigned by callers. getCount reads its size, so a PagerAdapter must be
     * notified of the change after the list is replaced.
     */
    public List<OnBoardingData> items;
    public OnboardingListener listener;

    public OnboardingPagerAdapter(Context context) {
        this.context = context;
        items = EmptyList.INSTANCE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        Intrinsics.checkNotNullParameter(container, "container");

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent and without attaching; the root is added to the container
        // explicitly further down.
        ItemOnboardingBinding binding = ItemOnboardingBinding.inflate(inflater, null, false);

        TextView title = binding.titleLauncher;
        title.setText(items.get(position).getTitle());

        // With a single item, position 0 is both first and last, so it gets the link treatment.
        boolean isLastPosition = position == items.size() - 1;

        if (isLastPosition) {
            SpannableString spannableString = getSpannableString(position);
            binding.descLauncher.setText(spannableString);
            // LinkMovementMethod lets the ClickableSpan receive taps; without it the label would
            // be coloured but would not respond.
            binding.descLauncher.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!isLastPosition) {
            TextView desc = binding.descLauncher;
            desc.setText(items.get(position).getDescription());

            // A null gif skips loading, but the image is still resized below.
            Integer gifResource = items.get(position).getGif();
            if (gifResource != null) {
                ImageLoaders.loadResourceImage(binding.imageLauncher, context, gifResource);
            }

            AppCompatImageView imageLauncher = binding.imageLauncher;
            ViewGroup.LayoutParams layoutParams = imageLauncher.getLayoutParams();
            // Converts 320 by 480 dp to pixels with the system display density; at density 2.0
            // that gives 640 by 960 px. The int cast truncates, so 320 at density 1.33 gives 425.
            layoutParams.width = (int) (320 * Resources.getSystem().getDisplayMetrics().density);
            layoutParams.height = (int) (480 * Resources.getSystem().getDisplayMetrics().density);
            imageLauncher.setLayoutParams(layoutParams);
        }

        container.addView(binding.getRoot());
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @NonNull
    private SpannableString getSpannableString(int position) {
        // The whole description becomes the span text, and the label to link is searched for
        // inside it.
        SpannableString spannableString = new SpannableString(items.get(position).getDescription());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");

                // Taps are ignored until a listener is set.
                if (listener != null) {
                    listener.onLinkClicked();
                }
            }
        };

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_600));
        String clickableText = context.getString(R.string.label_click_here);
        Intrinsics.checkNotNullExpressionValue(clickableText, "getString(...)");

        // Case-sensitive search for the localized label starting at index 0. It returns -1 when
        // the description lacks the label, and the text is then returned without spans.
        int startIndex = StringsKt.indexOf(spannableString, clickableText, 0, false);

        if (startIndex > 0) {
            // Both spans cover the same range. For example, a label of length 10 found at index 25
            // is styled over characters 25 to 34.
            spannableString.setSpan(clickableSpan, startIndex, startIndex + clickableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan, startIndex, startIndex + clickableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {

        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // View equality is identity, so only the root returned by instantiateItem matches, which
        // is how the pager pairs a child view with its page.
        return Intrinsics.areEqual(view, object);
    }

    public interface OnboardingListener {
        void onLinkClicked();
    }
}
