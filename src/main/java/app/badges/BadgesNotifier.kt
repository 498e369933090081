/*
 * Exposes the repository's badge flows and runs its suspending calls on the IO dispatcher in a
 * caller-supplied scope, so callers can start them without suspending.
 */
package app.badges

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import badge.Badge
import timber.log.Timber

class BadgesNotifier(internal val badgeRepository: BadgeRepository) {
    val badges: StateFlow<List<Badge>> = badgeRepository.getBadges()

    val selectedBadge: StateFlow<Badge?> = badgeRepository.getSelectedBadge()

    fun initSubscription(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            // Passes the launched coroutine's own scope, so cancelling the caller's scope also
            // cancels the socket work.
            badgeRepository.initSubscription(this)
        }
    }

    fun resetBadge(classId: String, badgeType: String, scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            try {
                badgeRepository.resetBadge(classId, badgeType)
            } catch (exception: Exception) {
                // Reset failures are only logged, and the mutation response is discarded.
                Timber.d(exception, "Error Occurred")
            }
        }
    }
}
