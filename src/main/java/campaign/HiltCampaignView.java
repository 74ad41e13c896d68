/*
 * Base FrameLayout for CampaignView that injects its dependencies from either constructor through
 * a ViewComponentManager, created the first time generatedComponent is called. The injected flag
 * limits injection to one call per instance. Concrete instances must be CampaignView for the cast
 * used in injection.
 */
package campaign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixmedor.sub.presentation.campaign.CampaignView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltCampaignView extends FrameLayout implements GeneratedComponentManager {
    public ViewComponentManager componentManager;

  /**
   * Has no initializer, so it is false when the constructor body first checks it.
   */
  public boolean injected;

    public HiltCampaignView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!injected) {
            injected = true;
            ((CampaignViewInjector) generatedComponent()).injectView((CampaignView) this);
        }
    }

  public HiltCampaignView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, 0);

      if (!injected) {
          injected = true;
          ((CampaignViewInjector) generatedComponent()).injectView((CampaignView) this);
      }
  }


  @Override
  public final Object generatedComponent() {
    // Created lazily here without a lock, unlike the fragment's manager.
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }


}
