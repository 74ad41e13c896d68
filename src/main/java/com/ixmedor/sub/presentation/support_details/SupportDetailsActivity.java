/*
 * Shows one support ticket and its conversation, with a message field and a send button. onCreate
 * inflates the layout, checks every required child view and throws naming the first one missing,
 * then builds the binding and shows it. A valid "ticket_id" extra starts two fetches in the view
 * model's scope, one for the ticket and one for its conversations, each emission being passed to a
 * callback that holds the view model. Three collectors are then launched on the lifecycle scope
 * and run while the activity is at least STARTED. scrollToLatest moves the scroll view to its end
 * after a short delay.
 */
package com.ixmedor.sub.presentation.support_details;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.ConversationData;

import app.auth.ClickHandler;
import app.binding.ActivitySupportDetailsBinding;
import app.click.ActionClickListener;
import app.image.NavigationExtKt;
import app.support2.ChatListCollector;
import app.support2.ConversationAdapter;
import app.support2.FetchConversationsCoroutine;
import app.support2.FetchTicketCoroutine;
import app.support2.InjectableActivity;
import app.support2.SupportDetailsFlowCollector;
import app.support2.SupportDetailsTouchListener;
import app.support2.TicketDetailsCollector;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.FlowKt;


import app.domain.support.FetchConversationsContinuation;
import app.domain.support.FetchConversationsUseCase;
import app.domain.support.FetchTicketContinuation;
import app.domain.support.FetchTicketUseCase;
import app.binding.FragmentCommentBinding;

public final class SupportDetailsActivity extends InjectableActivity {
    public static final int INITIAL_INDEX = 0;

    public final ViewModelLazy<SupportDetailsViewModel> viewModelDelegate;
    public ActivitySupportDetailsBinding binding;
    public ConversationAdapter chatAdapter;
    /**
     * -1 marks "no ticket". It is the value used when the extra is absent, and onCreate skips both
     * fetches while the field holds it.
     */
    public int currentTicketId = -1;
    public List<ConversationData> messages = new ArrayList<>();

    public SupportDetailsActivity() {
        // The view model is not built here. ViewModelLazy creates it on the first getValue from
        // the activity's store, default factory and default creation extras, and returns that same
        // instance afterwards.
        this.viewModelDelegate = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(SupportDetailsViewModel.class),
                new ViewModelStoreProducer(this),
                new ViewModelFactoryProducer(this),
                new ViewModelExtrasProducer(this)
        );
    }

    @Override
    public final void onBackPressed() {
        // When no other activity sits below this one in its task, openMainReordered runs first.
        // The default back handling still runs afterwards in both cases.
        if (isTaskRoot())
            NavigationExtKt.openMainReordered(this);

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and is not attached. setContentView below
        // attaches its root only once every lookup has passed.
        View view = getLayoutInflater().inflate(R.layout.activity_support_details, null, false);

        // every required view is looked up in turn; the first missing one is reported below
        int missingId;
        // Each lookup sets missingId before searching. A break out of this labeled block therefore
        // leaves missingId naming the view that was not found, and control falls to the throw
        // after the block.
        bind:
        {
            missingId = R.id.card_category;
            MaterialCardView cardCategory = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_category);
            if (cardCategory == null) break bind;

            missingId = R.id.card_image;
            MaterialCardView cardImage = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_image);
            if (cardImage == null) break bind;

            missingId = R.id.card_priority;
            MaterialCardView cardPriority = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_priority);
            if (cardPriority == null) break bind;

            missingId = R.id.card_status;
            MaterialCardView cardStatus = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_status);
            if (cardStatus == null) break bind;

            missingId = R.id.card_top;
            MaterialCardView cardTop = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_top);
            if (cardTop == null) break bind;

            missingId = R.id.edit_text_message;
            EditText editTextMessage = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text_message);
            if (editTextMessage == null) break bind;

            missingId = R.id.img_send;
            ImageView imgSend = (ImageView) ViewBindings.findChildViewById(view, R.id.img_send);
            if (imgSend == null) break bind;

            missingId = R.id.layout_edit_text_message;
            // This layout, R.id.layout_item and R.id.view are only checked for presence; they are
            // not passed to the binding.
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_edit_text_message) == null) break bind;

            missingId = R.id.layout_item;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_item) == null) break bind;

            missingId = R.id.layout_message;
            ConstraintLayout layoutMessage = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_message);
            if (layoutMessage == null) break bind;

            missingId = R.id.linear_progress_bar;
            LinearProgressIndicator linearProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.linear_progress_bar);
            if (linearProgressBar == null) break bind;

            missingId = R.id.recycler_view_chat;
            RecyclerView recyclerViewChat = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_chat);
            if (recyclerViewChat == null) break bind;

            // The inflated root itself is the ConstraintLayout handed to the binding. A root of
            // any other type would fail this cast with ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;

            missingId = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
            if (scrollView == null) break bind;

            missingId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) break bind;

            missingId = R.id.txt_category;
            TextView txtCategory = (TextView) ViewBindings.findChildViewById(view, R.id.txt_category);
            if (txtCategory == null) break bind;

            missingId = R.id.txt_date;
            TextView txtDate = (TextView) ViewBindings.findChildViewById(view, R.id.txt_date);
            if (txtDate == null) break bind;

            missingId = R.id.txt_priority;
            TextView txtPriority = (TextView) ViewBindings.findChildViewById(view, R.id.txt_priority);
            if (txtPriority == null) break bind;

            missingId = R.id.txt_status;
            TextView txtStatus = (TextView) ViewBindings.findChildViewById(view, R.id.txt_status);
            if (txtStatus == null) break bind;

            missingId = R.id.txt_ticket_body;
            TextView txtTicketBody = (TextView) ViewBindings.findChildViewById(view, R.id.txt_ticket_body);
            if (txtTicketBody == null) break bind;

            missingId = R.id.txt_ticket_title;
            TextView txtTicketTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txt_ticket_title);
            if (txtTicketTitle == null) break bind;

            missingId = R.id.txt_user;
            TextView txtUser = (TextView) ViewBindings.findChildViewById(view, R.id.txt_user);
            if (txtUser == null) break bind;

            missingId = R.id.txt_user_name;
            TextView txtUserName = (TextView) ViewBindings.findChildViewById(view, R.id.txt_user_name);
            if (txtUserName == null) break bind;

            missingId = R.id.view;
            if (ViewBindings.findChildViewById(view, R.id.view) == null) break bind;

            missingId = R.id.view_bottom;
            View viewBottom = ViewBindings.findChildViewById(view, R.id.view_bottom);
            if (viewBottom == null) break bind;

            missingId = R.id.view_priority;
            MaterialCardView viewPriority = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.view_priority);
            if (viewPriority == null) break bind;

            missingId = R.id.view_top;
            View viewTop = ViewBindings.findChildViewById(view, R.id.view_top);
            if (viewTop == null) break bind;

            // The binding field is assigned only here, so it stays null if the throw below
            // happens. scrollToLatest reads this field when its task runs.
            setContentView((binding = new ActivitySupportDetailsBinding(root, cardCategory, cardImage, cardPriority,
                    cardStatus, cardTop, editTextMessage, imgSend, layoutMessage, linearProgressBar,
                    recyclerViewChat, scrollView, toolbar, txtCategory, txtDate, txtPriority, txtStatus,
                    txtTicketBody, txtTicketTitle, txtUser, txtUserName, viewBottom, viewPriority,
                    viewTop)).getRoot());

            String stringExtra = getIntent().getStringExtra("ticket_id");
            // The string is parsed as the ticket number: "42" gives ticket 42, and no extra gives
            // -1. A value that is not an integer makes parseInt throw NumberFormatException.
            currentTicketId = Integer.parseInt(stringExtra == null ? "-1" : stringExtra);

            // fetch data only when valid ticket id is found
            if (currentTicketId != -1) {
                SupportDetailsViewModel vm = getViewModel();
                int ticketId = currentTicketId;

                FetchTicketUseCase ticketUseCase = vm.ticketRepository;
                // FlowKt.flow only describes a cold flow; nothing is fetched until launchIn starts
                // collecting it below.
                Flow ticketFlow = FlowKt.flow(new FetchTicketContinuation(ticketUseCase, ticketId, null));
                // The flow is collected in viewModelScope, so the fetch is cancelled when the view
                // model is cleared rather than when this activity is destroyed. Each onCreate with
                // a valid id launches a new collection.
                FlowKt.launchIn(FlowKt.onEach(ticketFlow, new FetchTicketCoroutine(vm, null)),
                        ViewModelKt.getViewModelScope(vm));

                FetchConversationsUseCase conversationsUseCase = vm.messageRepository;
                Flow conversationsFlow = FlowKt.flow(
                        new FetchConversationsContinuation(conversationsUseCase, ticketId, null));
                // This fetch is launched independently of the ticket fetch, so the two requests
                // run concurrently and either may emit first.
                FlowKt.launchIn(FlowKt.onEach(conversationsFlow, new FetchConversationsCoroutine(vm, null)),
                        ViewModelKt.getViewModelScope(vm));
            }

            RecyclerView recyclerView = (RecyclerView) binding.recyclerViewChat;
            recyclerView.setAdapter(chatAdapter);
            // setHasFixedSize tells RecyclerView that adapter content changes will not change its
            // own size, which lets it skip a layout request on those changes.
            recyclerView.setHasFixedSize(true);

            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new ActionClickListener(this, 15));

            binding.imgSend.setOnClickListener(new ClickHandler(14, this));

            ((EditText) binding.editTextMessage).setOnTouchListener(new SupportDetailsTouchListener(this));

            // launchWhenStarted runs each block only while the lifecycle is at least STARTED. It
            // suspends the block below that state and cancels it when the lifecycle is destroyed.
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, c) -> TicketDetailsCollector.collectTicketDetails(this, c));
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, c) -> ChatListCollector.collectChatList(this, c));
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new SupportDetailsFlowCollector(this));
            // Returning here skips the missing-view throw that follows the block.
            return;
        }

        // getResourceName turns the recorded id into its "package:type/entry" name for the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reading the delegate creates the view model on the first call. Every later call returns the
     * same instance held in this activity's ViewModelStore.
     */
    public final SupportDetailsViewModel getViewModel() {
        return viewModelDelegate.getValue();
    }

    /** Posts a task to the main thread, delayed by 250 ms. **/
    public final void scrollToLatest() {
        // A Handler bound to the main looper lets this be called from any thread. When the delay
        // ends, fullScroll(View.FOCUS_DOWN) scrolls the NestedScrollView to its bottom, reading
        // binding only at that moment.
        new Handler(Looper.getMainLooper()).postDelayed(() -> binding.scrollView.fullScroll(View.FOCUS_DOWN), 250L);
    }
}
