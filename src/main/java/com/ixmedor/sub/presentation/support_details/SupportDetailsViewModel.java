package com.ixmedor.sub.presentation.support_details;

import androidx.activity.e_2;
import androidx.lifecycle.ViewModel;

import flow.Flow2;
import flow.MutableFlow;

import app.domain.support.CreateConversationUseCase;
import app.domain.support.FetchConversationsUseCase;
import app.domain.support.FetchTicketUseCase;

/** holds the support ticket use cases and the screen's state flows **/
public final class SupportDetailsViewModel extends ViewModel {
    /**
     * The three use cases come only through the constructor, so whatever creates this view model
     * must be able to provide them.
     */
    public final FetchTicketUseCase ticketRepository;
    public final FetchConversationsUseCase messageRepository;
    public final CreateConversationUseCase chatSender;
    public final MutableFlow mutableLoadState;
    public final Flow2 loadState;
    public final MutableFlow mutableSendState;
    public final Flow2 sendState;
    public final MutableFlow mutableSubmitState;
    public final Flow2 submitState;

    public SupportDetailsViewModel(FetchTicketUseCase ticketRepository, FetchConversationsUseCase messageRepository, CreateConversationUseCase chatSender) {
        this.ticketRepository = ticketRepository;
        this.messageRepository = messageRepository;
        this.chatSender = chatSender;
        // Each state is a pair: the mutable flow is written through this view model, and the Flow2
        // built from it is what the activity reads; all three start at 0.
        this.mutableLoadState = e_2.e(0);
        this.loadState = new Flow2<>(mutableLoadState);

        this.mutableSendState = e_2.e(0);
        this.sendState = new Flow2<>(mutableSendState);

        this.mutableSubmitState = e_2.e(0);
        this.submitState = new Flow2<>(mutableSubmitState);
    }
}
