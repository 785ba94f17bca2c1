/*
 * Abstract data-binding base for a photo tile, exposing the photo image, the remove icon and a
 * foreground view. The static factories never call the constructor directly: inflate goes through
 * ViewDataBinding.inflateInternal and bind through ViewDataBinding.bind with this layout id. The
 * object returned is a concrete subclass that passes the found views to the protected constructor.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.peltera.config.R;

/**
 * Data-binding class for picture_adapter_item_photo. The layout declares no variable; the view
 * holders load the picture and set the click listeners themselves.
 */
public abstract class PictureAdapterItemPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhotoTransition;

  @NonNull
  public final ImageView ivRemovePhoto;

  @NonNull
  public final View viewForeground;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields.
   * PictureAdapterItemPhotoBindingImpl passes zero.
   */
  protected PictureAdapterItemPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPhotoTransition, ImageView ivRemovePhoto,
      View viewForeground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhotoTransition = ivPhotoTransition;
    this.ivRemovePhoto = ivRemovePhoto;
    this.viewForeground = viewForeground;
  }

  @NonNull
  public static PictureAdapterItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil.getDefaultComponent(), which is null
    // unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PictureAdapterItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding the data-binding mapper creates
    // for it. Attachment follows attachToRoot.
    return ViewDataBinding.<PictureAdapterItemPhotoBinding>inflateInternal(inflater, R.layout.picture_adapter_item_photo, root, attachToRoot, component);
  }

  @NonNull
  public static PictureAdapterItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PictureAdapterItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PictureAdapterItemPhotoBinding>inflateInternal(inflater, R.layout.picture_adapter_item_photo, null, false, component);
  }

  public static PictureAdapterItemPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PictureAdapterItemPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from picture_adapter_item_photo. ViewDataBinding.bind
    // picks the binding class by this layout id.
    return (PictureAdapterItemPhotoBinding)bind(component, view, R.layout.picture_adapter_item_photo);
  }
}
