/*
 * Shows one image whose URL comes from SharedPrefs under WEB_BANNER_IMAGE_LINK, puts a
 * ClickHandler on it, and keeps a BannerCountDownTimer running while the fragment is resumed.
 * onCreateView builds the binding and onViewCreated fills it. onResume starts a fresh one-minute
 * countdown and onPause cancels it. When a countdown ends, the timer reads sharedPref and one of
 * the two lazy view models. sharedPref carries @Inject and stays null until it is injected, and
 * every reader fails through throwUninitializedPropertyAccessException while it is still null.
 */
package app.banner2;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.auth.ClickHandler;
import app.image.ImageLoaders;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.details.DetailsViewModel;
import com.ixmedor.sub.presentation.main.MainViewModel;

import databinding.FragmentWebBannerBinding;
import javax.inject.Inject;
import app.prefs.SharedPrefs;

public final class BannerFragment extends HiltBaseFragment {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Set in onCreateView and read in onViewCreated, so it is null until the view is built.
     */
    public FragmentWebBannerBinding binding;
    /**
     * Null until the first onResume, then the timer started most recently, which onPause may
     * already have cancelled.
     */
    public CountDownTimer timer;
    /**
     * Null when the fragment is built through the no-argument constructor. The timer's finish uses
     * this value to pick DetailsViewModel when it is non-null and MainViewModel when it is null.
     */
    public final String argument;

    @Inject    public SharedPrefs sharedPref;

    /**
     * Building the lazy resolves nothing. The producers run on the first getValue, which is called
     * in BannerCountDownTimer.onFinish.
     */
    public final Lazy mainViewModel;
    public final Lazy detailsViewModel;

    /**
     * The framework recreates fragments through this public no-argument constructor, and an
     * instance built this way has a null argument and so targets MainViewModel.
     */
    public BannerFragment() {
       this(null);
    }

    public BannerFragment(String argument) {
        this.argument = argument;
        // The producers are passed in the order store, creation extras, factory. Each one keeps
        // this fragment and runs when the lazy is first read.
        mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(MainViewModel.class),
                new MainViewModelStoreProvider(this),
                new MainViewModelFactoryProvider(this),
                new MainViewModelDefaultFactoryProvider(this));

        detailsViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(DetailsViewModel.class),
                new DetailsViewModelStoreProvider(this),
                new DetailsViewModelFactoryProvider(this),
                new DetailsViewModelDefaultFactoryProvider(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with no parent and left unattached, because the fragment manager adds the
        // returned root to the container itself.
        View view = getLayoutInflater().inflate(R.layout.fragment_web_banner, null, false);

        int id = R.id.img_web_banner;
        // A layout without img_web_banner fails at once with a NullPointerException that names the
        // missing resource.
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The layout root must be a ConstraintLayout, or these casts throw ClassCastException.
        binding = new FragmentWebBannerBinding((ConstraintLayout) view, imageView);
        ConstraintLayout root = (ConstraintLayout) view;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling keeps onFinish from firing while the fragment is paused. The field keeps the
        // cancelled timer until onResume replaces it.
        CountDownTimer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            CountDownTimer timer = this.timer;
            if (timer != null) {
                // Cancels the earlier timer so that only the new countdown keeps running. No
                // progress carries over: pausing at 45 s and then resuming gives a new full 60 s.
                timer.cancel();
            }
            BannerCountDownTimer countDownTimer = new BannerCountDownTimer(this);
            // start() returns this same timer, which is kept so the next onPause or onResume can
            // cancel it.
            CountDownTimer start = countDownTimer.start();
            Intrinsics.checkNotNullExpressionValue(start, "start(...)");
            this.timer = start;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentWebBannerBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        AppCompatImageView imgWebBanner = (AppCompatImageView) binding.imgWebBanner;
        Intrinsics.checkNotNullExpressionValue(imgWebBanner, "imgWebBanner");
        Context context = requireContext();

        SharedPrefs sharedPrefs = this.sharedPref;
        if (sharedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
            throw null;
        }
        // Read each time the view is created, so a changed link shows once the view is rebuilt.
        String link = sharedPrefs.getString("WEB_BANNER_IMAGE_LINK");

        // A missing link is passed on as an empty string instead of null.
        ImageLoaders.loadUrlImage(imgWebBanner, context, link == null ? "" : link);

        FragmentWebBannerBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((AppCompatImageView) binding2.imgWebBanner).setOnClickListener(new ClickHandler(16, this));

    }

}
