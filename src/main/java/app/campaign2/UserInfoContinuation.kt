/*
 * Fetches the user's data, saves it locally, then emits Success; any Throwable, including a failed
 * save, becomes an Error instead, so Success never arrives before the save completes.
 */
package app.campaign2

import app.banner.Resource
import com.ixmedor.sub.domain.entities.UserData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<UserData>>.userInfoFlow(repository: AccountRepositoryFlowProvider)
{
    try
    {
        val userData = repository.accountRepo.getUserData()
        repository.localRepo.saveUserData(userData)
        emit(Resource.Success(userData))
    } catch (throwable: Throwable)
    {
        emit(Resource.Error(repository.errorMapper.map(throwable)))
    }
}
