/*
 * Inflates the file manager category row and returns typed references to its root FrameLayout and
 * to five child views found by id. Callers either use one of the inflate overloads or wrap an
 * already inflated view with bind. Both paths end in bind, which either finds all five views or
 * throws.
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
 * View binding for <code class="resource">res/layout/file_manager_category_item.xml</code>.
 * Holds the root {@link FrameLayout} and references to the subviews with ids.
 */
public final class FileManagerCategoryItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView cardViewCategory;

    @NonNull
    public final ImageView ivCategory;

    @NonNull
    public final ImageView ivNav;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvChildCount;

    /**
     * Private, so every instance comes from bind, which has already checked that no view is null.
     */
    private FileManagerCategoryItemBinding(@NonNull FrameLayout rootView,
        @NonNull MaterialCardView cardViewCategory, @NonNull ImageView ivCategory,
        @NonNull ImageView ivNav, @NonNull TextView tvCategory, @NonNull TextView tvChildCount) {
        this.rootView = rootView;
        this.cardViewCategory = cardViewCategory;
        this.ivCategory = ivCategory;
        this.ivNav = ivNav;
        this.tvCategory = tvCategory;
        this.tvChildCount = tvChildCount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileManagerCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileManagerCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent so inflation can build its layout parameters, but keeps attach false
        // and adds the view below instead. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.file_manager_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileManagerCategoryItemBinding bind(@NonNull View rootView) {
        // id always holds the last id tried. When a lookup fails and the labelled block is left,
        // the error therefore names the first view not found, and the lookups after it never run.
        int id;
        missingId: {
            id = R.id.card_view_category;
            MaterialCardView cardViewCategory = ViewBindings.findChildViewById(rootView, id);
            if (cardViewCategory == null) {
                break missingId;
            }

            id = R.id.iv_category;
            ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
            if (ivCategory == null) {
                break missingId;
            }

            id = R.id.iv_nav;
            ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
            if (ivNav == null) {
                break missingId;
            }

            id = R.id.tv_category;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tv_child_count;
            TextView tvChildCount = ViewBindings.findChildViewById(rootView, id);
            if (tvChildCount == null) {
                break missingId;
            }

            // The root must itself be a FrameLayout; otherwise this cast throws
            // ClassCastException.
            return new FileManagerCategoryItemBinding((FrameLayout) rootView, cardViewCategory,
                ivCategory, ivNav, tvCategory, tvChildCount);
        }
        // getResourceName returns the full package:type/name form, for example a name ending in
        // id/iv_nav when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
