/*
 * Shows the recent list screen. onCreate binds the layout to RecentViewModel, wires the toolbar
 * and see-all button through ClickHandler, and observes the view model's logout, message and list
 * data. A logout event runs a Google sign-out, message events appear as snackbars, and each
 * non-empty list replaces the RecyclerView adapter. The binding exists only between onCreate and
 * onDestroy.
 */
package com.ixmedor.get_sub.ui.recent

import android.os.Bundle
import android.preference.PreferenceManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.databinding.ActivityRecentBinding
import com.ixmedor.get_sub.ui.BaseActivity
import com.ixmedor.get_sub.util.EventObserver
import com.ixmedor.get_sub.util.extensions.showSnackbar
import kotlinx.android.synthetic.main.activity_recent.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class RecentActivity : BaseActivity(), KodeinAware {

    override val kodein by kodein()

    private val factory: RecentViewModelFactory by instance()

    /**
     * Held only from onCreate to onDestroy; the observers below dereference it with !!, so they
     * rely on running while it is set.
     */
    private var binding: ActivityRecentBinding? =  null

    /**
     * Public so ClickHandler can reach it; built lazily through the injected factory.
     */
    val viewModel: RecentViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityRecentBinding>(this, R.layout.activity_recent)
        binding!!.viewModel = viewModel
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding!!.lifecycleOwner = this

        toolbar.setNavigationOnClickListener(ClickHandler( 0, this))
        seeAllBtn.setOnClickListener(ClickHandler( 1, this))

        viewModel
            .logout
            .observe(this, EventObserver { signIn() })

        viewModel
            .message
            .observe(this, EventObserver { showSnackbar(binding!!.rootLayout, it, 0) })

        viewModel.recentList.observe(this, { list ->
            if (list.size > 0) {

                val context = this.applicationContext
                val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                val checkAds = prefs.getBoolean("key_check_subs", false)

                // With key_check_subs set, the adapter gets a limit of 0, otherwise 7; an empty
                // list skips this block and leaves any earlier adapter in place.
                var limit = if (checkAds) 0 else 7

                this.listItem.setHasFixedSize(true)

                this.listItem.adapter = RecentAdapter(binding!!.root.context, list, limit)
            }
        })

    }

    // Signs the Google account out; SignOutListener handles the result.
    private fun signIn() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestServerAuthCode("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .build()

        val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        mGoogleSignInClient.signOut().addOnSuccessListener(
            SignOutListener(this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }


}
