/*
 * Claims a bonus by building a request from bonusCode and campaignType through localRepo and
 * sending it to billingApi. It saves the returned user, then emits Success, or emits Error from
 * errorHandler.
 */
package app.reward

import app.banner.Resource
import com.ixmedor.sub.domain.entities.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

operator fun BonusClaimUseCase.invoke(bonusCode: String?, campaignType: String): Flow<Resource<UserData>> = flow {
        try {
            val request = localRepo.createRequest(bonusCode, campaignType)
            val response = billingApi.claimBonus(request)
            localRepo.saveUser(response)
            emit(Resource.Success(response))
        } catch (e: Throwable) {
            emit(Resource.Error(errorHandler.emitError(e)))
        }
    }
