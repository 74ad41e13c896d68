/*
 * Holds the link screen's four action cards (comment, like, subscribe, view) together with the
 * count text for each, so one object carries the whole wallet row. It does no lookup and stores
 * its arguments unchanged.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

/**
 * The four wallet cards of the link screen (content_wallet) with their counts.
 */
public final class WalletContentBinding {
    @NonNull
    public final MaterialCardView cardComment;
    @NonNull
    public final MaterialCardView cardLike;
    @NonNull
    public final MaterialCardView cardSubs;
    @NonNull
    public final MaterialCardView cardViews;
    @NonNull
    public final AppCompatTextView textCommentCount;
    @NonNull
    public final AppCompatTextView textLikeCount;
    @NonNull
    public final AppCompatTextView textSubsCount;
    @NonNull
    public final AppCompatTextView textViewCount;

    /**
     * All four cards come first and then all four counts, each group in comment, like, subs, views
     * order. Within a group the types are the same, so a swapped pair compiles and shows one
     * card's count under another card.
     */
    public WalletContentBinding(MaterialCardView cardComment, MaterialCardView cardLike, MaterialCardView cardSubs,
            MaterialCardView cardViews, AppCompatTextView textCommentCount, AppCompatTextView textLikeCount,
            AppCompatTextView textSubsCount, AppCompatTextView textViewCount) {
        this.cardComment = cardComment;
        this.cardLike = cardLike;
        this.cardSubs = cardSubs;
        this.cardViews = cardViews;
        this.textCommentCount = textCommentCount;
        this.textLikeCount = textLikeCount;
        this.textSubsCount = textSubsCount;
        this.textViewCount = textViewCount;
    }
}
