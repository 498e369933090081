package assignment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.attachments.AttachmentUI
import app.pritavo.AttachmentListAdapter
import app.pritavo.SubmitAssignmentViewModel
import ui.lifecycle.LifecycleListAdapter
import ui.pritavo.AssignmentAttachmentListItemBinding

/**
 * The view-assignment screen's attachment rows, in the submit screen's row layout. One row may be
 * marked selected: the view model's selected index, which opens that attachment.
 */
class AssignmentAdapter(private val viewModel: SubmitAssignmentViewModel) :
    LifecycleListAdapter<AttachmentUI, AttachmentListAdapter.AttachmentViewHolder>(AttachmentListAdapter.diffCallback) {

    private var selectedPosition = -1

    /** The screen hands the attachment list over under this name. */
    fun updateTeachers(attachments: List<AttachmentUI>) = submitList(attachments)

    fun updateSelectedTeacher(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        if (previous in 0 until itemCount) notifyItemChanged(previous)
        if (position in 0 until itemCount) notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: AttachmentListAdapter.AttachmentViewHolder, position: Int) {
        val binding = holder.binding
        binding.item = getItem(position)
        binding.position = position
        binding.root.isSelected = position == selectedPosition
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): AttachmentListAdapter.AttachmentViewHolder {
        val binding = AssignmentAttachmentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.setViewModel(viewModel)
        return AttachmentListAdapter.AttachmentViewHolder(binding)
    }
}
