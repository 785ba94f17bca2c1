/*
 * Gives typed access to the take_or_get_photo_fragment layout, which has a LinearLayout root
 * holding two MaterialButton children and a decor view. Both inflate overloads inflate that layout
 * and hand its root to bind. bind finds each child by id and either builds the holder or throws,
 * naming the first child it could not find.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.peltera.config.R;

public final class TakeOrGetPhotoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnPickFromGallery;

  @NonNull
  public final MaterialButton btnTakePhoto;

  @NonNull
  public final View viewDecor;

  private TakeOrGetPhotoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnPickFromGallery, @NonNull MaterialButton btnTakePhoto,
      @NonNull View viewDecor) {
    this.rootView = rootView;
    this.btnPickFromGallery = btnPickFromGallery;
    this.btnTakePhoto = btnTakePhoto;
    this.viewDecor = viewDecor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeOrGetPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeOrGetPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root itself rather than parent, so
    // bind always receives the root; any attaching is done in the next step instead.
    View root = inflater.inflate(R.layout.take_or_get_photo_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeOrGetPhotoFragmentBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id when leaving the block.
    int id;
    // Children are checked in a fixed order, and the first miss breaks out with id still set to
    // that child: if btn_take_photo is absent, the message names btn_take_photo even when
    // view_decor is absent too.
    missingId: {
      id = R.id.btn_pick_from_gallery;
      MaterialButton btnPickFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnPickFromGallery == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      MaterialButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.view_decor;
      View viewDecor = ViewBindings.findChildViewById(rootView, id);
      if (viewDecor == null) {
        break missingId;
      }

      return new TakeOrGetPhotoFragmentBinding((LinearLayout) rootView, btnPickFromGallery,
          btnTakePhoto, viewDecor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
