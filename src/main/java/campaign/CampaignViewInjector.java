/*
 * Hook that supplies a CampaignView's dependencies; HiltCampaignView calls it from its
 * constructors.
 */
package campaign;

import com.ixmedor.sub.presentation.campaign.CampaignView;

public interface CampaignViewInjector {
    void injectView(CampaignView view);
}
