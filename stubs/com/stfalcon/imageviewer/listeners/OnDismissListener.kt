/*
 * Stand-in for StfalconImageViewer (not served): called once the viewer has been closed.
 */
package com.stfalcon.imageviewer.listeners

fun interface OnDismissListener {
    fun onDismiss()
}
