package repository.flow

import kotlinx.coroutines.flow.r0_2

interface FlowProvider {
    /**
     * Each call returns a flow whose element type callers cannot rely on.
     */
    operator fun invoke(): r0_2<*>
}
