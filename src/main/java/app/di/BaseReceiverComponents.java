package app.di;

import campaign.CampaignViewInjector;
import component.GeneratedComponent;

/**
 * Component type whose only injector is the campaign view injector.
 */
public abstract class BaseReceiverComponents
    implements CampaignViewInjector, GeneratedComponent {

}
