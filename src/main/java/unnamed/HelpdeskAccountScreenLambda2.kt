package unnamed

import androidx.compose.runtime.Composable

/**
 * Shows nothing when invoked.
 */
internal val helpdeskAccountScreenLambda2: @Composable () -> Unit = @Composable {
}
