/*
 * Holds the binding of a header row in the selection list.
 */
package app.selection.dialog

import app.selection.binding.SelectionHeaderBinding
import ui.lifecycle.LifecycleViewHolder

class SelectionHeaderViewHolder(val binding: SelectionHeaderBinding) : LifecycleViewHolder(binding)
