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
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.ConversationData;

import app.auth.ClickHandler;
import app.binding.FragmentCommentBinding;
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

import coroutines.CoroutineUtils;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

import flow.LambdaFlow;
import flow.OnEachFlow;

import util.ViewUtils;

import app.domain.support.FetchConversationsContinuation;
import app.domain.support.FetchConversationsUseCase;
import app.domain.support.FetchTicketContinuation;
import app.domain.support.FetchTicketUseCase;

/**
 * Shows one support ticket and its conversation; the ticket is chosen by the "ticket_id" string
 * extra on the launching intent.
 */
public final class SupportDetailsActivity extends InjectableActivity {
    public static final int INITIAL_INDEX = 0;

    /**
     * Created on first getValue() from the activity's store, factory and extras, so the same
     * instance is returned across configuration changes.
     */
    public final ViewModelLazy<SupportDetailsViewModel> viewModelDelegate;
    public FragmentCommentBinding binding;
    public ConversationAdapter chatAdapter;
    /**
     * -1 means no ticket: onCreate skips both fetches when the extra is absent.
     */
    public int currentTicketId = -1;
    public List<ConversationData> messages = new ArrayList<>();

    /**
     * The producers only run when the view model is first read, so nothing here touches the
     * activity before it is attached.
     */
    public SupportDetailsActivity() {
        this.viewModelDelegate = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(SupportDetailsViewModel.class),
                new ViewModelStoreProducer(this),
                new ViewModelFactoryProducer(this),
                new ViewModelExtrasProducer(this)
        );
    }

    @Override
    public final void onBackPressed() {
        // As the task's root, a plain back press would end the task with nothing beneath it, so
        // openMainReordered runs before the default back handling.
        if (isTaskRoot())
            NavigationExtKt.openMainReordered(this);

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root is later cast to ConstraintLayout and handed to
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_support_details, null, false);

        // every required view is looked up in turn; the first missing one is reported below
        int missingId;
        // Any missing view breaks out of this block to the throw below; only a complete lookup
        // reaches the return.
        bind:
        {
            missingId = R.id.card_category;
            MaterialCardView cardCategory = (MaterialCardView) ViewUtils.findChildViewById(R.id.card_category, view);
            if (cardCategory == null) break bind;

            missingId = R.id.card_image;
            MaterialCardView cardImage = (MaterialCardView) ViewUtils.findChildViewById(R.id.card_image, view);
            if (cardImage == null) break bind;

            missingId = R.id.card_priority;
            MaterialCardView cardPriority = (MaterialCardView) ViewUtils.findChildViewById(R.id.card_priority, view);
            if (cardPriority == null) break bind;

            missingId = R.id.card_status;
            MaterialCardView cardStatus = (MaterialCardView) ViewUtils.findChildViewById(R.id.card_status, view);
            if (cardStatus == null) break bind;

            missingId = R.id.card_top;
            MaterialCardView cardTop = (MaterialCardView) ViewUtils.findChildViewById(R.id.card_top, view);
            if (cardTop == null) break bind;

            missingId = R.id.edit_text_message;
            EditText editTextMessage = (EditText) ViewUtils.findChildViewById(R.id.edit_text_message, view);
            if (editTextMessage == null) break bind;

            missingId = R.id.img_send;
            ImageView imgSend = (ImageView) ViewUtils.findChildViewById(R.id.img_send, view);
            if (imgSend == null) break bind;

            missingId = R.id.layout_edit_text_message;
            // These views only have to exist; they are not kept in the binding.
            if ((ConstraintLayout) ViewUtils.findChildViewById(R.id.layout_edit_text_message, view) == null) break bind;

            missingId = R.id.layout_item;
            if ((ConstraintLayout) ViewUtils.findChildViewById(R.id.layout_item, view) == null) break bind;

            missingId = R.id.layout_message;
            ConstraintLayout layoutMessage = (ConstraintLayout) ViewUtils.findChildViewById(R.id.layout_message, view);
            if (layoutMessage == null) break bind;

            missingId = R.id.linear_progress_bar;
            LinearProgressIndicator linearProgressBar = (LinearProgressIndicator) ViewUtils.findChildViewById(R.id.linear_progress_bar, view);
            if (linearProgressBar == null) break bind;

            missingId = R.id.recycler_view_chat;
            RecyclerView recyclerViewChat = (RecyclerView) ViewUtils.findChildViewById(R.id.recycler_view_chat, view);
            if (recyclerViewChat == null) break bind;

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;

            missingId = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewUtils.findChildViewById(R.id.scroll_view, view);
            if (scrollView == null) break bind;

            missingId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewUtils.findChildViewById(R.id.toolbar, view);
            if (toolbar == null) break bind;

            missingId = R.id.txt_category;
            TextView txtCategory = (TextView) ViewUtils.findChildViewById(R.id.txt_category, view);
            if (txtCategory == null) break bind;

            missingId = R.id.txt_date;
            TextView txtDate = (TextView) ViewUtils.findChildViewById(R.id.txt_date, view);
            if (txtDate == null) break bind;

            missingId = R.id.txt_priority;
            TextView txtPriority = (TextView) ViewUtils.findChildViewById(R.id.txt_priority, view);
            if (txtPriority == null) break bind;

            missingId = R.id.txt_status;
            TextView txtStatus = (TextView) ViewUtils.findChildViewById(R.id.txt_status, view);
            if (txtStatus == null) break bind;

            missingId = R.id.txt_ticket_body;
            TextView txtTicketBody = (TextView) ViewUtils.findChildViewById(R.id.txt_ticket_body, view);
            if (txtTicketBody == null) break bind;

            missingId = R.id.txt_ticket_title;
            TextView txtTicketTitle = (TextView) ViewUtils.findChildViewById(R.id.txt_ticket_title, view);
            if (txtTicketTitle == null) break bind;

            missingId = R.id.txt_user;
            TextView txtUser = (TextView) ViewUtils.findChildViewById(R.id.txt_user, view);
            if (txtUser == null) break bind;

            missingId = R.id.txt_user_name;
            TextView txtUserName = (TextView) ViewUtils.findChildViewById(R.id.txt_user_name, view);
            if (txtUserName == null) break bind;

            missingId = R.id.view;
            if (ViewUtils.findChildViewById(R.id.view, view) == null) break bind;

            missingId = R.id.view_bottom;
            View viewBottom = ViewUtils.findChildViewById(R.id.view_bottom, view);
            if (viewBottom == null) break bind;

            missingId = R.id.view_priority;
            MaterialCardView viewPriority = (MaterialCardView) ViewUtils.findChildViewById(R.id.view_priority, view);
            if (viewPriority == null) break bind;

            missingId = R.id.view_top;
            View viewTop = ViewUtils.findChildViewById(R.id.view_top, view);
            if (viewTop == null) break bind;

            // binding is assigned here, before any listener or collector reads it.
            setContentView((binding = new FragmentCommentBinding(root, cardCategory, cardImage, cardPriority,
                    cardStatus, cardTop, editTextMessage, imgSend, layoutMessage, linearProgressBar,
                    recyclerViewChat, scrollView, toolbar, txtCategory, txtDate, txtPriority, txtStatus,
                    txtTicketBody, txtTicketTitle, txtUser, txtUserName, viewBottom, viewPriority,
                    viewTop)).getRoot());

            String stringExtra = getIntent().getStringExtra("ticket_id");
            // An absent extra becomes -1; a value that is not a decimal integer makes parseInt
            // throw NumberFormatException.
            currentTicketId = Integer.parseInt(stringExtra == null ? "-1" : stringExtra);

            // fetch data only when valid ticket id is found
            if (currentTicketId != -1) {
                SupportDetailsViewModel vm = getViewModel();
                int ticketId = currentTicketId;

                FetchTicketUseCase ticketUseCase = vm.ticketRepository;
                LambdaFlow ticketFlow = new LambdaFlow<>(new FetchTicketContinuation(ticketUseCase, ticketId, null));
                // Both fetches run in the view model's scope, so they outlive rotation but are
                // cancelled when the view model is cleared; each new onCreate launches another
                // pair.
                CoroutineUtils.launchIn(new OnEachFlow(new FetchTicketCoroutine(vm, null), ticketFlow),
                        ViewUtils.getViewModelScope(vm));

                FetchConversationsUseCase conversationsUseCase = vm.messageRepository;
                LambdaFlow conversationsFlow = new LambdaFlow<>(
                        new FetchConversationsContinuation(conversationsUseCase, ticketId, null));
                CoroutineUtils.launchIn(new OnEachFlow(new FetchConversationsCoroutine(vm, null), conversationsFlow),
                        ViewUtils.getViewModelScope(vm));
            }

            RecyclerView recyclerView = (RecyclerView) binding.recyclerViewChat;
            recyclerView.setAdapter(chatAdapter);
            // Item changes are taken not to change the RecyclerView's own size, so it skips
            // re-measuring itself on adapter updates.
            recyclerView.setHasFixedSize(true);

            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new ActionClickListener(this, 15));

            binding.imgSend.setOnClickListener(new ClickHandler(14, this));

            ((EditText) binding.editTextMessage).setOnTouchListener(new SupportDetailsTouchListener(this));

            // launchWhenStarted pauses each collector while the activity is below STARTED and
            // resumes it on return, so views are not updated while stopped.
            ViewUtils.getLifecycleScope(this).launchWhenStarted(new TicketDetailsCollector(this, null));
            ViewUtils.getLifecycleScope(this).launchWhenStarted(new ChatListCollector(this, null));
            ViewUtils.getLifecycleScope(this).launchWhenStarted(new SupportDetailsFlowCollector(this, null));
            return;
        }

        // missingId still holds the id whose lookup returned null, because every check sets it
        // before looking.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final SupportDetailsViewModel getViewModel() {
        // The first call creates or retrieves the view model; later calls return that same
        // instance.
        return viewModelDelegate.getValue();
    }

    /** Posts a task to the main thread, delayed by 250 ms. **/
    public final void scrollToLatest() {
        // A fresh Handler is made on every call, so earlier posts are never removed and each call
        // within 250 ms runs its own task on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.h_2(10, this), 250L);
    }
}
