/*
 * Emits a ResendMessage effect carrying the action's message; action must be an EditAction, or the
 * cast in run throws ClassCastException.
 */
package app.messagethread

class HandleActionEmitter5(
    private val viewModel: MessagesThreadViewModel,
    private val action: MessagesThreadViewModel.Action,
) {
    suspend fun run() {
        viewModel.actionChannel.emit(
            MessagesThreadViewModel.Effect.ResendMessage(
                ((action as MessagesThreadViewModel.Action.EditAction).message)
            )
        )
    }
}
