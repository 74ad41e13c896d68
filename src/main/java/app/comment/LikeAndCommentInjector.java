/*
 * Receives a LikeAndCommentFragment from LikeAndCommentBaseFragment on its first attach.
 */
package app.comment;

import com.ixmedor.sub.presentation.like_and_comment.LikeAndCommentFragment;

public interface LikeAndCommentInjector {
    void injectLikeAndComment(LikeAndCommentFragment fragment);
}
