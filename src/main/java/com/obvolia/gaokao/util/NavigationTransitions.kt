/*
 * Holds ready-made enter and exit transition lambdas with AnimatedContentTransitionScope as
 * receiver, the shape Compose navigation transitions take. The default, pop and fade sets are all
 * the same 400 ms alpha fade from or to fully transparent. The final pair disables animation.
 * Enter and exit values are meant to be used as matching pairs.
 */
package com.obvolia.gaokao.util

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween

/**
 * 导航动画过渡配置
 */
object NavigationTransitions {
    
    /**
     * Duration in milliseconds shared by every fade here, given to tween with its default easing
     * and no delay.
     */
    private const val TRANSITION_DURATION = 400
    
    /**
     * 默认的淡入淡出过渡
     */
    val defaultEnterTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        fadeIn(
            animationSpec = tween(TRANSITION_DURATION),
            initialAlpha = 0f
        )
    }
    
    val defaultExitTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
        fadeOut(
            animationSpec = tween(TRANSITION_DURATION),
            targetAlpha = 0f
        )
    }
    
    /**
     * Pop variants apply when navigating back; they repeat the forward fade exactly, so back and
     * forward navigation look identical.
     */
    val defaultPopEnterTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        fadeIn(
            animationSpec = tween(TRANSITION_DURATION),
            initialAlpha = 0f
        )
    }
    
    val defaultPopExitTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
        fadeOut(
            animationSpec = tween(TRANSITION_DURATION),
            targetAlpha = 0f
        )
    }
    
    /**
     * 淡入淡出过渡
     */
    val fadeEnterTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        fadeIn(
            animationSpec = tween(TRANSITION_DURATION),
            initialAlpha = 0f
        )
    }
    
    val fadeExitTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
        fadeOut(
            animationSpec = tween(TRANSITION_DURATION),
            targetAlpha = 0f
        )
    }
    
    /**
     * 无动画过渡
     */
    val noTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        EnterTransition.None
    }
    
    /**
     * Returns ExitTransition.None, so outgoing content disappears at once; pair it with
     * noTransition for a fully instant switch.
     */
    val noExitTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
        ExitTransition.None
    }
}
