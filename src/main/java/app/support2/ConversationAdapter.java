/*
 * Displays a list of ConversationData as chat bubbles in a RecyclerView, each row inflated from
 * item_chat and held by a ConversationViewHolder through its ItemChatBinding. onCreateViewHolder
 * inflates a row and looks up its four child views, and onBindViewHolder shows either the left or
 * the right bubble depending on whether the message comes from staff. The public conversations
 * list is the adapter's only state: callers replace it, and the row count follows its size.
 */
package app.support2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding.ItemChatBinding;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.ConversationData;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data is assigned; positions
     * given to onBindViewHolder index straight into this list.
     */
    public List<ConversationData> conversations = CollectionsKt.emptyList();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ConversationViewHolder
        // instances.
        ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
        if (!conversations.isEmpty()){
            ConversationData conversation = conversations.get(position);
            // Los mensajes del personal van a la izquierda; los del usuario, a la derecha.
            if (conversation.isStaff()){
                // Both bubbles get their visibility set on every bind because a recycled holder
                // keeps the visibility from its previous message; setting only one side would
                // leave a stale bubble showing.
                ConstraintLayout chatLeft = conversationViewHolder.binding.chatLeft;
                chatLeft.setVisibility(View.VISIBLE);
                ConstraintLayout chatRight = conversationViewHolder.binding.chatRight;
                chatRight.setVisibility(View.GONE);
                TextView textView = conversationViewHolder.binding.txtChatLeft;
                textView.setText(conversation.getBody());
            }else {
                ConstraintLayout chatRight = conversationViewHolder.binding.chatRight;
                chatRight.setVisibility(View.VISIBLE);
                ConstraintLayout chatLeft = conversationViewHolder.binding.chatLeft;
                chatLeft.setVisibility(View.GONE);
                TextView textView = conversationViewHolder.binding.txtChatRight;
                textView.setText(conversation.getBody());
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the row's layout params are resolved against it.
        View view = layoutInflater.inflate(R.layout.item_chat, parent, false);
        // Enlaza las vistas del elemento; si falta alguna, informa de su id.
        int missingId = R.id.chat_left;
        // missingId is moved forward before each lookup, so when a lookup returns null it already
        // names the view that failed; for example, a missing txt_chat_left leaves missingId at
        // R.id.txt_chat_left.
        ConstraintLayout chatLeft = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.chat_left);
        if (chatLeft != null) {
            missingId = R.id.chat_right;
            ConstraintLayout chatRight = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.chat_right);
            if (chatRight != null) {
                missingId = R.id.txt_chat_left;
                TextView txtChatLeft = (TextView) ViewBindings.findChildViewById(view, R.id.txt_chat_left);
                if (txtChatLeft != null) {
                    missingId = R.id.txt_chat_right;
                    TextView txtChatRight = (TextView) ViewBindings.findChildViewById(view, R.id.txt_chat_right);
                    if (txtChatRight != null) {
                        // The root view is cast to ConstraintLayout, so the root of item_chat must
                        // be one.
                        ItemChatBinding binding = new ItemChatBinding((ConstraintLayout) view, chatLeft, chatRight, txtChatLeft, txtChatRight);
                        return new ConversationViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; getResourceName turns the
        // numeric id into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getItemCount() {
        // Gives the same value as conversations.size(), which is 0 for an empty list.
        return (conversations.isEmpty())
                ? 0
                : conversations.size();
    }

    /**
     * Keeps the row's binding so that onBindViewHolder reaches the bubbles and text views without
     * looking them up again.
     */
    public final class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatBinding binding;

        public ConversationViewHolder(ItemChatBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
