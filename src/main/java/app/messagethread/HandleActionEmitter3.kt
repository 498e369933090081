/*
 * Emits an OpenMessage effect carrying the action's message; action must be a DeleteAction, or the
 * cast in run throws ClassCastException.
 */
package app.messagethread

class HandleActionEmitter3(
    private val viewModel: MessagesThreadViewModel,
    private val action: MessagesThreadViewModel.Action,
) {
    suspend fun run() {
        viewModel.actionChannel.emit(
            MessagesThreadViewModel.Effect.OpenMessage(
                (action as MessagesThreadViewModel.Action.DeleteAction).message
            )
        )
    }
}
