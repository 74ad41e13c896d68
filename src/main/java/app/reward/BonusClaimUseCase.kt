package app.reward

import app.repository.BillingApi
import app.repository.ErrorMapper
import app.repository.RequestMapper

/**
 * Bonuses: claiming one (daily, referral, rewarded ad; BonusClaimInvokeCoroutine.kt) and the
 * referral transactions not claimed yet (ClaimableTransactionInvokeCoroutine.kt).
 */
class BonusClaimUseCase(
    val billingApi: BillingApi,
    val errorHandler: ErrorMapper,
    val localRepo: RequestMapper
)
