package app.main.coroutines

import app.banner.Resource
import com.ixmedor.sub.domain.entities.UserData as UserInfoDomain
import com.ixmedor.sub.presentation.main.MainViewModel

suspend fun Resource<UserInfoDomain>.fetchCampaignCount(viewModel: MainViewModel, restart: Boolean) {
    viewModel.countState.value = this
    if (restart) viewModel.restoreChannel.send(Unit)
}
