/*
 * Wraps the views of the tw_menu_fragment layout in one object, so callers reach each required
 * child through a typed field instead of looking it up by id. Callers create an instance through
 * one of the two inflate methods or through bind. The inflate methods build the view tree and then
 * hand it to bind. bind looks up every required child, nests the bindings of two included
 * sub-layouts, and either builds the object or throws naming the first id it could not find. Every
 * field is final and set once, so an instance always mirrors the tree it was bound to.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Holds one reference per required child. Each field is non-null because bind refuses to build an
 * instance while any lookup has failed.
 */
public final class TwMenuFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final CardView cardViewAdditionalFeatures;

  @NonNull
  public final CardView cardViewBlackBox;

  @NonNull
  public final CardView cardViewData;

  @NonNull
  public final CardView cardViewSettings;

  @NonNull
  public final CardView cardViewWithVbatAndRssi;

  /**
   * The included action bar layout, wrapped in its own binding rather than as a raw View, so its
   * children are reached through containerActionbar's fields.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Same pattern as containerActionbar: the included progress bar layout is exposed through its
   * own binding.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBlackBox;

  @NonNull
  public final ImageView ivCnt;

  @NonNull
  public final ImageView ivRecountLitres;

  @NonNull
  public final ImageView ivSignalLevel;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final TextView tvAdditionalFeaturesTitle;

  @NonNull
  public final TextView tvBlackBoxTitle;

  @NonNull
  public final TextView tvDataTitle;

  @NonNull
  public final TextView tvRssiData;

  @NonNull
  public final TextView tvSettingsTitle;

  @NonNull
  public final TextView tvVbatData;

  /**
   * Private, so bind is the only path to an instance, and every argument has already passed bind's
   * null checks. The order of the parameters must match the argument order in the call at the end
   * of bind.
   */
  private TwMenuFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View actionBarShadow,
      @NonNull CardView cardViewAdditionalFeatures, @NonNull CardView cardViewBlackBox,
      @NonNull CardView cardViewData, @NonNull CardView cardViewSettings,
      @NonNull CardView cardViewWithVbatAndRssi, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull Guideline guideline10,
      @NonNull Guideline guideline90, @NonNull ImageView ivBattery, @NonNull ImageView ivBlackBox,
      @NonNull ImageView ivCnt, @NonNull ImageView ivRecountLitres,
      @NonNull ImageView ivSignalLevel, @NonNull ImageView ivTemperature,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
      @NonNull TextView tvAdditionalFeaturesTitle, @NonNull TextView tvBlackBoxTitle,
      @NonNull TextView tvDataTitle, @NonNull TextView tvRssiData,
      @NonNull TextView tvSettingsTitle, @NonNull TextView tvVbatData) {
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.cardViewAdditionalFeatures = cardViewAdditionalFeatures;
    this.cardViewBlackBox = cardViewBlackBox;
    this.cardViewData = cardViewData;
    this.cardViewSettings = cardViewSettings;
    this.cardViewWithVbatAndRssi = cardViewWithVbatAndRssi;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.ivBattery = ivBattery;
    this.ivBlackBox = ivBlackBox;
    this.ivCnt = ivCnt;
    this.ivRecountLitres = ivRecountLitres;
    this.ivSignalLevel = ivSignalLevel;
    this.ivTemperature = ivTemperature;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.tvAdditionalFeaturesTitle = tvAdditionalFeaturesTitle;
    this.tvBlackBoxTitle = tvBlackBoxTitle;
    this.tvDataTitle = tvDataTitle;
    this.tvRssiData = tvRssiData;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvVbatData = tvVbatData;
  }

  /**
   * Returns the same root that was passed to bind, typed as ConstraintLayout for the ViewBinding
   * contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the returned root is detached. The
   * caller must add it to a hierarchy, for example by returning it from a fragment's view
   * creation.
   */
  @NonNull
  public static TwMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The result is the same binding whether or not the root gets attached. attachToParent only
   * decides whether this method adds the root to parent itself.
   */
  @NonNull
  public static TwMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root with parent's layout params
    // without attaching it yet. Attaching is left to the explicit step below, so bind always
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.tw_menu_fragment, parent, false);
    // When attachToParent is true, parent.addView places the root as the last child of parent
    // before the views are bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order. It returns a binding only if all of them resolve
   * inside rootView, and otherwise stops at the first missing one. It can be called on a tree that
   * was inflated elsewhere, as long as that tree has this layout's ids.
   */
  @NonNull
  public static TwMenuFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out so that id can be reported.
    int id;
    // The labelled block has exactly two exits: the return at its end, or a break that falls
    // through to the exception below. No other code runs between a failed lookup and the throw.
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id of the view
      // that was missing.
      id = R.id.action_bar_shadow;
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShadow == null) {
        break missingId;
      }

      id = R.id.card_view_additional_features;
      CardView cardViewAdditionalFeatures = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAdditionalFeatures == null) {
        break missingId;
      }

      id = R.id.card_view_black_box;
      CardView cardViewBlackBox = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBlackBox == null) {
        break missingId;
      }

      id = R.id.card_view_data;
      CardView cardViewData = ViewBindings.findChildViewById(rootView, id);
      if (cardViewData == null) {
        break missingId;
      }

      id = R.id.card_view_settings;
      CardView cardViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSettings == null) {
        break missingId;
      }

      id = R.id.card_view_with_vbat_and_rssi;
      CardView cardViewWithVbatAndRssi = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWithVbatAndRssi == null) {
        break missingId;
      }

      // The include is first found as a plain View, because only its root carries this id. Its own
      // children are resolved by the nested binding.
      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks. A child missing inside the action bar
      // layout therefore throws from that binding, not through this method's missingId path.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // Same nested binding step as for the action bar. Failures inside the progress bar layout
      // are reported by ViewProgressBarBinding.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.guideline_10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline_90;
      Guideline guideline90 = ViewBindings.findChildViewById(rootView, id);
      if (guideline90 == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_black_box;
      ImageView ivBlackBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackBox == null) {
        break missingId;
      }

      id = R.id.iv_cnt;
      ImageView ivCnt = ViewBindings.findChildViewById(rootView, id);
      if (ivCnt == null) {
        break missingId;
      }

      id = R.id.iv_recount_litres;
      ImageView ivRecountLitres = ViewBindings.findChildViewById(rootView, id);
      if (ivRecountLitres == null) {
        break missingId;
      }

      id = R.id.iv_signal_level;
      ImageView ivSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalLevel == null) {
        break missingId;
      }

      id = R.id.iv_temperature;
      ImageView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.linear_second;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.tv_additional_features_title;
      TextView tvAdditionalFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalFeaturesTitle == null) {
        break missingId;
      }

      id = R.id.tv_black_box_title;
      TextView tvBlackBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackBoxTitle == null) {
        break missingId;
      }

      id = R.id.tv_data_title;
      TextView tvDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_rssi_data;
      TextView tvRssiData = ViewBindings.findChildViewById(rootView, id);
      if (tvRssiData == null) {
        break missingId;
      }

      id = R.id.tv_settings_title;
      TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_vbat_data;
      TextView tvVbatData = ViewBindings.findChildViewById(rootView, id);
      if (tvVbatData == null) {
        break missingId;
      }

      // Reached only when all of the lookups have returned non-null. The cast means rootView must
      // itself be a ConstraintLayout; passing any other view type raises ClassCastException here.
      return new TwMenuFragmentBinding((ConstraintLayout) rootView, actionBarShadow,
          cardViewAdditionalFeatures, cardViewBlackBox, cardViewData, cardViewSettings,
          cardViewWithVbatAndRssi, binding_containerActionbar, binding_containerProgressBar,
          guideline10, guideline90, ivBattery, ivBlackBox, ivCnt, ivRecountLitres, ivSignalLevel,
          ivTemperature, linearFirst, linearSecond, tvAdditionalFeaturesTitle, tvBlackBoxTitle,
          tvDataTitle, tvRssiData, tvSettingsTitle, tvVbatData);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName returns the
    // full package:type/entry form, so a missing iv_cnt would be reported as
    // ru.peltera.config:id/iv_cnt.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // half-built binding and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
