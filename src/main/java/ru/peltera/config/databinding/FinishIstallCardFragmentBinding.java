/*
 * Wraps the views of the finish_istall_card_fragment layout in one object, so callers reach each
 * child through a typed field instead of repeated lookups. Both inflate overloads end in bind.
 * bind looks up the fifteen required children by id in a fixed order and builds the instance only
 * when all of them are found. The first absent child stops the search and is reported by resource
 * name in a NullPointerException. The root must be a ConstraintLayout, and every field is final,
 * so the object does not change once built.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.peltera.config.R;

public final class FinishIstallCardFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final MaterialButton btnShowInstallCard;

  @NonNull
  public final Flow flowMessage;

  @NonNull
  public final Flow flowSocial;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivTelegram;

  @NonNull
  public final ImageView ivViber;

  @NonNull
  public final ImageView ivWhatsapp;

  @NonNull
  public final TextView tvFinish1;

  @NonNull
  public final TextView tvFinish2;

  @NonNull
  public final TextView tvFinish3;

  @NonNull
  public final TextView tvFinish4;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes a looked-up non-null view for every
   * argument.
   */
  private FinishIstallCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFinish, @NonNull MaterialButton btnShowInstallCard,
      @NonNull Flow flowMessage, @NonNull Flow flowSocial, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView ivTelegram, @NonNull ImageView ivViber, @NonNull ImageView ivWhatsapp,
      @NonNull TextView tvFinish1, @NonNull TextView tvFinish2, @NonNull TextView tvFinish3,
      @NonNull TextView tvFinish4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnShowInstallCard = btnShowInstallCard;
    this.flowMessage = flowMessage;
    this.flowSocial = flowSocial;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivTelegram = ivTelegram;
    this.ivViber = ivViber;
    this.ivWhatsapp = ivWhatsapp;
    this.tvFinish1 = tvFinish1;
    this.tvFinish2 = tvFinish2;
    this.tvFinish3 = tvFinish3;
    this.tvFinish4 = tvFinish4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: no parent is given, so no container layout params are applied and the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FinishIstallCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishIstallCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params that suit that container, while false
    // keeps it from attaching; attaching happens below, so bind always receives the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.finish_istall_card_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in field order, so if several are absent, only the first one is named in the
   * error; for example, when both btn_finish and tv_title are absent, btn_finish is reported.
   */
  @NonNull
  public static FinishIstallCardFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view.
    int id;
    // Labeled block: each break jumps straight to the error code after it, with id still set to
    // the view that was not found; the block ends in a return, so control reaches the error code
    // only through a break.
    missingId: {
      id = R.id.btn_finish;
      // ViewBindings.findChildViewById returns null when no view under rootView has this id, and
      // that null sends control out of the block.
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_show_install_card;
      MaterialButton btnShowInstallCard = ViewBindings.findChildViewById(rootView, id);
      if (btnShowInstallCard == null) {
        break missingId;
      }

      id = R.id.flow_message;
      Flow flowMessage = ViewBindings.findChildViewById(rootView, id);
      if (flowMessage == null) {
        break missingId;
      }

      id = R.id.flow_social;
      Flow flowSocial = ViewBindings.findChildViewById(rootView, id);
      if (flowSocial == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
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

      id = R.id.tv_finish_1;
      TextView tvFinish1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish1 == null) {
        break missingId;
      }

      id = R.id.tv_finish_2;
      TextView tvFinish2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish2 == null) {
        break missingId;
      }

      id = R.id.tv_finish_3;
      TextView tvFinish3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish3 == null) {
        break missingId;
      }

      id = R.id.tv_finish_4;
      TextView tvFinish4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // of the given tree is not a ConstraintLayout.
      return new FinishIstallCardFragmentBinding((ConstraintLayout) rootView, btnFinish,
          btnShowInstallCard, flowMessage, flowSocial, guidelineBottom, guidelineEnd,
          guidelineStart, ivTelegram, ivViber, ivWhatsapp, tvFinish1, tvFinish2, tvFinish3, tvFinish4,
          tvTitle);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form, so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
