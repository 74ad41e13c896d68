package com.ixmedor.sub.presentation.support_details;

import app.banner.Resource;
import androidx.lifecycle.ViewModel;

import com.ixmedor.sub.domain.entities.ConversationData;
import com.ixmedor.sub.domain.entities.TicketData;

import java.util.List;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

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
    public final MutableStateFlow<Resource<TicketData>> mutableLoadState;
    public final StateFlow<Resource<TicketData>> loadState;
    public final MutableStateFlow<Resource<List<ConversationData>>> mutableSendState;
    public final StateFlow<Resource<List<ConversationData>>> sendState;
    public final MutableStateFlow<Resource<ConversationData>> mutableSubmitState;
    public final StateFlow<Resource<ConversationData>> submitState;
    /** The send click's name for chatSender, and the reply collector's for submitState. */
    public final CreateConversationUseCase createConversationUseCase;
    public final StateFlow<Resource<ConversationData>> conversationState;

    public SupportDetailsViewModel(FetchTicketUseCase ticketRepository, FetchConversationsUseCase messageRepository, CreateConversationUseCase chatSender) {
        this.ticketRepository = ticketRepository;
        this.messageRepository = messageRepository;
        this.chatSender = chatSender;
        this.createConversationUseCase = chatSender;
        // Each state is a pair: the mutable flow is written through this view model, and the Flow2
        // built from it is what the activity reads; all three start at Loading.
        this.mutableLoadState = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        this.loadState = FlowKt.asStateFlow(mutableLoadState);

        this.mutableSendState = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        this.sendState = FlowKt.asStateFlow(mutableSendState);

        this.mutableSubmitState = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        this.submitState = FlowKt.asStateFlow(mutableSubmitState);
        this.conversationState = submitState;
    }
}
