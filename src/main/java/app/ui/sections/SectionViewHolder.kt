/*
 * View holder that keeps a section row's data binding for the adapter.
 */
package app.ui.sections

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SectionsMenuItemBinding

class SectionViewHolder(val binding: SectionsMenuItemBinding) : RecyclerView.ViewHolder(binding.root)
