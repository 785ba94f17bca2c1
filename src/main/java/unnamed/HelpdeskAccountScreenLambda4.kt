package unnamed

import androidx.compose.runtime.Composable

/**
 * Shows nothing when invoked.
 */
internal val helpdeskAccountScreenLambda4: @Composable () -> Unit = @Composable {
}
