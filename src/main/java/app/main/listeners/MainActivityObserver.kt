/*
 * Reacts to observed changes for the main activity in one of two modes fixed at construction. Mode
 * 0 treats the value as a sign-in signal: it copies the launch intent's section id, content and
 * content type into the view model, then decides how to refresh state and whether to show schools.
 * Any other mode treats the value as a room identifier. If the view model's data check passes, it
 * loads the rooms graph and navigates by identifier kind; otherwise it clicks the switch card.
 */
package app.main.listeners

import android.os.Bundle
import androidx.lifecycle.Observer
import app.databinding2.SwitchCardBinding
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.util.isNotEmptyString
import com.branelor.app.util.isTrue
import com.branelor.sciotovalleyoh.R

class MainActivityObserver(val mainActivity: MainActivity, val mode: Int) : Observer<Any?> {

    override fun onChanged(observedValue: Any?) {
        when (mode) {
            MODE_IS_SIGNED_IN -> {
                (observedValue as Boolean?) ?: return
                // Falls back to section id 0 when the intent has no such extra.
                mainActivity.mainViewModel.openSectionId =
                    mainActivity.intent.getLongExtra(
                        "open_notifications_section",
                        DEFAULT_SECTION_ID
                    )
                // These intent reads must come before the branches below, which test content and
                // contentType; a missing extra becomes an empty string.
                mainActivity.mainViewModel.content =
                    mainActivity.intent.getStringExtra("content") ?: ""
                mainActivity.mainViewModel.contentType =
                    mainActivity.intent.getStringExtra("content_type") ?: ""
                mainActivity.mainViewModel.isReady.value.let { isReady ->
                    with (mainActivity.mainViewModel) {
                        // Branches are tried in order. For example, ready with both strings empty
                        // takes the first; not ready, signed in, data true, content "x" and type
                        // "" shows no schools and skips loading.
                        if (isReady && contentType.isEmpty() && content.isEmpty()) {
                            refreshState()
                            setSchoolsVisible(true)
                        } else if (isSignedIn.value && uiState.value?.data.isTrue()) {
                            if (contentType.isNotEmptyString() && content.isNotEmptyString()) loadSchools()
                            else showNoSchools()
                            refreshState()
                        } else if (isSignedIn.value && !uiState.value?.data.isTrue()) {
                            refreshState()
                            setSchoolsVisible(false)
                            loadSchools()
                        } else {
                            setSchoolsVisible(true)
                            refreshState()
                        }
                    }
                }
            }
            else -> {
                val roomIdentifier = observedValue as RoomIdentifier?
                if (!mainActivity.mainViewModel.uiState.value?.data.isTrue()) {
                    (mainActivity.binding as SwitchCardBinding).switchView.performClick()
                }
                else {
                    // The graph is set only when it differs, so a rooms graph that is already
                    // loaded is not replaced.
                    if (mainActivity.navController.graph.id != R.navigation.rooms_navigation_graph) {
                        mainActivity.navController.setGraph(R.navigation.rooms_navigation_graph)
                    }
                    // Each known identifier kind selects its class and clears the pending content
                    // and type before navigating; null or any other kind goes to the streams
                    // fragment without selecting a class.
                    when (roomIdentifier) {
                        is RoomIdentifier.ResourceOnly -> {
                            mainActivity.mainViewModel.selectClass(roomIdentifier.classId)
                            mainActivity.mainViewModel.content = ""
                            mainActivity.mainViewModel.contentType = ""
                            mainActivity.apply {
                                navigateToDestination(R.id.streams_nav_graph)
                            }
                        }
                        is RoomIdentifier.ClassOnly -> {
                            mainActivity.mainViewModel.selectClass(roomIdentifier.classId)
                            mainActivity.mainViewModel.content = ""
                            mainActivity.mainViewModel.contentType = ""
                            mainActivity.apply {
                                navigateToDestination(R.id.classwork_list_nav_graph)
                            }
                        }
                        is RoomIdentifier.WithThread -> {
                            mainActivity.mainViewModel.selectClass(roomIdentifier.classId)
                            mainActivity.mainViewModel.content = ""
                            mainActivity.mainViewModel.contentType = ""
                            mainActivity.apply {
                                // Passes the thread id under "chatThreadId" with no navigation
                                // options or extras.
                                navController.navigate(
                                    R.id.messages_nav_graph,
                                    Bundle().apply {
                                        putString("chatThreadId", roomIdentifier.threadId)
                                    },
                                    null,
                                    null
                                )
                            }
                        }
                        else -> mainActivity.navigateToDestination(R.id.streams_fragment)
                    }
                }
            }
        }
    }

    private companion object {

        private const val DEFAULT_SECTION_ID = 0L
        private const val MODE_IS_SIGNED_IN = 0

    }

}
