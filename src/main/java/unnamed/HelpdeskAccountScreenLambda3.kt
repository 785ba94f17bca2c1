package unnamed

import androidx.compose.runtime.Composable

/**
 * Shows nothing when invoked.
 */
internal val helpdeskAccountScreenLambda3: @Composable () -> Unit = @Composable {
}
