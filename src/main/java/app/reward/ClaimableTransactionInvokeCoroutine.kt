package app.reward

import app.banner.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

suspend fun ClaimableTransactionUseCase.invoke(): Flow<Resource<MutableList<ClaimableTransaction>>> = flow {
        try {
            val response = billingApi.refreshPurchases()
            // Transactions are stored before Success is emitted; failures emit Error.
            localRepo.saveClaimableTransactions(response)
            emit(Resource.Success(response))
        } catch (e: Throwable) {
            emit(Resource.Error(errorHandler.emitError(e)))
        }
    }
