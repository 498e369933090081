/*
 * Turns a page of Chat items into ChatUI items, in the same order, by passing each through the
 * view model's mapper.
 */
package messages.list

import androidx.arch.core.util.Function
import app.chat.model.Chat
import app.chat2.ChatUI

internal class MessagePageMapper(private val viewModel: MessagesListViewModel) :
    Function<List<Chat>, List<ChatUI>> {
    override fun apply(page: List<Chat>) = page.map(viewModel.mapper::invoke)
}
