package app.pritavo

import com.branelor.app.submit_assignment.ViewAssignmentFragment
import navigation.NavigationUtils

/**
 * Tells the view model before popping the back stack, so its cleanup runs while the fragment is
 * still attached.
 */
class NavigateBackLambda(private val fragment: ViewAssignmentFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onNavigateBack()
        NavigationUtils.findNavController(fragment).navigateUp()
    }
}
