/*
 * Turns a listener-based client request into a suspending call. It reports an unready client
 * straight to the listener, otherwise hands the request to the client, and resumes the caller with
 * whatever reaches the deferred.
 */
package app.billing.service

import com.android.billingclient.api.b_2
import g2.c_2
import g2.d0_2
import g2.i_2
import g2.t_2
import g2.u_2
import kotlinx.coroutines.CompletableDeferred

suspend fun BillingService.consumePurchaseCoroutine2(purchase: i_2): Any {
    // The listener completes the deferred with the consume result.
    val deferred = CompletableDeferred<Any>()
    val listener = c_2(deferred)
    if (!billingClient.A()) {
        val result = b_2.j
        billingClient.M(d0_2.a(2, 4, result))
        listener.a(result, purchase.a)
    } else if (billingClient.L(t_2(billingClient, purchase, listener, 0), 30000L, u_2(billingClient, listener, purchase), billingClient.E()) == null) {
        val result = billingClient.H()
        billingClient.M(d0_2.a(25, 4, result))
        listener.a(result, purchase.a)
    }
    return deferred.await()
}
