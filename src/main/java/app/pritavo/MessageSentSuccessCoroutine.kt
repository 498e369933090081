/*
 * Suspend step that emits Dismiss on the view model's messageChannel.
 */
package app.pritavo

class MessageSentSuccessCoroutine(val owner_this: SubmitAssignmentViewModel) {
    suspend fun invoke() {
        owner_this.messageChannel.emit(SubmitAssignmentViewModel.ViewEvent.Dismiss)
    }
}
