package io.github.sagar_viradiya

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Stand-in for the Koreography animation library (not served by Maven Central): only the members
 * the app calls. A choreography is a list of moves; parallel moves run together.
 */
sealed class Move {

    internal abstract suspend fun play()

    /** Moves run one after another. */
    class SequentialMoves : Move() {
        private val moves = mutableListOf<Move>()

        fun parallelMoves(block: ParallelMoves.() -> Unit) {
            moves.add(ParallelMoves().apply(block))
        }

        override suspend fun play() {
            moves.forEach { it.play() }
        }
    }

    /** Moves started together; the group ends when the last one ends. */
    class ParallelMoves : Move() {
        private val moves = mutableListOf<suspend () -> Unit>()

        /** Animates [animatable] to [targetValue]. */
        fun move(
            animatable: Animatable<Float, AnimationVector1D>,
            targetValue: Float,
            animationSpec: AnimationSpec<Float>
        ) {
            moves.add { animatable.animateTo(targetValue, animationSpec) }
        }

        /** Animates a value from [initialValue] to [targetValue], handing each frame to [block]. */
        fun move(
            initialValue: Float,
            targetValue: Float,
            animationSpec: AnimationSpec<Float>,
            block: (value: Float, velocity: Float) -> Unit
        ) {
            moves.add { animate(initialValue, targetValue, 0f, animationSpec, block) }
        }

        override suspend fun play() {
            coroutineScope { moves.forEach { move -> launch { move() } } }
        }
    }
}

/**
 * Plays the choreography built by [block] once, in [scope], when this call enters the composition.
 */
@Composable
fun LaunchKoreography(scope: CoroutineScope, block: Move.SequentialMoves.() -> Unit) {
    LaunchedEffect(Unit) {
        val koreography = Move.SequentialMoves().apply(block)
        scope.launch { koreography.play() }
    }
}
