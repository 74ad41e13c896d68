package app.dialog

import app.banner.Resource
import com.ixmedor.sub.data.remote.dto.response.ProductDto
import kotlinx.coroutines.CoroutineScope

internal suspend fun PremiumPackDialog.collectDetailsErrors() {
    detailsViewModel.value.errorFlow.collect { result ->
        when (result) {
            is Resource.Success -> PremiumPackDialog.showProduct(this, result.data as ProductDto?)
            else -> {
                // Only Success binds; Error and Loading skip this value without stopping the
                // collection.
                if (result is Resource.Error) return@collect
                if (result is Resource.Loading) return@collect
            }
        }
    }
}

class PremiumPackDetailsFlow(private val dialog: PremiumPackDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.collectDetailsErrors()
}
