package app.schools

import app.databinding2.SchoolsMenuItemBinding
import ui.lifecycle.LifecycleViewHolder

/**
 * Exposes the typed binding so the adapter can set the item without casting the binding.
 */
class SchoolsMenuViewHolder(val binding: SchoolsMenuItemBinding) : LifecycleViewHolder(binding)
