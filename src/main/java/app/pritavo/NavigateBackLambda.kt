/*
 * Tells the assignment fragment's view model about the back navigation, then moves up one
 * destination with the fragment's nav controller.
 */
package app.pritavo

import com.branelor.app.submit_assignment.ViewAssignmentFragment
import androidx.navigation.fragment.NavHostFragment as NavigationUtils

class NavigateBackLambda(private val fragment: ViewAssignmentFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onNavigateBack()
        NavigationUtils.findNavController(fragment).navigateUp()
    }
}
