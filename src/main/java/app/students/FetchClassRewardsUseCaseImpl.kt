package app.students

import app.common.UiState
import app.mapping.RewardMapper
import app.network4.getResource
import classes.remote.ClassesDataSource
import pbis.model.PbisIncentive

/**
 * Implementation of [FetchClassRewardsUseCase] that retrieves PBIS rewards
 * from the data source and maps them to domain models.
 *
 * @property repository The data source responsible for providing class rewards.
 */
class FetchClassRewardsUseCaseImpl(
    private val repository: ClassesDataSource
) : FetchClassRewardsUseCase {

    /**
     * Executes the rewards fetch, handles network states, and maps results.
     *
     * @param classId The ID of the class whose rewards should be retrieved.
     *
     * @return [FetchClassRewardsUseCase.Result.Success] with mapped [PbisIncentive]
     * list, or [FetchClassRewardsUseCase.Result.Failure] with an error message.
     */
    override suspend operator fun invoke(classId: String): FetchClassRewardsUseCase.Result {
        // Only Success and Error states are translated; any other state falls through to Failure.
        return when (val response = getResource {
            repository.fetchClassList(classId)
        }) {
            is UiState.Success -> {
                // A missing body or missing incentives yields an empty list; a Success state
                // always maps to Success, never to Failure.
                val mappedRewards = response.data?.rewardIncentives?.let { RewardMapper.mapResponse(it) }
                FetchClassRewardsUseCase.Result.Success(mappedRewards.orEmpty())
            }

            is UiState.Error -> {
                FetchClassRewardsUseCase.Result.Failure(response.message)
            }

            else -> {
                // A state other than Success or Error still reports Failure, with an empty
                // message.
                FetchClassRewardsUseCase.Result.Failure("")
            }
        }
    }
}
