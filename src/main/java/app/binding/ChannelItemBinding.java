/*
 * Holds the views of one channel list row, found under a root view by bind. bind looks up four
 * required children in order and stops at the first one missing, reporting its resource name in a
 * NullPointerException. When all are present it builds the binding, and the constructor stores
 * each view under two or three field names so that different screens read the same view object.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.ixmedor.get_sub.R;

import androidx.viewbinding.ViewBindings;

public final class ChannelItemBinding {
  public final Object imageChannel;
  /** imageChannel under the name the promotion screen reads. */
  public final Object image;

  public final Object textChannelId;

  public final View textChannelTitle;

  // The same views under the names the screens use.
  public final Object channelId;
  public final View title;
  public final View errorMessage;

  // The root view is only checked by bind, not kept.
  public ChannelItemBinding(ViewGroup rootView, Object imageChannel,
      Object textChannelId, View textChannelTitle) {
    this.imageChannel = imageChannel;
    this.image = imageChannel;
    this.textChannelId = textChannelId;
    this.textChannelTitle = textChannelTitle;
    this.channelId = textChannelId;
    this.title = textChannelTitle;
    this.errorMessage = textChannelTitle;
  }

  /**
   * The card_image view is required but not stored. rootView must itself be a CardView, or the
   * cast on return throws ClassCastException.
   */
  public static ChannelItemBinding bind(View rootView) {

    // id always holds the last ID looked up, so after a break it names exactly the missing view;
    // for example, a row lacking text_channel_id reports that ID.
    int id;
    missingId: {
      id = R.id.card_image;
      CardView cardImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.image_channel;
      AppCompatImageView imageChannel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageChannel == null) {
        break missingId;
      }

      id = R.id.text_channel_id;
      AppCompatTextView textChannelId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textChannelId == null) {
        break missingId;
      }

      id = R.id.text_channel_title;
      AppCompatTextView textChannelTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textChannelTitle == null) {
        break missingId;
      }

      return new ChannelItemBinding((CardView) rootView, imageChannel, textChannelId,
          textChannelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
