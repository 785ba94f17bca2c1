/*
 * Holds two shared composable icon lambdas, both sized 18 dp: a back arrow and a question-mark
 * icon that is drawn fully transparent.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.peltera.config.R

@Suppress("NonAsciiCharacters", "TestFunctionName")
object `ComposableSingletons$TopBarViewKt` {
    /**
     * Passing Color.Unspecified as the tint applies no color filter, so the drawable keeps its own
     * colors instead of taking the content color.
     */
    internal var `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = "drawable_icons",
            modifier = Modifier.size(18.dp),
            tint = Color.Unspecified
        )
    }

    /**
     * Alpha 0 makes this icon invisible, yet it still takes up its 18 dp of space in the layout.
     */
    internal var `lambda-2`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_question_mark),
            contentDescription = "drawable_icons",
            modifier = Modifier
                .size(18.dp)
                .background(Color.Transparent)
                .alpha(0f),
            tint = Color.Unspecified
        )
    }
}
