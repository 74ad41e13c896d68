/*
 * Shows the reward list and claims coins for a tapped entry. onCreate binds the layout to
 * RewardViewModel and observes its message, logout, list and claimSuccess data; ActionHandler
 * turns logout into a Google sign-out and claimSuccess into a toast. Each non-empty list gets a
 * new RewardAdapter with this activity as click listener, and onItemClick builds a multipart form
 * that launchClaimCoins sends on. An empty list swaps the RecyclerView for the empty view.
 */
package com.ixmedor.get_sub.ui.reward

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.appbar.MaterialToolbar
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.data.network.responses.RecentListItem
import com.ixmedor.get_sub.databinding.ActivityRewardBinding
import com.ixmedor.get_sub.util.EventObserver
import com.ixmedor.get_sub.util.extensions.showSnackbar
import kotlinx.android.synthetic.main.activity_reward.*
import okhttp3.MultipartBody
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class RewardActivity : AppCompatActivity(), KodeinAware, RewardAdapter.OnItemClickListener {

    override val kodein by kodein()

    private val factory: RewardViewModelFactory by instance()

    /**
     * Non-null only between onCreate and onDestroy; the snackbar observer uses it with !!.
     */
    private var binding: ActivityRewardBinding? = null

    private val viewModel: RewardViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityRewardBinding>(this, R.layout.activity_reward)
        binding!!.viewModel = viewModel
        // Lets LiveData bound in the layout update the views while this activity is active.
        binding!!.lifecycleOwner = this

        findViewById<MaterialToolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }

        viewModel
            .message
            .observe(this, EventObserver { showSnackbar(binding!!.rootLayout, it, 0) })

        viewModel
            .logout
            .observe(this, EventObserver(ActionHandler(0, this)))


        viewModel.recentList.observe(this, { list ->

            if ( list.size > 0 ){

                val context = this.applicationContext
                val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                val checkAds = prefs.getBoolean("key_check_subs", false)

                // key_check_subs set gives the adapter a limit of 0; unset or missing gives 7.
                var limit = if (checkAds) 0 else 7

                no_transaction_view.visibility = View.GONE
                listItem.visibility = View.VISIBLE

                this.listItem.setHasFixedSize(true)

                val adapter = RewardAdapter(binding!!.root.context, list, limit)

                this.listItem.adapter = adapter

                // The adapter reports item taps to onItemClick through this listener.
                adapter.listener = this@RewardActivity

            }else{

                // Empty list: show the empty view and hide the list, so an earlier adapter stays
                // attached but unseen.
                no_transaction_view.visibility = View.VISIBLE
                listItem.visibility = View.GONE

            }


        })


        viewModel
            .claimSuccess
            .observe(this, EventObserver(ActionHandler(1, this)))
    }


    /**
     * Example: a "refer" item with transactionId 42 sends trx_id=42 and category=refer; a "daily"
     * or any other item sends only category=daily.
     */
    override fun onItemClick(recentListItem: RecentListItem) {
        // Referral rewards are claimed by transaction id, everything else as a daily reward
        val body = when (recentListItem.category) {
            "refer" -> MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("trx_id", recentListItem.transactionId.toString())
                .addFormDataPart("category", "refer")
                .build()
            else -> MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("category", "daily")
                .build()
        }
        viewModel.launchClaimCoins(body)
    }

    // Signs the Google account out; SignOutListener handles the result.
    fun signIn() {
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

        // Dropped here so the destroyed activity's views are not held; LiveData has already
        // removed this lifecycle's observers.
        binding = null
    }


}
