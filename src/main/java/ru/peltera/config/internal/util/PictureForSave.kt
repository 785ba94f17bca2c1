/*
 * Bundles a bitmap with the name and path to save it under.
 */
package ru.peltera.config.internal.util

import android.graphics.Bitmap

data class PictureForSave(val pictureName: String, val pictureFuturePath: String, val bitmap: Bitmap)
