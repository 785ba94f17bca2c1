/*
 * Inflates the file manager file row and keeps typed references to its root FrameLayout and six
 * child views: a card, two images and three texts. Every path ends in bind, which looks each view
 * up by id. bind either returns a complete binding or throws an error naming the first view it
 * could not find.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.peltera.config.R;

/**
 * View binding for <code class="resource">res/layout/file_manager_file_item.xml</code>.
 * Holds the root {@link FrameLayout} and references to the subviews with ids.
 */
public final class FileManagerFileItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView cardViewCategory;

    @NonNull
    public final ImageView ivFileExtension;

    @NonNull
    public final ImageView ivOptions;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    /**
     * Private, so an instance exists only after bind has found all six views.
     */
    private FileManagerFileItemBinding(@NonNull FrameLayout rootView,
        @NonNull MaterialCardView cardViewCategory, @NonNull ImageView ivFileExtension,
        @NonNull ImageView ivOptions, @NonNull TextView tvDate, @NonNull TextView tvFileName,
        @NonNull TextView tvFileSize) {
        this.rootView = rootView;
        this.cardViewCategory = cardViewCategory;
        this.ivFileExtension = ivFileExtension;
        this.ivOptions = ivOptions;
        this.tvDate = tvDate;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileManagerFileItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the root has no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileManagerFileItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout parameters while attach stays false; the addView
        // below then attaches the view, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.file_manager_file_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileManagerFileItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. Example: if tv_date is absent, id is R.id.tv_date when
        // the block breaks, and the name and size lookups never run.
        int id;
        missingId: {
            // This row reuses the card_view_category id that the category row's card also uses.
            id = R.id.card_view_category;
            MaterialCardView cardViewCategory = ViewBindings.findChildViewById(rootView, id);
            if (cardViewCategory == null) {
                break missingId;
            }

            id = R.id.iv_file_extension;
            ImageView ivFileExtension = ViewBindings.findChildViewById(rootView, id);
            if (ivFileExtension == null) {
                break missingId;
            }

            id = R.id.iv_options;
            ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
            if (ivOptions == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            // The root must itself be a FrameLayout; otherwise this cast throws
            // ClassCastException.
            return new FileManagerFileItemBinding((FrameLayout) rootView, cardViewCategory,
                ivFileExtension, ivOptions, tvDate, tvFileName, tvFileSize);
        }
        // The message carries the full resource name of the first absent view, in
        // package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
