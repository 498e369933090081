/*
 * Loads a class's reward catalogue and one student's overview, then merges them into the behavior
 * view state. invoke first resets the state flow to an Idle ViewState2. It then starts both
 * fetches as async children of the given scope so they run at the same time, and awaits both.
 * Rewards become RedeemableRewardUI rows whose enabled flag depends on the student's balance, and
 * the student's incentives become PbisIncentiveUI rows. The final state copy is written only when
 * the overview fetch succeeds.
 */
package app.behavior.rewards

import app.students.FetchClassRewardsUseCase
import app.students.FetchStudentOverviewUseCase
import app.ui.models.IncentiveCreatedAtComparator
import app.ui.models.PbisIncentiveUI
import app.ui.models.PbisStudentUI
import app.ui.models.RedeemableRewardUI
import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadRewardsCoroutine(
    private val viewModel: BehaviorViewModel
){
    /**
     * Must run inside a coroutine; the scope passed in owns both async fetches, so cancelling it
     * cancels both.
     */
    suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewStateFlow.emit(BehaviorViewModel.ViewState2(viewStatus = BehaviorViewModel.ViewStatus.Idle))
        val behaviorListAsync = scope.async {
            viewModel.fetchClassRewardsUseCase(viewModel.classesRepository.classState.value.content.id)
        }
        val studentOverviewListAsync = scope.async {
            val classId = viewModel.classesRepository.classState.value.content.id
            // Guardians load the overview of their ward, everyone else their own
            val studentId = viewModel.roomsInfoRepository.ward.value.userId
                .takeIf { viewModel.authRepository.authUser.value.isGuardian() }
                ?: viewModel.roomsInfoRepository.info.value.userId
            viewModel.fetchStudentOverviewUseCase(classId, studentId)
        }

        // Both fetches are already running, so the await order costs nothing; nothing below runs
        // until both have finished.
        val overviewResult = studentOverviewListAsync.await()
        val rewardsResult = behaviorListAsync.await()

        // A failed overview leaves student null, which skips all mapping below and keeps the Idle
        // state emitted at the start.
        val student = if (overviewResult is FetchStudentOverviewUseCase.Result.Success) {
            val pbisOverview = overviewResult.data
            PbisStudentUI(pbisOverview.userId, pbisOverview.personId, pbisOverview.avatarUrl,
                "${pbisOverview.firstName} ${pbisOverview.lastName}", pbisOverview.balance)
        } else null
        val mappedBehaviorList = mutableListOf<RedeemableRewardUI>()
        val incentiveList = mutableListOf<PbisIncentiveUI>()
        if(student != null) {
            if (rewardsResult is FetchClassRewardsUseCase.Result.Success) {
                // Each class reward becomes one row; the icon name gets a .png suffix, and
                // RewardListAdapter hands that string to Glide.
                rewardsResult.data.forEach { incentive ->
                    val value = AppUtils.intValueOrZero(incentive.value)
                    // The row is enabled when the balance covers the raw value: balance 10 enables
                    // a reward worth 10 but not one worth 12.
                    mappedBehaviorList += RedeemableRewardUI(
                        incentive.id,
                        incentive.title,
                        value,
                        "${incentive.icon}.png",
                        student.balance >= incentive.value
                    )
                }
            }

            // The copy starts from the current state; the cast relies on the flow still holding a
            // ViewState2, as emitted at the start.
            val viewState = viewModel.viewStateFlow.value as BehaviorViewModel.ViewState2

            if (overviewResult is FetchStudentOverviewUseCase.Result.Success) {
                val pbisOverview = overviewResult.data
                pbisOverview.incentives.forEach {
                    incentiveList += PbisIncentiveUI(it.id, it.title, it.value,
                        it.type, it.icon, it.createdAt)
                }
            }

            // Assigns value directly instead of emit; the rewards and incentive lists are replaced
            // whole, and incentives are ordered by IncentiveCreatedAtComparator.
            viewModel.viewStateFlow.value = viewState.copy(
                viewStatus = BehaviorViewModel.ViewStatus.Error,
                rewardsList = mappedBehaviorList,
                student = student,
                incentiveList = incentiveList.sortedWith( IncentiveCreatedAtComparator<PbisIncentiveUI>() )
            )
        }
    }
}
