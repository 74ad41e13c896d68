/*
 * A single-method callback that receives a CommentFragment instance.
 */
package app.comment;

public interface CommentFragmentListener {
    void onCommentFragmentReady(CommentFragment commentFragment);
}
