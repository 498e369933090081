/*
 * Supplies some StateFlow, of unspecified element type, when the provider is called as a function.
 */
package repository.flow

import kotlinx.coroutines.flow.StateFlow

interface FlowProvider {
    operator fun invoke(): StateFlow<*>
}
