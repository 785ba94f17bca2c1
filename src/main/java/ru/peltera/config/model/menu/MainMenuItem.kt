/*
 * Sealed base for main menu tiles; description and decoration may be null.
 */
package ru.peltera.config.model.menu

sealed class MainMenuItem(
    val titleResource: Int,
    val descriptionResource: Int?,
    val backGroundImage: Int,
    val foregroundImage: Int,
    val decorationImage: Int?,
    val scaleXLeft: Int,
    val scaleXRight: Int
)
