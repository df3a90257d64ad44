package users.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Global coroutine scope for image loading operations.
 * Uses SupervisorJob to prevent failures from cascading to other jobs.
 */
internal val imageLoaderScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
