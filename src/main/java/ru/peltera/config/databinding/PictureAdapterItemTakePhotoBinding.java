/*
 * Abstract data-binding base for the take-photo tile: a background view plus one bindable variable
 * of type PictureAdapterItemTakePhoto. Callers pass the item to the abstract setItemTakePhoto and
 * read the field back through getItemTakePhoto. Instances come only from the static inflate and
 * bind methods, which delegate to ViewDataBinding with this layout id and an optional binding
 * component.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapterItemTakePhoto;

/**
 * Data-binding class for picture_adapter_item_take_photo with one variable, itemTakePhoto, whose
 * image resource is shown on the tile.
 */
public abstract class PictureAdapterItemTakePhotoBinding extends ViewDataBinding {
  @NonNull
  public final View viewBackground;

  @Bindable
  protected PictureAdapterItemTakePhoto mItemTakePhoto;

  protected PictureAdapterItemTakePhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewBackground = viewBackground;
  }

  /**
   * Abstract; the annotation allows null.
   */
  public abstract void setItemTakePhoto(@Nullable PictureAdapterItemTakePhoto itemTakePhoto);

  @Nullable
  public PictureAdapterItemTakePhoto getItemTakePhoto() {
    return mItemTakePhoto;
  }

  @NonNull
  public static PictureAdapterItemTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without an explicit component, DataBindingUtil.getDefaultComponent() is used, which is null
    // unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PictureAdapterItemTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PictureAdapterItemTakePhotoBinding>inflateInternal(inflater, R.layout.picture_adapter_item_take_photo, root, attachToRoot, component);
  }

  @NonNull
  public static PictureAdapterItemTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PictureAdapterItemTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false creates the root without a parent and leaves it unattached.
    return ViewDataBinding.<PictureAdapterItemTakePhotoBinding>inflateInternal(inflater, R.layout.picture_adapter_item_take_photo, null, false, component);
  }

  public static PictureAdapterItemTakePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PictureAdapterItemTakePhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from picture_adapter_item_take_photo, since
    // ViewDataBinding.bind chooses the class by that layout id.
    return (PictureAdapterItemTakePhotoBinding)bind(component, view, R.layout.picture_adapter_item_take_photo);
  }
}
