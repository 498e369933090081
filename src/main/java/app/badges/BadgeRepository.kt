/*
 * Badge data contract: observable badge list and selected badge, a reset mutation, and a live
 * subscription that is started and later disconnected.
 */
package app.badges

import com.apollographql.apollo.api.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import badge.Badge

interface BadgeRepository {
    fun getBadges(): StateFlow<List<Badge>>
    suspend fun resetBadge(classId: String, badgeType: String): Response<ResetBadgeCountMutation.Data>
    suspend fun initSubscription(scope: CoroutineScope)
    fun getSelectedBadge(): StateFlow<Badge?>
    fun disconnect()
}
