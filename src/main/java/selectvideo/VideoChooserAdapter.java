/*
 * Feeds a RecyclerView with video rows built from a list of VideoData. onCreateViewHolder inflates
 * a card row and checks its thumbnail and title children. onBindViewHolder fills them from the
 * item at that position and attaches a click handler built from this adapter and the item. items
 * starts as an empty list and is replaced wholesale through setVideos, and itemClickListener is
 * the route by which a chosen video leaves the adapter.
 */
package selectvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.VideoData;

import app.click.ClickActionListener;
import app.image.ImageLoaders;
import kotlin.collections.EmptyList;
import layouts.AuthBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import java.util.List;

public final class VideoChooserAdapter extends RecyclerView.Adapter {

    public ItemClickListener itemClickListener;

    /**
     * Starting from the shared empty list means counts and binds work before any videos arrive.
     */
    public List<VideoData> items = EmptyList.INSTANCE;

    /** items under the name the video flow collector sets. */
    public final List<VideoData> getVideos() {
        return this.items;
    }

    /**
     * The list reference is replaced, not copied, so later changes to the caller's list show up
     * here.
     */
    public final void setVideos(List<VideoData> videos) {
        this.items = videos;
    }

    public interface ItemClickListener {
        void onItemClick(VideoData videoData);
    }

    @Override
    public final int getItemCount() {
        // An empty list yields 0; otherwise the count is the list size, for example 3 rows for 3
        // videos.
        return this.items.isEmpty() ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        if (!this.items.isEmpty()) {
            VideoData item = this.items.get(i);
            Intrinsics.checkNotNullParameter(item, "item");
            // Any exception while loading the thumbnail, setting the title or attaching the click
            // handler is printed and swallowed, so that row may stay partly bound instead of
            // crashing the list.
            try {
                ShapeableImageView imgThumbnail = (ShapeableImageView) holder.binding.thumbnail;
                Intrinsics.checkNotNullExpressionValue(imgThumbnail, "imgThumbnail");
                Context context = ((MaterialCardView) holder.binding.container).getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ImageLoaders.loadUrlImage(imgThumbnail, context, item.getThumbnailUrl());
                ((TextView) holder.binding.titleView).setText(item.getTitle());
                ((MaterialCardView) holder.binding.container).setOnClickListener(new ClickActionListener(4, this, item));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent is passed only for layout parameters; with false the row is not attached,
        // since RecyclerView attaches it itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_video, parent, false);
        int id = R.id.img_thumbnail;
        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.img_thumbnail);
        if (imageView != null) {
            id = R.id.txt_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txt_title);
            if (textView != null) {
                // The inflated root must be a MaterialCardView, which also serves as the container
                // the click listener is set on.
                AuthBinding groupData = new AuthBinding((MaterialCardView) inflate, imageView, textView);
                return new VideoViewHolder(groupData);
            }
        }
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE_VIDEO = 0;

        public final AuthBinding binding;

        public VideoViewHolder(AuthBinding authBinding) {
            // The card container becomes the holder's item view, so RecyclerView recycles the
            // whole card.
            super((MaterialCardView) authBinding.container);
            this.binding = authBinding;
        }
    }
}
