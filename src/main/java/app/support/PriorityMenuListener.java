/*
 * Handles a choice in the ticket dialog's priority menu. The chosen title is lowercased and stored
 * as ticketPriority, which DialogClickListener sends with the ticket, while the label keeps the
 * title as shown in the menu.
 */
package app.support;

import android.view.MenuItem;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuBuilder;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class PriorityMenuListener implements MenuBuilder.Callback {
    public final CreateTicketDialog dialog;
    public final TextView label;

    public PriorityMenuListener(CreateTicketDialog dialog, TextView label) {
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
        // Lowercasing with Locale.ROOT gives the same result on every device; for example,
        // "Medium" becomes "medium", matching the dialog's default priority.
        String lowerTitle = title.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerTitle, "this as java.lang.String).toLowerCase(locale)");
        dialog.ticketPriority = lowerTitle;
        label.setText(item.getTitle());
        // Returning true tells the menu that the selection was handled.
        return true;
    }
}
