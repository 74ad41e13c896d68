/*
 * Renders support tickets as rows in a RecyclerView. The caller replaces tickets and then notifies
 * the adapter; getItemCount and onBindViewHolder read that list directly. Each bind attaches a
 * fresh click handler that carries the row's ticket to listener.
 */
package com.ixmedor.sub.presentation.support;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmedor.sub.domain.entities.TicketData;

import java.util.List;
import java.util.Locale;

import app.binding.ItemTicketBinding;
import campaign.CampaignClickHandler;
import kotlin.collections.CollectionsKt;

/**
 * The support screen's ticket rows: subject, first line of the message and status. A tap goes to
 * {@link #listener} (CampaignClickHandler case 3).
 */
public final class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {
    /**
     * Empty until the screen assigns a list. This class only reads it.
     */
    public List<TicketData> tickets = CollectionsKt.emptyList();
    public TicketClickListener listener;

    @Override
    public final TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketViewHolder(ItemTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public final void onBindViewHolder(TicketViewHolder holder, int position) {
        TicketData ticket = tickets.get(position);
        holder.binding.txtTicketTitle.setText(ticket.getSubject());
        holder.binding.txtTicketBody.setText(ticket.getBody());
        String status = ticket.getStatus();
        // Capitalises only the first character, using Locale.ROOT so the result does not depend on
        // the device language. For example, "open" becomes "Open" and "in_progress" becomes
        // "In_progress". An empty status stays empty, which avoids calling substring on an empty
        // string.
        holder.binding.txtStatus.setText(status.isEmpty() ? status
                : status.substring(0, 1).toUpperCase(Locale.ROOT) + status.substring(1));
        // A new handler on every bind keeps a recycled row pointing at the ticket it now shows.
        holder.binding.getRoot().setOnClickListener(new CampaignClickHandler(3, this, ticket));
    }

    @Override
    public final int getItemCount() {
        return tickets.size();
    }

    public interface TicketClickListener {
        void onTicketClick(TicketData ticket);
    }

    public static final class TicketViewHolder extends RecyclerView.ViewHolder {
        public static final int INITIAL_INDEX = 0;
        public final ItemTicketBinding binding;

        public TicketViewHolder(ItemTicketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
