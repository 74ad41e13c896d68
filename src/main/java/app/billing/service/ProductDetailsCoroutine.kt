/*
 * Wraps the given product list and passes it with the client to a shared suspending helper.
 */
package app.billing.service

import g2.f_2
import g2.o_2

suspend fun BillingService.productDetailsCoroutine(productList: o_2.a_2) =
    f_2.a(billingClient, o_2(productList))
