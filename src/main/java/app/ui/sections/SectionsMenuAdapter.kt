/*
 * Lists SectionModel rows in the sections menu. Rows are diffed by id for identity and by equality
 * for content. On bind, an icon that is a valid URL gets the forms_v2 icon and the URL is loaded
 * into the form badge through Glide. ImageLoadCallback may then reveal the badge. Any other icon
 * string is used as a Feature route.
 */
package app.ui.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.feature.Feature
import com.branelor.sciotovalleyoh.R
import com.bumptech.glide.Glide
import school.model.SectionModel

class SectionsMenuAdapter(private val viewModel: SectionsViewModel) :
    ListAdapter<SectionModel, SectionViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SectionModel>() {
            override fun areItemsTheSame(oldItem: SectionModel, newItem: SectionModel) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: SectionModel,
                newItem: SectionModel
            ) =
                oldItem == newItem
        }
    }

    /**
     * Each bound row has its item set and its badge hidden before the icon is chosen.
     */
    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.item = item
        // Recycled holders can keep a visible badge from an earlier URL row, so it is hidden on
        // every bind.
        holder.binding.formBadge.isGone = true

        val isValid = URLUtil.isValidUrl(item.icon)

        if (isValid) {
            // For URL icons the row shows the forms_v2 icon until the image loads, and the loaded
            // image is drawn into formBadge.
            holder.binding.sectionIcon.setImageResource(Feature.fromRoute("forms_v2").iconResId)
            Glide.with(holder.binding.root.context)
                .load(item.icon).listener(ImageLoadCallback(holder))
                .into(holder.binding.formBadge)
        } else {
            // The icon string is passed to Feature.fromRoute as a route name.
            holder.binding.sectionIcon.setImageResource(
                Feature.fromRoute(item.icon).iconResId
            )

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SectionViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.sections_menu_item,
            parent,
            false
        )
    ).apply {
        // The view model is set once when the holder is created, not again on each bind.
        this.binding.viewModel = viewModel
    }
}
