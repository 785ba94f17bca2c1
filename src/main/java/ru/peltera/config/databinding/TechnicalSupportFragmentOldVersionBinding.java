/*
 * Binds the technical_support_fragment_old_version layout: a ConstraintLayout root holding a Flow
 * helper, three ImageViews and a plain View. inflate inflates that layout and forwards its root to
 * bind. bind looks up each of the five ids in turn and constructs the binding only when all are
 * present. The first id not found is reported by name in a NullPointerException, and later ids are
 * not searched.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class TechnicalSupportFragmentOldVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper, but it is still a View, so bind finds it by id and
   * null-checks it like the image views.
   */
  @NonNull
  public final Flow flowSocial;

  @NonNull
  public final ImageView ivTelegram;

  @NonNull
  public final ImageView ivViber;

  @NonNull
  public final ImageView ivWhatsapp;

  /**
   * Typed as plain View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View viewDecor;

  private TechnicalSupportFragmentOldVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowSocial, @NonNull ImageView ivTelegram, @NonNull ImageView ivViber,
      @NonNull ImageView ivWhatsapp, @NonNull View viewDecor) {
    this.rootView = rootView;
    this.flowSocial = flowSocial;
    this.ivTelegram = ivTelegram;
    this.ivViber = ivViber;
    this.ivWhatsapp = ivWhatsapp;
    this.viewDecor = viewDecor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechnicalSupportFragmentOldVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechnicalSupportFragmentOldVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate, so the layout root itself comes back for bind to cast. parent, if
    // given, is used only for layout params and the manual addView below, which requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.technical_support_fragment_old_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechnicalSupportFragmentOldVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the missing view. For example, if
    // iv_viber is absent, flow_social and iv_telegram were found, while iv_whatsapp and view_decor
    // are never searched.
    missingId: {
      id = R.id.flow_social;
      Flow flowSocial = ViewBindings.findChildViewById(rootView, id);
      if (flowSocial == null) {
        break missingId;
      }

      id = R.id.iv_telegram;
      ImageView ivTelegram = ViewBindings.findChildViewById(rootView, id);
      if (ivTelegram == null) {
        break missingId;
      }

      id = R.id.iv_viber;
      ImageView ivViber = ViewBindings.findChildViewById(rootView, id);
      if (ivViber == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.view_decor;
      View viewDecor = ViewBindings.findChildViewById(rootView, id);
      if (viewDecor == null) {
        break missingId;
      }

      return new TechnicalSupportFragmentOldVersionBinding((ConstraintLayout) rootView, flowSocial,
          ivTelegram, ivViber, ivWhatsapp, viewDecor);
    }
    // getResourceName throws Resources.NotFoundException if the id is not known to rootView's
    // resources, which would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
