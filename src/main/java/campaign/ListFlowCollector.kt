/*
 * Drives the campaign screen from the campaigns flow. A Success with a non-null list either fills
 * the adapter or shows the no-campaign empty state. An Error fills the same empty-state views from
 * a mapped error, and Loading leaves the views alone. Each branch toggles the content and empty
 * groups together, and any exception from these UI updates is printed and dropped.
 */
package campaign

import android.view.View
import androidx.core.content.edit
import app.banner.Resource
import app.image.ImageLoaders
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.campaign.CampaignFragment

internal suspend fun CampaignFragment.collectCampaignsFlow() {
    campaignViewModel.campaigns.collect { result ->
        when(result) {
            is Resource.Loading -> {
                // Loading state is not shown here
            }

            is Resource.Success -> {
                try {
                    // A null list changes nothing: the spinner, the preference and the views keep
                    // their previous state.
                    if (result.data != null) {
                        sharedPref.preferences.edit { putBoolean("_user_guide_view_", false) }

                        binding.swipeRefresh.isRefreshing = false

                        if (result.data.isNotEmpty()) {
                            binding.groupEmpty.visibility = View.INVISIBLE
                            binding.groupContent.visibility = View.VISIBLE

                            // The whole list is replaced and every row is redrawn, with no
                            // per-item diff.
                            campaignAdapter.campaigns = result.data.toMutableList()
                            campaignAdapter.notifyDataSetChanged()

                        } else {
                            binding.groupContent.visibility = View.INVISIBLE
                            binding.groupEmpty.visibility = View.VISIBLE
                            // The refresh button's visibility is not set here, so it keeps
                            // whatever an earlier Error left.
                            binding.emptyState.textTitle.text = getString(R.string.title_no_campaign)
                            binding.emptyState.textDesc.text = getString(R.string.msg_no_campaign)
                        }
                    }
                }catch (e: Exception) { e.printStackTrace() }
            }

            is Resource.Error -> {
                // This runs outside the try, so an exception from mapError is not caught here and
                // ends the collect.
                val error = campaignViewModel.dataSource.mapError(result.error, CampaignType.NONE)

                try {
                    binding.swipeRefresh.isRefreshing = false

                    binding.groupContent.visibility = View.INVISIBLE
                    binding.groupEmpty.visibility = View.VISIBLE

                    if (error.showRefreshButton)
                        binding.emptyState.btnRefresh.visibility = View.VISIBLE
                    else
                        binding.emptyState.btnRefresh.visibility = View.INVISIBLE

                    binding.emptyState.textTitle.text = error.title
                    binding.emptyState.textDesc.text = error.description
                    // requireContext throws if the fragment is detached; the catch below then
                    // prints the exception and the image stays unchanged.
                    ImageLoaders.loadDrawableImage(
                        binding.emptyState.imageNoCampaign,
                        requireContext(),
                        error.image
                    )
                }catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    // Runs only after collect returns, not once per emission.
    mainViewModel.setPremiumState(false)
}
