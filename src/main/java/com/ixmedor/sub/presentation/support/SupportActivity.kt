/*
 * Shows the user's support tickets and reacts to ticket creation. Hilt injects the activity once,
 * when its context becomes available, and supplies the factory that builds SupportViewModel.
 * onCreate binds the layout and wires the list to ticketAdapter. While the activity is started, it
 * collects the ticket list into showTickets and passes each non-null creation result to
 * onTicketSent, which answers the result and then clears it.
 */
package com.ixmedor.sub.presentation.support

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.ClickHandler
import app.banner.Resource
import app.binding.ActivitySupportBinding
import app.click.ClickDispatcher2
import app.image.makeGone
import app.image.makeVisible
import app.image.showToast
import app.locale.LocaleAwareActivity
import app.support.CreateTicketDialog
import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.TicketData
import com.ixmedor.sub.presentation.support_details.SupportDetailsActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import helper.ViewModelHelper
import kotlinx.coroutines.launch
import support.SupportActivityInjector

/**
 * The user's support tickets (opened from the drawer's support item). The button opens
 * CreateTicketDialog; a new ticket closes the dialog and reloads the list. A ticket opens
 * SupportDetailsActivity with its chat.
 */
class SupportActivity : LocaleAwareActivity(), GeneratedComponentManager<Any>,
    TicketAdapter.TicketClickListener {
    lateinit var ticketAdapter: TicketAdapter
    lateinit var binding: ActivitySupportBinding

    /** The open ticket dialog (ClickDispatcher2 case 19 sets it before showing it). */
    @JvmField
    var createTicketDialog: CreateTicketDialog? = null

    private val viewModel: SupportViewModel by viewModels()
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    /**
     * Context-available listeners run inside ComponentActivity.onCreate before super.onCreate
     * returns, so ticketAdapter is injected by the time onCreate uses it. The flag stops a second
     * dispatch from injecting twice.
     */
    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as SupportActivityInjector).injectSupportActivity(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory with Hilt's, so that by viewModels() can build SupportViewModel
     * with its constructor arguments.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupportBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(13, this))
        binding.btnCreateTicket.setOnClickListener(ClickDispatcher2(19, this))
        ticketAdapter.listener = this
        binding.recyclerViewTickets.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewTickets.adapter = ticketAdapter

        // repeatOnLifecycle cancels both collectors when the activity stops and restarts them when
        // it starts again. The state flows then replay their current values, so the list is
        // redrawn.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.tickets.collect { showTickets(it) } }
                // Null means there is nothing to handle. onTicketSent sets the flow back to null,
                // so a restart does not act on the same result twice.
                launch { viewModel.ticketState.collect { it?.let { onTicketSent(it) } } }
            }
        }
    }

    override fun onTicketClick(ticket: TicketData) {
        startActivity(
            Intent(this, SupportDetailsActivity::class.java).putExtra("ticket_id", ticket.id.toString())
        )
    }

    private fun showTickets(resource: Resource<List<TicketData>>) {
        when (resource) {
            is Resource.Loading -> binding.progressBar.makeVisible()
            is Resource.Success -> {
                binding.progressBar.makeGone()
                // A null list counts as empty, which shows txtEmpty.
                val tickets = resource.data.orEmpty()
                ticketAdapter.tickets = tickets
                ticketAdapter.notifyDataSetChanged()
                if (tickets.isEmpty()) binding.txtEmpty.makeVisible() else binding.txtEmpty.makeGone()
            }
            is Resource.Error -> {
                binding.progressBar.makeGone()
                // On error, the rows from the last successful load stay on screen.
                showToast(ViewModelHelper(this).getErrorMessage(resource.error))
            }
        }
    }

    /** The answer to the ticket sent from the dialog. */
    private fun onTicketSent(resource: Resource<TicketData>) {
        // Read into a local first, because the field is cleared below once the dialog is
        // dismissed.
        val dialog = createTicketDialog
        if (resource is Resource.Success) {
            dialog?.dismiss()
            createTicketDialog = null
            showToast(getString(R.string.msg_ticket_created))
            // fetchTickets sets the list back to Loading before querying, so the progress bar
            // shows until the new list arrives.
            viewModel.fetchTickets()
        } else if (resource is Resource.Error) {
            // On error the dialog stays open. Its progress bar is hidden and its create label is
            // shown again, so the user can retry.
            dialog?.isSubmitting = false
            dialog?.binding?.let {
                it.progressBar.makeGone()
                it.txtCreateTicket.makeVisible()
            }
            showToast(ViewModelHelper(this).getErrorMessage(resource.error))
        }
        // Runs for every handled value, Loading included, so each result is acted on once.
        viewModel.mutableTicketState.value = null
    }

    companion object {
        const val INITIAL_COUNT = 0
    }
}
