package flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow

/** A read-only view of a state holder. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ReadOnlyState(holder: StateHolder) : StateFlow<Any?> by holder
