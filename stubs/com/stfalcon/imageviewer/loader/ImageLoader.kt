/*
 * Stand-in for StfalconImageViewer (not served): the image loader callback, written from its
 * callers. The viewer hands each page's ImageView and image to it.
 */
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
