/*
 * Shows a full-screen pager over a list of images, each either a Uri or a file path String, with
 * an overlay holding delete and back buttons. Deleting removes the current item from the caller's
 * list in place and records its position. Once the viewer is dismissed, the recorded positions go
 * to the implementer's removePhotosByIndicesArray. The imageVeiwer property holds the open viewer
 * from show until dismissal, and the overlay buttons read it when clicked.
 */
package ru.peltera.config.ui.base.install_card

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.StfalconImageViewer
import java.io.File
import ru.peltera.config.R
import ru.peltera.config.databinding.FullScreenPhotoViewerBinding
import ru.peltera.config.internal.util.dpToPx
import ru.peltera.config.internal.util.getImageAngleRotate
import timber.log.Timber

interface IFullScreenImageViewer {

    /**
     * Set by createFullScreenImageviewer and reset to null by its dismiss listener; the delete and
     * back buttons act on whatever it holds at click time.
     */
    var imageVeiwer: StfalconImageViewer<Any>?

    fun createFullScreenImageviewer(context: Context, selectedItemPosition: Int, images: ArrayList<Any>) {
        // With no images, no viewer is built and imageVeiwer keeps its previous value.
        if (images.isEmpty()) return
        // Positions of deleted photos, handed over when the viewer is dismissed
        var removedIndices: ArrayList<Int>? = null
        // The loader draws a Uri directly and treats a String as a local file path. Both are
        // rotated by the angle from getImageAngleRotate and skip Picasso's memory cache; items of
        // any other type get no image loaded.
        val builder = StfalconImageViewer.Builder<Any>(context , images) { view, image ->
            if (image is Uri) {
                val uriImage = image as Uri
                Picasso.get()
                    .load(uriImage)
                    .placeholder(R.drawable.bg_picture_adapter_normal)
                    .rotate(context.getImageAngleRotate(uriImage))
                    .fit()
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(view)
            }
            else if (image is String) {
                val imageStr = image as String
                Picasso.get()
                    .load(File(imageStr))
                    .placeholder(R.drawable.bg_picture_adapter_normal)
                    .rotate(context.getImageAngleRotate(imageStr))
                    .fit()
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(view)
            }
        }
            .withStartPosition(selectedItemPosition)
            .withImageMarginPixels(dpToPx(16))

        // Inflated without a parent because the viewer takes its root as the overlay; the same
        // root anchors the delete Snackbar.
        val dialog = FullScreenPhotoViewerBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.btnDelete.setOnClickListener {
            // Created on the first delete, so removePhotosByIndicesArray is not called when
            // nothing was deleted.
            if (removedIndices == null) removedIndices = arrayListOf()
            // This lambda shares the removedIndices variable with the dismiss listener, so the
            // list filled here is the one reported on dismiss.
            removePhoto2(imageVeiwer, images, dialog.root, removedIndices!!)
        }
        dialog.btnBack.setOnClickListener {
            dismissStfalImageView2(imageVeiwer)
        }
        // The viewer returned by show is stored here, and the delete and back buttons depend on
        // this stored reference.
        imageVeiwer = builder.withOverlayView(dialog.root)
            .withDismissListener {
                // Indices are positions in the list as it was at each deletion, not in the
                // original list. For example, deleting position 2 twice in [a,b,c,d] records [2,2]
                // and removes c, then d. Nothing is called when nothing was deleted.
                removedIndices?.let { removePhotosByIndicesArray(it) }
                removedIndices = null
                // Once cleared, clicks on the old overlay find no viewer and do nothing.
                imageVeiwer = null
            }
            .show()
    }
    fun removePhotosByIndicesArray(removedIndices: ArrayList<Int>)

    /**
     * Same delete-with-undo steps as removePhoto2, for a list of Uri; here undo restores the image
     * before dropping the last recorded index.
     */
    private fun removePhoto(imageVeiwer: StfalconImageViewer<Uri>?, images: ArrayList<Uri>,
                            container: View, removedIndices: ArrayList<Int>) {
        if (imageVeiwer != null) {
            val currentPosition = imageVeiwer.currentPosition()
            val image = images.get(currentPosition)
            images.removeAt(currentPosition)
            imageVeiwer.updateImages(images)
            removedIndices.add(currentPosition)
            Snackbar.make(container, "Фотография удалена", Snackbar.LENGTH_LONG)
                .setAction("Отмена") {
                    images.add(currentPosition, image)
                    imageVeiwer.updateImages(images)
                    imageVeiwer.setCurrentPosition(currentPosition)
                    removedIndices.removeAt(removedIndices.lastIndex)
                }
                .show()
        }
    }

    /**
     * Removes the item at the viewer's current position and records that position. The Snackbar
     * action puts the item back at the same position, returns the viewer to it and drops the last
     * recorded index. For example, at position 1 in [a,b,c] the list becomes [a,c] with indices
     * [1], and undo restores [a,b,c] with no indices.
     */
    private fun removePhoto2(imageVeiwer: StfalconImageViewer<Any>?, images: ArrayList<Any>,
                            container: View, removedIndices: ArrayList<Int>) {
        // An empty list is left alone, since there is no current item to remove.
        if (imageVeiwer != null && images.isNotEmpty()) {
            val currentPosition = imageVeiwer.currentPosition()
            val image = images.get(currentPosition)
            images.removeAt(currentPosition)
            imageVeiwer.updateImages(images)
            removedIndices.add(currentPosition)
            Snackbar.make(container, "Фотография удалена", Snackbar.LENGTH_LONG)
                .setAction("Отмена") {
                    Timber.d("removedIndices before Remove size=${removedIndices.size}")
                    removedIndices.removeAt(removedIndices.lastIndex)
                    Timber.d("removedIndices after Remove size=${removedIndices.size}")
                    images.add(currentPosition, image)
                    imageVeiwer.updateImages(images)
                    imageVeiwer.setCurrentPosition(currentPosition)
                }
                .show()
        }
    }

    private fun dismissStfalImageView(imageVeiwer: StfalconImageViewer<Uri>?) {
        if (imageVeiwer != null) {
            imageVeiwer.dismiss()
        }
    }
    /**
     * Called by the back button; does nothing when no viewer is stored.
     */
    private fun dismissStfalImageView2(imageVeiwer: StfalconImageViewer<Any>?) {
        if (imageVeiwer != null) {
            imageVeiwer.dismiss()
        }
    }

}
