/*
 * Receives a LikeFragment from LikeBaseFragment on its first attach, once per instance.
 */
package app.comment;

public interface LikeFragmentInjector {
    void injectLikeFragment(LikeFragment fragment);
}
