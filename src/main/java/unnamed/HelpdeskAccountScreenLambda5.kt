package unnamed

import androidx.compose.runtime.Composable

/**
 * Shows nothing when invoked.
 */
internal val helpdeskAccountScreenLambda5: @Composable () -> Unit = @Composable {
}
