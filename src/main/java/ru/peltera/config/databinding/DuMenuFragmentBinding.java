/*
 * Holds typed references to every view of the du_menu_fragment layout, so callers reach them
 * without repeated lookups. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or by calling bind directly on a root they already have. bind resolves
 * each ID in a fixed order and wraps the two included layouts in their own binding objects. It
 * then either returns a fully populated instance or throws, naming the first ID it could not find.
 * The views are exposed as final fields and the root through getRoot.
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
 * Each field is assigned once in the private constructor, so the only way to get an instance is
 * through bind, directly or via inflate.
 */
public final class DuMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final CardView cardViewAdditionalFeatures;

  @NonNull
  public final CardView cardViewData;

  @NonNull
  public final CardView cardViewEmpty;

  @NonNull
  public final CardView cardViewSettings;

  @NonNull
  public final CardView cardViewWithVbatAndRssi;

  /**
   * This field holds the binding of an included layout rather than a raw view; its own child views
   * are reached through this object.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivCnt;

  @NonNull
  public final ImageView ivEmpty;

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
  public final TextView tvDataTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRssiData;

  @NonNull
  public final TextView tvSettingsTitle;

  @NonNull
  public final TextView tvVbatData;

  /**
   * The constructor is private, so every argument has already been found in the layout by bind
   * before an instance exists.
   */
  private DuMenuFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View actionBarShadow,
      @NonNull CardView cardViewAdditionalFeatures, @NonNull CardView cardViewData,
      @NonNull CardView cardViewEmpty, @NonNull CardView cardViewSettings,
      @NonNull CardView cardViewWithVbatAndRssi, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull Guideline guideline10,
      @NonNull Guideline guideline90, @NonNull ImageView ivBattery, @NonNull ImageView ivCnt,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivRecountLitres,
      @NonNull ImageView ivSignalLevel, @NonNull ImageView ivTemperature,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
      @NonNull TextView tvAdditionalFeaturesTitle, @NonNull TextView tvDataTitle,
      @NonNull TextView tvEmpty, @NonNull TextView tvRssiData, @NonNull TextView tvSettingsTitle,
      @NonNull TextView tvVbatData) {
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.cardViewAdditionalFeatures = cardViewAdditionalFeatures;
    this.cardViewData = cardViewData;
    this.cardViewEmpty = cardViewEmpty;
    this.cardViewSettings = cardViewSettings;
    this.cardViewWithVbatAndRssi = cardViewWithVbatAndRssi;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.ivBattery = ivBattery;
    this.ivCnt = ivCnt;
    this.ivEmpty = ivEmpty;
    this.ivRecountLitres = ivRecountLitres;
    this.ivSignalLevel = ivSignalLevel;
    this.ivTemperature = ivTemperature;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.tvAdditionalFeaturesTitle = tvAdditionalFeaturesTitle;
    this.tvDataTitle = tvDataTitle;
    this.tvEmpty = tvEmpty;
    this.tvRssiData = tvRssiData;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvVbatData = tvVbatData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container; use the
    // three-argument overload when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params that suit
    // parent without adding the view, so bind sees the same tree whether or not it is attached
    // afterwards.
    View root = inflater.inflate(R.layout.du_menu_fragment, parent, false);
    // If attachToParent is true and parent is null, the call below throws NullPointerException, so
    // callers that attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuMenuFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break happens right after id is assigned, so leaving this labelled block early leaves
    // id naming the absent view. Falling out of the block is the only way to reach the exception
    // below.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest. For example, if both iv_battery and tv_empty are gone, the message reports
      // iv_battery.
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

      id = R.id.card_view_data;
      CardView cardViewData = ViewBindings.findChildViewById(rootView, id);
      if (cardViewData == null) {
        break missingId;
      }

      id = R.id.card_view_empty;
      CardView cardViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cardViewEmpty == null) {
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

      id = R.id.container_actionbar;
      // The include is looked up as a plain View and only then wrapped, so a missing include is
      // reported under this ID before the nested bind runs.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The nested bind is given only the included root, so its lookups start from that subtree;
      // this method itself checks only that the include exists.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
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

      id = R.id.iv_cnt;
      ImageView ivCnt = ViewBindings.findChildViewById(rootView, id);
      if (ivCnt == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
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

      id = R.id.tv_data_title;
      TextView tvDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here even when every child was found.
      return new DuMenuFragmentBinding((ConstraintLayout) rootView, actionBarShadow,
          cardViewAdditionalFeatures, cardViewData, cardViewEmpty, cardViewSettings,
          cardViewWithVbatAndRssi, binding_containerActionbar, binding_containerProgressBar,
          guideline10, guideline90, ivBattery, ivCnt, ivEmpty, ivRecountLitres, ivSignalLevel,
          ivTemperature, linearFirst, linearSecond, tvAdditionalFeaturesTitle, tvDataTitle, tvEmpty,
          tvRssiData, tvSettingsTitle, tvVbatData);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, such as ru.peltera.config:id/tv_empty, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked exception, callers need no try block; a layout edit that drops
    // or renames one of these IDs shows up as this crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
