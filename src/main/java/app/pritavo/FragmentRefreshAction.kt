/*
 * Click handler for the submit screen: it drops pending attachments through the view model, then
 * navigates up one destination.
 */
package app.pritavo

import androidx.navigation.fragment.findNavController
import com.branelor.app.submit_assignment.SubmitAssignmentFragment

class FragmentRefreshAction(val target: SubmitAssignmentFragment) : () -> Unit {
    override fun invoke() {
        target.viewModel.uploadAttachments()
        target.findNavController().navigateUp()
    }
}
