package app.messagethread

import app.common.Event
import app.common.UiState
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import com.branelor.sciotovalleyoh.R

/**
 * Looks up the chat thread between the given user mapping ids and selects it.
 * When the lookup fails with error code 5 an empty thread is selected to start
 * a new chat; any other failure posts an error banner.
 */
suspend fun MessagesThreadViewModel.findChatThread(
    userMappingIds: List<String>
) {
    // Class and user ids are read once, so later changes to either do not affect this collection.
    val currentClassId = classRepository.selectedClass.value.content.id
    val currentUserId = currentUser.userId
    messagesRepository.observeThreadEvents(currentClassId, userMappingIds, currentUserId).collect { searchResult ->
        when (searchResult) {
            is UiState.Loading -> {}
            is UiState.Success -> {
                // A success with no thread data is treated like a failed lookup and shows the same
                // banner.
                val cachedThread = searchResult.data
                if(cachedThread != null) {
                    selectThread(mapper.toThreadUI(cachedThread))
                } else {
                    threadsState.value = Event(R.string.error_create_thread_banner_content)
                }
            }
            is UiState.Error -> {
                when (searchResult.errorCode) {
                    // Error code 5 starts a new chat instead of showing an error; every other code
                    // shows the banner.
                    5 -> {
                        // Loading is set before the empty thread is selected, so the UI shows
                        // progress while the new chat is created.
                        isLoading.value = true

                        // Select an empty thread to start a new chat
                        selectThread(ThreadUI("", emptyList()))
                    }
                    else -> {
                        threadsState.value = Event(R.string.error_create_thread_banner_content)
                    }
                }
            }
        }
    }
}
