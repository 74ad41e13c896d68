/*
 * Wraps an app bar's coin counter text and toolbar, found by id under a given root view. bind
 * checks three children in order and either returns a binding or throws a NullPointerException
 * naming the first child it could not find.
 */
package app.binding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.viewbinding.ViewBindings;

import com.ixmedor.get_sub.R;

public final class AppBarBinding {
    @NonNull
    public final AppCompatTextView textCoins;
    /** textCoins under the name the create flow uses. */
    public final AppCompatTextView coinsText;
    @NonNull
    public final MaterialToolbar toolbar;

    public AppBarBinding(@NonNull AppCompatTextView textCoins, @NonNull MaterialToolbar toolbar) {
        this.textCoins = textCoins;
        // textCoins and coinsText receive the same view, so text or visibility set through either
        // name changes one widget.
        this.coinsText = textCoins;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View view) {
        AppBarLayout appBarLayout = (AppBarLayout) view;
        // id always holds the id of the latest lookup, so when a lookup returns null the nested
        // ifs fall through with that id still set, and the message below names it.
        int id = R.id.text_coins;
        AppCompatTextView textCoins = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textCoins != null) {
            id = R.id.title_app;
            AppCompatTextView titleApp = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleApp != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    return new AppBarBinding(textCoins, toolbar);
                }
            }
        }

        Resources resources = view.getResources();
        String name = resources.getResourceName(id);
        String string = "Missing required view with ID: ";
        String s = string + name;
        throw new NullPointerException(s);
    }
}
