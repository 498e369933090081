/*
 * Emits the Dismiss effect on the view model's action channel.
 */
package app.messagethread

class HandleActionEmitter4(
    private val viewModel: MessagesThreadViewModel,
) {
    suspend fun run() {
        viewModel.actionChannel.emit(MessagesThreadViewModel.Effect.Dismiss)
    }
}
