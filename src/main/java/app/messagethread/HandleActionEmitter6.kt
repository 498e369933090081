/*
 * Emits a DeleteMessage effect with the id of the action's message; action must be a CopyAction,
 * or the cast in run throws ClassCastException.
 */
package app.messagethread

class HandleActionEmitter6(
    private val viewModel: MessagesThreadViewModel,
    private val action: MessagesThreadViewModel.Action,
) {
    suspend fun run() {
        viewModel.actionChannel.emit(
            MessagesThreadViewModel.Effect.DeleteMessage(
                ((action as MessagesThreadViewModel.Action.CopyAction).message).id
            )
        )
    }
}
