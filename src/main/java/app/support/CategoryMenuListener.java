/*
 * Handles a choice in the ticket dialog's category menu. The chosen title is lowercased and stored
 * as the dialog's ticketCategory, which DialogClickListener later sends with the ticket, while the
 * label shows the title unchanged.
 */
package app.support;

import android.view.MenuItem;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuBuilder;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryMenuListener implements MenuBuilder.Callback {
    public final CreateTicketDialog dialog;
    public final TextView label;

    public CategoryMenuListener(CreateTicketDialog dialog, TextView label) {
        super();
        this.dialog = dialog;
        this.label = label;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(item, "item");
        String title = String.valueOf(item.getTitle());
        java.util.Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowerTitle = title.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerTitle, "this as java.lang.String).toLowerCase(locale)");
        dialog.ticketCategory = lowerTitle;
        label.setText(item.getTitle());
        // Returning true marks the selection as handled.
        return true;
    }
}
