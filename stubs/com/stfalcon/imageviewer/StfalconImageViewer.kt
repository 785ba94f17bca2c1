/*
 * Stand-in for StfalconImageViewer (not served): only the members the app calls, written from its
 * callers. It shows the given images full screen in a dialog, one page per image with swiping
 * between them, a margin between pages, and the caller's overlay view laid over the pages.
 */
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.stfalcon.imageviewer.loader.ImageLoader
import com.stfalcon.imageviewer.listeners.OnDismissListener

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    private val images = ArrayList<T>(builder.images)
    private val adapter = PagesAdapter()
    private val pager = ViewPager2(builder.context).apply {
        adapter = this@StfalconImageViewer.adapter
        if (builder.imageMarginPixels > 0) setPageTransformer(MarginPageTransformer(builder.imageMarginPixels))
    }
    /**
     * The library's viewer also closes on a swipe up or down, while this dialog closes only
     * through dismiss or the back key.
     */
    private val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
        val container = FrameLayout(context).apply { setBackgroundColor(Color.BLACK) }
        container.addView(pager, FrameLayout.LayoutParams(MATCH, MATCH))
        builder.overlayView?.let { overlay ->
            (overlay.parent as? ViewGroup)?.removeView(overlay)
            container.addView(overlay, FrameLayout.LayoutParams(MATCH, MATCH))
        }
        setContentView(container)
        setOnDismissListener { builder.dismissListener?.onDismiss() }
    }

    fun show(): StfalconImageViewer<T> {
        setCurrentPosition(builder.startPosition)
        dialog.show()
        return this
    }

    fun dismiss() = dialog.dismiss()

    fun currentPosition(): Int = pager.currentItem

    fun setCurrentPosition(position: Int) {
        if (images.isNotEmpty()) pager.setCurrentItem(position.coerceIn(0, images.lastIndex), false)
    }

    /**
     * Shows the new list; the viewer closes when it becomes empty.
     */
    fun updateImages(newImages: List<T>) {
        images.clear()
        images.addAll(newImages)
        @Suppress("NotifyDataSetChanged")
        adapter.notifyDataSetChanged()
        if (images.isEmpty()) dismiss()
    }

    private inner class PagesAdapter : RecyclerView.Adapter<PagesAdapter.PageHolder>() {
        inner class PageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        /**
         * Pages here are plain ImageViews scaled to fit, so they cannot be pinch-zoomed as the
         * library's pages can.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
            ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(MATCH, MATCH)
                scaleType = ImageView.ScaleType.FIT_CENTER
            })

        override fun onBindViewHolder(holder: PageHolder, position: Int) =
            builder.imageLoader.loadImage(holder.imageView, images[position])

        override fun getItemCount() = images.size
    }

    class Builder<T>(
        internal val context: Context,
        images: List<T>,
        internal val imageLoader: ImageLoader<T>
    ) {
        internal val images: List<T> = images.toList()
        internal var startPosition = 0
        internal var imageMarginPixels = 0
        internal var overlayView: View? = null
        internal var dismissListener: OnDismissListener? = null

        fun withStartPosition(position: Int) = apply { startPosition = position }

        fun withImageMarginPixels(marginPixels: Int) = apply { imageMarginPixels = marginPixels }

        fun withOverlayView(view: View?) = apply { overlayView = view }

        fun withDismissListener(listener: OnDismissListener) = apply { dismissListener = listener }

        fun show(): StfalconImageViewer<T> = StfalconImageViewer(this).show()
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
