/*
 * Holds the binding of a radio-style row in the selection list.
 */
package app.selection.dialog

import app.selection.binding.SelectionRadioItemBinding
import ui.lifecycle.LifecycleViewHolder

class RadioItemViewHolder(val binding: SelectionRadioItemBinding) : LifecycleViewHolder(binding)
