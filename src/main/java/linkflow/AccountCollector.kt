/*
 * Collector that copies every user-data result into the view model's viewsCount state unchanged,
 * whatever state the result carries.
 */
package linkflow

import app.banner.Resource
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.presentation.link.LinkViewModel

/**
 * Publishes each user-data result for the wallet cards.
 */
class AccountCollector(private val viewModel: LinkViewModel) : suspend (Resource<UserData>) -> Unit {
    override suspend fun invoke(result: Resource<UserData>) {
        viewModel.viewsCount.value = result
    }
}
