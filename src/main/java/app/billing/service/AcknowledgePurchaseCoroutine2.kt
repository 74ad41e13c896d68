/*
 * Wraps a callback-driven client request in a suspending function. It builds a listener around a
 * CompletableDeferred and runs four checks in a fixed order: client readiness, purchase token, a
 * client flag, then the client call itself. A failing check hands a result straight to the
 * listener. The caller then awaits whatever result reaches the deferred.
 */
package app.billing.service

import android.text.TextUtils
import com.android.billingclient.api.a_2
import com.android.billingclient.api.b_2
import g2.d0_2
import g2.e_2
import g2.n0_2
import g2.y
import kotlinx.coroutines.CompletableDeferred
import z4.v_2

suspend fun BillingService.acknowledgePurchaseCoroutine2(purchase: g2.a_2): a_2 {
    // The listener completes the deferred with the billing result.
    val deferred = CompletableDeferred<a_2>()
    val listener = e_2(deferred)
    if (!billingClient.A()) {
        val result = b_2.j
        billingClient.M(d0_2.a(2, 3, result))
        listener.a(result)
    } else if (TextUtils.isEmpty(purchase.a)) {
        v_2.e("BillingClient", "Please provide a valid purchase token.")
        val result = b_2.g
        billingClient.M(d0_2.a(26, 3, result))
        listener.a(result)
    } else if (!billingClient.C) {
        val result = b_2.b
        billingClient.M(d0_2.a(27, 3, result))
        listener.a(result)
    } else if (billingClient.L(y(billingClient, purchase, listener, 1), 30000L, n0_2(0, billingClient, listener), billingClient.E()) == null) {
        val result = billingClient.H()
        billingClient.M(d0_2.a(25, 3, result))
        listener.a(result)
    }
    // Suspends until one of the branches above, or an object passed to the client call, gives the
    // listener a result.
    return deferred.await()
}
