package app.di;

import app.banner2.BannerInjectListener;
import app.boost.BoostInjector;
import app.boost2.BoostFragmentInjector;
import app.coin.WelveFenInjector;
import app.evrara.EvraRaDialogCallback;
import app.comment.CommentFragmentListener;
import app.comment.LikeAndCommentInjector;
import app.comment.LikeFragmentInjector;
import app.dialog.BonusDialogListener;
import app.dialog.ExclusiveOfferDialogInjector;
import app.dialog.InviteCallback;
import app.dialog.PickerDialogListener;
import app.dialog.PickerListener;
import app.dialog.PremiumDialogCallback;
import app.dialog.Refreshable;
import app.dialog.ReferBonusListener;
import app.bribetix.BribeTixFragmentCallback;
import app.premium.SubscriptionFragmentInjector;
import app.premium2.FragmentCallback;
import app.premium2.VipFragmentInjector;
import app.subscribe.flows.FlowsInjector;
import app.view.flow.FragmentReadyListener;
import campaign.CampaignFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import selectvideo.ChooseVideoDialogInjector;

/**
 * One generated component implements every fragment, dialog and view injector listed here, so code
 * that casts the component to one of these interfaces depends on this list.
 * app.promotion.FragmentInjector is written out in full.
 */
public abstract class BaseAppComponents
    implements BoostInjector,
        CampaignFragmentInjector,
        WelveFenInjector,
        Refreshable,
        PickerDialogListener,
        BonusDialogListener,
        InviteCallback,
        PickerListener,
        PremiumDialogCallback,
        ReferBonusListener,
        ExclusiveOfferDialogInjector,
        BoostFragmentInjector,
        ChooseVideoDialogInjector,
        EvraRaDialogCallback,
        SubscriptionFragmentInjector,
        BribeTixFragmentCallback,
        CommentFragmentListener,
        LikeAndCommentInjector,
        LikeFragmentInjector,
        app.promotion.FragmentInjector,
        app.support.FragmentInjector,
        FlowsInjector,
        FragmentReadyListener,
        VipFragmentInjector,
        FragmentCallback,
        BannerInjectListener,
        DefaultViewModelFactories.FragmentEntryPoint,
        FragmentComponent,
        GeneratedComponent {

}
