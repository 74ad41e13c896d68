/*
 * Hook that supplies a CampaignFragment's dependencies; HiltCampaignFragment calls it when first
 * attached.
 */
package campaign;

import com.ixmedor.sub.presentation.campaign.CampaignFragment;

public interface CampaignFragmentInjector {
    void injectFragment(CampaignFragment fragment);
}
