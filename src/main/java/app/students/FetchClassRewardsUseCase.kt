package app.students

import pbis.model.PbisIncentive

/**
 * Use case interface for fetching PBIS rewards for a class.
 *
 * Implementations encapsulate the data-fetching and error-mapping logic.
 */
interface FetchClassRewardsUseCase {

    /**
     * Represents the outcome of a rewards fetch operation.
     */
    sealed interface Result {
        /**
         * Successful fetch result containing the list of [PbisIncentive] items.
         *
         * @property data The list of PBIS rewards retrieved.
         */
        data class Success(val data: List<PbisIncentive>) : Result

        /**
         * Failure result containing an error message.
         *
         * @property error A descriptive error message.
         */
        data class Failure(val error: String) : Result
    }

    /**
     * Executes the use case to fetch PBIS rewards for a given class ID.
     *
     * @param classId The ID of the class for which to retrieve rewards.
     *
     * @return [Result.Success] if the fetch and mapping succeed, or [Result.Failure] otherwise.
     */
    suspend operator fun invoke(classId: String): Result
}
