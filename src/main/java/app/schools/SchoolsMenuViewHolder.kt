/*
 * Wraps a TextItemBinding so the schools menu adapter can bind rows.
 */
package app.schools

import app.databinding2.TextItemBinding
import ui.lifecycle.LifecycleViewHolder

class SchoolsMenuViewHolder(val binding: TextItemBinding) : LifecycleViewHolder(binding)
