/*
 * Shows a full-screen premium purchase dialog that lists products in two lists, passes the chosen
 * product's purchase parameters to a callback, and closes once a purchase succeeds. onViewCreated
 * sets up both adapters, styles the cancellation help text and starts three collectors on
 * PremiumViewModel flows. Packages are split by one product id across the two adapters, a discount
 * value shows or hides a promo card, and a success flag hands the bought product to MainViewModel
 * before dismissing. A shared-preferences flag is set when the view is created and cleared in
 * onDestroy, which also notifies the callback. bindCurrentPlan fills the current-plan card and
 * needs the view to exist.
 */
package app.premium

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingFlowParams
import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.PremiumProductData
import com.ixmedor.sub.presentation.dialogs.premium.PremiumViewModel
import com.ixmedor.sub.presentation.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.prefs.SharedPrefs
import app.binding.DialogPremiumBinding as PremiumDialogBinding
import app.pricing.CurrencyFormatter
import app.pricing.PurchaseParamsFactory
import java.text.DecimalFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PremiumDialogFragment : BaseHiltFragment(), PremiumPackAdapter.ProductClickListener {
    /**
     * Assigned in onViewCreated; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PremiumDialogBinding

    /**
     * Two separately injected adapters of the same type: the first shows every package except the
     * one product id compared in onViewCreated, and the second shows only that id.
     */
    @Inject
    lateinit var premiumAdapter1: PremiumPackAdapter

    @Inject
    lateinit var premiumAdapter2: PremiumPackAdapter

    /**
     * viewModels() scopes PremiumViewModel to this fragment, while activityViewModels() shares
     * MainViewModel with the host activity, so the purchase result reaches code outside the
     * dialog.
     */
    internal val premiumViewModel: PremiumViewModel by viewModels()
    internal val mainViewModel: MainViewModel by activityViewModels()

    // Data structure to hold separate lists for regularPackages and premiumPackages
    private var regularPackages = ArrayList<PremiumProductData>()
    private var premiumPackages = ArrayList<PremiumProductData>()

    /**
     * onPlansLoaded receives the purchase parameters built for each product the user taps, and
     * onDialogDismissed fires from onDestroy.
     */
    interface Callback {
        fun onPlansLoaded(plans: List<BillingFlowParams.ProductDetailsParams>)
        fun onDialogDismissed()
    }

    @Inject
    lateinit var sharedPref: SharedPrefs

    /** sharedPref under the name the wallet's plan listener reads. */
    val preferences: SharedPrefs get() = sharedPref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, so it runs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onViewCreated sets this flag to true; it is cleared here so it stays true only while the dialog is
        // shown.
        sharedPref.putBoolean("_is_premium_dialog_visible_", false)
        // This is reached however the fragment is destroyed, not only through btnCross or a
        // successful purchase.
        callback?.onDialogDismissed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_premium, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PremiumDialogBinding.bind(view)
        sharedPref.putBoolean("_is_premium_dialog_visible_", true)

        // Initialize recycler view for regularPackages
        binding.recyclerView1.adapter = premiumAdapter1
        binding.recyclerView1.setHasFixedSize(true)
        premiumAdapter1.setProductClickListener(this)

        // Initialize recycler view for premiumPackages
        binding.recyclerView2.adapter = premiumAdapter2
        binding.recyclerView2.setHasFixedSize(true)
        premiumAdapter2.setProductClickListener(this)

        // format help text
        val msgCancel = getString(R.string.msg_cancel)
        val subscriptionHelpText = getString(R.string.label_subscription_cancel_desc)
        val subscriptionHelpSpan = SpannableString(subscriptionHelpText)
        val clickable1 = RemoveSubscriptionSpan(this)

        // indexOf finds the first occurrence of msg_cancel, and the span range assumes the phrase
        // occurs in the description; for example, "Tap Cancel now" with "Cancel" gives start 4 and
        // end 10.
        val rememberStartPos = subscriptionHelpSpan.indexOf(msgCancel)
        val rememberEndPos = rememberStartPos + msgCancel.length
        val colorPrimary =
            ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        subscriptionHelpSpan.setSpan(
            clickable1,
            rememberStartPos,
            rememberEndPos,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        subscriptionHelpSpan.setSpan(
            ForegroundColorSpan(colorPrimary),
            rememberStartPos,
            rememberEndPos,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // With dip = true, the phrase is sized at 11 density-independent pixels whatever the
        // view's own text size is.
        subscriptionHelpSpan.setSpan(
            AbsoluteSizeSpan(11, true),
            rememberStartPos,
            rememberEndPos,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.vipAccountHelpText.text = subscriptionHelpSpan
        // This colours the whole text, but the ForegroundColorSpan still wins inside the phrase
        // range.
        binding.vipAccountHelpText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTextSecondary
            )
        )
        // Without LinkMovementMethod the TextView does not forward touches to clickable spans in
        // its text.
        binding.vipAccountHelpText.movementMethod = LinkMovementMethod.getInstance()

        binding.btnCross.setOnClickListener {
            dismiss()
        }

        // A StateFlow hands its current value to a new collector, so packages loaded before the
        // view existed show at once; a null list is ignored.
        collect(premiumViewModel.premiumPackages.asStateFlow()) { packages ->
            packages?.let {
                // Separate packages into regularPackages and premiumPackages
                regularPackages.clear()
                premiumPackages.clear()
                // Both lists are cleared and refilled on each emission, so repeated emissions
                // never duplicate rows.
                regularPackages.addAll(packages.filter { it.productId != "com.ixmedor.get_sub.subscribe01" })
                premiumPackages.addAll(packages.filter { it.productId == "com.ixmedor.get_sub.subscribe01" })
                // The highlighted row is the most popular package of each list.
                premiumAdapter1.highLightedPosition =
                    regularPackages.indexOfFirst { it.isMostPopular }
                premiumAdapter2.highLightedPosition =
                    premiumPackages.indexOfFirst { it.isMostPopular }
                premiumAdapter1.products = regularPackages
                // notifyDataSetChanged rebinds every row because the lists are replaced as a
                // whole.
                premiumAdapter1.notifyDataSetChanged()
                premiumAdapter2.products = premiumPackages
                premiumAdapter2.notifyDataSetChanged()
            }
        }

        collect(premiumViewModel.discountAmount.asStateFlow()) { discountAmount ->
            if (discountAmount != -1) {
                binding.cardPurchaseNow.isVisible = true
                binding.txtDiscountOnCampaign.text =
                    "You will get $discountAmount % off on purchase now!"
            } else {
                binding.cardPurchaseNow.isVisible = false
            }
        }

        collect(premiumViewModel.isPurchaseSuccess.asStateFlow()) { isSuccess ->
            if (isSuccess) {
                // The stored id is matched against the current packages. A missing id becomes an
                // empty string, and when nothing matches, productData is null and is still passed
                // on.
                val productId = sharedPref.getString("purchased_product_id") ?: ""
                val productData = premiumViewModel.premiumPackages.value?.find {
                    it.productId == productId
                }
                mainViewModel.handlePremiumPurchaseSuccess(productData)
                dismiss()
            }
        }

    }

    /**
     * Records the tapped product, clears the selected flag on every item of the list it belongs
     * to, redraws that adapter, then reports its purchase parameters.
     */
    override fun onProductClick(data: PremiumProductData) {
        selectedProduct = data
        // The list is chosen by productDetails.productId, while onViewCreated splits the lists on
        // productId.
        if (data.productDetails.productId == "com.ixmedor.get_sub.subscribe01") {
            premiumPackages.forEach { it.selected = false }
            premiumAdapter2.products = premiumPackages
            premiumAdapter2.notifyDataSetChanged()
        } else {
            regularPackages.forEach { it.selected = false }
            premiumAdapter1.products = regularPackages
            premiumAdapter1.notifyDataSetChanged()
        }
        // Pass the callback to parent if product is available
        selectedProduct?.productDetails?.let {
            // Nothing is reported when callback is null.
            val plans = PurchaseParamsFactory.create(it)
            callback?.onPlansLoaded(plans)
        }
    }

    /**
     * binding is set in onViewCreated, so this must only be called after the view is created.
     */
    fun bindCurrentPlan(data: PremiumProductData) {
        binding.txtPackTitle.text = data.title
        // DecimalFormat("##.##") keeps at most two fraction digits and drops trailing zeros; for
        // example, 9.50 gives "9.5" and 12.999 rounds to "13".
        binding.txtMainPrice.text = "You Billed as one payment of " + CurrencyFormatter.getSymbol(data.currencyCode) +
                DecimalFormat("##.##").format(data.discountPrice.toDouble())
        binding.cardCurrentActivePlan.isVisible = true
        (binding.imgCheckMark.drawable as Animatable).apply {
            start()
        }
    }

    /**
     * Collects the flow while this dialog's view exists.
     */
    private fun <T> collect(flow: Flow<T>, action: suspend (T) -> Unit) {
        // viewLifecycleOwner exists only between onCreateView and onDestroyView, so collectors
        // start in onViewCreated. Its scope cancels them when the view is destroyed, and they keep
        // running while the dialog is merely stopped.
        viewLifecycleOwner.lifecycleScope.launch { flow.collect { action(it) } }
    }

    companion object {
        const val initialState = 0
    }
}
