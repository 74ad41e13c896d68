/*
 * Refreshes purchases through billingApi and stores the response as claimable transactions in
 * localRepo. It then emits the transactions as Success, or emits the Error that errorHandler maps
 * from any throwable.
 */
package app.reward

import app.banner.Resource
import app.reward.BonusClaimUseCase as ClaimableTransactionUseCase
import com.ixmedor.sub.domain.entities.TransactionData as ClaimableTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

suspend fun ClaimableTransactionUseCase.invoke(): Flow<Resource<MutableList<ClaimableTransaction>?>> = flow {
        try {
            val response = billingApi.refreshPurchases()
            localRepo.saveClaimableTransactions(response)
            // The emitted list is a new mutable copy, separate from the response passed to
            // saveClaimableTransactions.
            emit(Resource.Success(response.toMutableList()))
        } catch (e: Throwable) {
            emit(Resource.Error(errorHandler.emitError(e)))
        }
    }
