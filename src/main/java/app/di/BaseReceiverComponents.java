/*
 * Component type for views, letting the generated view component inject campaign views through
 * CampaignViewInjector.
 */
package app.di;

import campaign.CampaignViewInjector;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseReceiverComponents
    implements CampaignViewInjector, ViewComponent, GeneratedComponent {

}
