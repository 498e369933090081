/*
 * A lifecycle-aware row holder that keeps the dining list item's binding for the adapter to fill.
 */
package dining.ui

import dining.databinding.DiningListItemBinding
import ui.lifecycle.LifecycleViewHolder

internal class DiningViewHolder(val binding: DiningListItemBinding) : LifecycleViewHolder(binding)
