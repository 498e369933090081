/*
 * Binds a class stream of announcements, assessments and assignments into a RecyclerView, with one
 * layout per item kind. getItemViewType returns an item's layout resource id, createHolder
 * inflates that layout into a typed holder, and onBindViewHolder casts the item to the kind its
 * holder was made for. Every row shows the untranslated text unless the item is pending, in which
 * case the translated text and an undo icon appear. Row taps go to the view model's
 * selectStreamItem and the translate button goes to translatePost, so the view model owns both
 * selection and translation state.
 */
package stream

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments2.AttachmentItemBinding
import app.attachments2.DocumentItemBinding
import ui.lifecycle.LifecycleListAdapterCompat
import ui.lifecycle.LifecycleViewHolder
import app.attachments2.AssignmentItemBinding
import app.forms.details.ItemClickListener
import com.branelor.sciotovalleyoh.R
import stream.ui.StreamItemUI

internal class StreamAdapter(val viewModel: StreamsViewModel) :
    LifecycleListAdapterCompat<StreamItemUI, LifecycleViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * DiffUtil matches rows by id and compares them with equals, so an item that keeps its id
         * but changes is rebound in place instead of being removed and reinserted.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StreamItemUI>() {
            override fun areItemsTheSame(oldItem: StreamItemUI, newItem: StreamItemUI): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: StreamItemUI, newItem: StreamItemUI): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * The layout id itself serves as the view type, so createHolder can switch on the same
     * constants; any other item kind falls back to the assignment layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is StreamItemUI.AnnouncementUI -> R.layout.announcement_stream_list_item
            is StreamItemUI.AssessmentUI -> R.layout.assessment_stream_list_item
            is StreamItemUI.AssignmentUI2 -> R.layout.assignment_stream_list_item
            else -> R.layout.assignment_stream_list_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item binds nothing and leaves the holder as it was.
        val item = getItem(position) ?: return
        // The holder class was chosen from the item's own type in getItemViewType, and the casts
        // in each branch depend on that.
        when(holder) {
            is AnnouncementViewHolder -> {
                item as StreamItemUI.AnnouncementUI

                val binding = holder.binding
                binding.setItem(item)


                val primaryButton = binding.actionButton
                // The button is hidden on every bind; its icon and listener below are still set so
                // they follow the item's pending state.
                primaryButton.visibility = View.GONE

                if(item.attachments.isNotEmpty()) {
                    binding.attachmentList.setAttachments(item.attachments)
                }

                // When pending, subtitle is null and the elvis picks the translated content; the
                // same fallback also applies whenever content itself is null.
                val subtitle = if(!item.isPending) item.content else null
                val description = subtitle ?: item.translatedContent
                val descriptionView = binding.descriptionView
                descriptionView.text = description
                // Read back from the view so accessibility reads exactly the shown text, and an
                // empty or null description hides the view.
                descriptionView.contentDescription = descriptionView.text
                descriptionView.visibility = if(descriptionView.text.isEmpty()) View.GONE else View.VISIBLE

                // Pending rows show the undo icon and others the language icon; either way the
                // click goes to translatePost.
                if (item.isPending) {
                    val icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_undo)
                    primaryButton.icon = icon
                } else {
                    val icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_language_24)
                    primaryButton.icon = icon
                }

                primaryButton.setOnClickListener { viewModel.translatePost(item) }
                // One listener is shared by the root and the text view so taps on the text select
                // the item just like taps elsewhere on the row.
                val clickListener = View.OnClickListener { viewModel.selectStreamItem(item) }
                holder.binding.root.setOnClickListener(clickListener)
                descriptionView.setOnClickListener(clickListener)

            }

            is AssignmentViewHolder -> {
                item as StreamItemUI.AssignmentUI2

                val binding = holder.binding
                binding.setViewModel(item)


                val primaryButton = binding.primaryButton
                primaryButton.visibility = View.GONE

                if(item.attachments.isNotEmpty()) {
                    binding.attachmentList.setAttachments(item.attachments)
                }


                // Here the title goes to descriptionView and the content to noteView; only
                // noteView is hidden when empty and given a content description.
                val title = if(!item.isPending) item.title else null
                val extraDescription = title ?: item.translatedTitle
                val extraDescriptionView = binding.descriptionView
                extraDescriptionView.text = extraDescription


                // dueDate holds item.content unless pending; while pending, the translated content
                // is shown instead.
                val dueDate = if (!item.isPending) item.content else null
                val description = dueDate ?: item.translatedContent
                val descriptionView = binding.noteView
                descriptionView.text = description
                descriptionView.contentDescription = descriptionView.text
                descriptionView.visibility = if(descriptionView.text.isEmpty()) View.GONE else View.VISIBLE

                if (item.isPending) {
                    val icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_undo)
                    primaryButton.icon = icon
                } else {
                    val icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_language_24)
                    primaryButton.icon = icon
                }

                primaryButton.setOnClickListener { viewModel.translatePost(item) }
                val clickListener = View.OnClickListener { viewModel.selectStreamItem(item) }
                holder.binding.root.setOnClickListener(clickListener)
                extraDescriptionView.setOnClickListener(clickListener)
                descriptionView.setOnClickListener(clickListener)
                // "Show more" expands the note, the description and the attachments (and folds them again)
                holder.itemView.findViewById<View>(R.id.b_collapse)?.setOnClickListener(ItemClickListener(holder, item, 1))

            }

            is AssessmentViewHolder -> {
                item as StreamItemUI.AssessmentUI

                val binding = holder.binding
                binding.setViewModel(item)

                val primaryButton = binding.primaryButton
                primaryButton.visibility = View.GONE

                if(item.attachments.isNotEmpty()) {
                    binding.attachmentList.setAttachments(item.attachments)
                }

                // While pending, the translated title and content are shown in place of the title
                // and content.
                val title = if(!item.isPending) item.title else null
                val extraDescription = title ?: item.translatedTitle
                val extraDescriptionView = binding.extraDescriptionView
                extraDescriptionView.text = extraDescription


                val content = if(!item.isPending) item.content else null
                val description = content ?: item.translatedContent
                val descriptionView = binding.descriptionView
                descriptionView.text = description
                descriptionView.contentDescription = descriptionView.text
                descriptionView.visibility = if(descriptionView.text.isEmpty()) View.GONE else View.VISIBLE

                if (item.isPending) {
                    val icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_undo)
                    primaryButton.icon = icon
                } else {
                    val icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_language_24)
                    primaryButton.icon = icon
                }

                // Assessments route the button through StreamClickListener, which calls the same
                // translatePost as the lambdas in the other branches.
                primaryButton.setOnClickListener(StreamClickListener(this@StreamAdapter, item))
                // The root and both text views share the selection listener, as in the assignment
                // branch.
                val clickListener = View.OnClickListener { viewModel.selectStreamItem(item) }
                holder.binding.root.setOnClickListener(clickListener)
                extraDescriptionView.setOnClickListener(clickListener)
                descriptionView.setOnClickListener(clickListener)

            }
        }
    }

    override fun createHolder(
        parent: ViewGroup,
        viewType: Int
    ): LifecycleViewHolder {
        // Copied into a local because inside apply an unqualified viewModel could resolve to the
        // binding's own viewModel variable, which the assignment and assessment bindings have.
        val streamsViewModel = viewModel
        return when(viewType) {
            // Each layout inflates its own generated binding class, and every binding receives the
            // view model as its presenter variable.
            R.layout.announcement_stream_list_item ->
                AnnouncementViewHolder(DataBindingUtil.inflate<AttachmentItemBinding>(LayoutInflater.from(parent.context), R.layout.announcement_stream_list_item, parent, false).apply {
                    setPresenter(streamsViewModel)
                })
            R.layout.assignment_stream_list_item ->
                AssignmentViewHolder(DataBindingUtil.inflate<AssignmentItemBinding>(LayoutInflater.from(parent.context), R.layout.assignment_stream_list_item, parent, false).apply {
                    setPresenter(streamsViewModel)
                    // authUser is read once at inflation; a later change reaches only holders
                    // created afterwards.
                    setListItemModel(streamsViewModel.authUser.value)
                })
            R.layout.assessment_stream_list_item ->
                AssessmentViewHolder(DataBindingUtil.inflate<DocumentItemBinding>(LayoutInflater.from(parent.context), R.layout.assessment_stream_list_item, parent, false).apply {
                    setPresenter(streamsViewModel)
                })
            else -> { AnnouncementViewHolder(DataBindingUtil.inflate<AttachmentItemBinding>(LayoutInflater.from(parent.context), R.layout.announcement_stream_list_item, parent, false).apply { this.setPresenter(streamsViewModel) }) }
        }
    }


    /** The rows the list shows now. */
    fun getAdapterItems(): List<StreamItemUI>? = currentList

    /** The row at [position], or null past the end of the list. */
    fun getItemByPos(position: Int): StreamItemUI? = currentList.getOrNull(position)

    /**
     * Holders keep their typed binding so the bind code can reach each layout's views after
     * matching the holder class.
     */
    inner class AssignmentViewHolder(val binding: AssignmentItemBinding): LifecycleViewHolder(binding)
    inner class AssessmentViewHolder(val binding: DocumentItemBinding): LifecycleViewHolder(binding)
    inner class AnnouncementViewHolder(val binding: AttachmentItemBinding): LifecycleViewHolder(binding)
}
