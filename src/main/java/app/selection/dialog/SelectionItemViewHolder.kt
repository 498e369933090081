/*
 * Holds the binding of a plain item row in the selection list.
 */
package app.selection.dialog

import app.selection.binding.SelectionItemBinding
import ui.lifecycle.LifecycleViewHolder

class SelectionItemViewHolder(val binding: SelectionItemBinding) : LifecycleViewHolder(binding)
