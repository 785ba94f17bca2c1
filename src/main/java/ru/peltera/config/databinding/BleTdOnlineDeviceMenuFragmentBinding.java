/*
 * Gives typed access to the views of the ble_td_online_device_menu_fragment layout, so callers
 * reach them without repeated lookups. Instances come only through inflate, which builds the tree
 * from the layout, or through bind, which takes a tree that already exists. Both paths end in
 * bind, which resolves each id under the root and passes the results to the private constructor.
 * The two container views are exposed as their own binding objects rather than as plain views.
 * Every field is final and set once, so an instance reflects only the tree it was bound to.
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

public final class BleTdOnlineDeviceMenuFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the interface's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final CardView cardViewAdditionalFeatures;

  @NonNull
  public final CardView cardViewAdditionalSettings;

  @NonNull
  public final CardView cardViewData;

  @NonNull
  public final CardView cardViewGpsTrackerSettings;

  @NonNull
  public final CardView cardViewSettings;

  @NonNull
  public final CardView cardViewTarirovka;

  @NonNull
  public final CardView cardViewWithVbatAndRssi;

  /**
   * Stores a binding object rather than the view found at container_actionbar; bind passes that
   * container to ViewActionbarBinding.bind, and its children are reached through the result.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Same pattern as containerActionbar: it holds the result of ViewProgressBarBinding.bind on the
   * view found at container_progress_bar.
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
  public final ImageView ivCnt;

  @NonNull
  public final ImageView ivGpsTrackerSettings;

  @NonNull
  public final ImageView ivMac;

  /**
   * Bound from id iv_mac_, so the field name differs from its id; it is a separate view from
   * ivMac.
   */
  @NonNull
  public final ImageView ivMac1;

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
  public final LinearLayout linearThird;

  @NonNull
  public final TextView tvAdditionSettingsTitle;

  @NonNull
  public final TextView tvAdditionalFeaturesTitle;

  @NonNull
  public final TextView tvDataTitle;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvGpsTrackerSettingsTitle;

  @NonNull
  public final TextView tvRssiData;

  @NonNull
  public final TextView tvSettingsTitle;

  @NonNull
  public final TextView tvTarirovkaTitle;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found; the constructor only stores them.
   */
  private BleTdOnlineDeviceMenuFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarShadow, @NonNull CardView cardViewAdditionalFeatures,
      @NonNull CardView cardViewAdditionalSettings, @NonNull CardView cardViewData,
      @NonNull CardView cardViewGpsTrackerSettings, @NonNull CardView cardViewSettings,
      @NonNull CardView cardViewTarirovka, @NonNull CardView cardViewWithVbatAndRssi,
      @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull Guideline guideline10,
      @NonNull Guideline guideline90, @NonNull ImageView ivBattery, @NonNull ImageView ivCnt,
      @NonNull ImageView ivGpsTrackerSettings, @NonNull ImageView ivMac,
      @NonNull ImageView ivMac1, @NonNull ImageView ivRecountLitres,
      @NonNull ImageView ivSignalLevel, @NonNull ImageView ivTemperature,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
      @NonNull LinearLayout linearThird, @NonNull TextView tvAdditionSettingsTitle,
      @NonNull TextView tvAdditionalFeaturesTitle, @NonNull TextView tvDataTitle,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvGpsTrackerSettingsTitle,
      @NonNull TextView tvRssiData, @NonNull TextView tvSettingsTitle,
      @NonNull TextView tvTarirovkaTitle) {
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.cardViewAdditionalFeatures = cardViewAdditionalFeatures;
    this.cardViewAdditionalSettings = cardViewAdditionalSettings;
    this.cardViewData = cardViewData;
    this.cardViewGpsTrackerSettings = cardViewGpsTrackerSettings;
    this.cardViewSettings = cardViewSettings;
    this.cardViewTarirovka = cardViewTarirovka;
    this.cardViewWithVbatAndRssi = cardViewWithVbatAndRssi;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.ivBattery = ivBattery;
    this.ivCnt = ivCnt;
    this.ivGpsTrackerSettings = ivGpsTrackerSettings;
    this.ivMac = ivMac;
    this.ivMac1 = ivMac1;
    this.ivRecountLitres = ivRecountLitres;
    this.ivSignalLevel = ivSignalLevel;
    this.ivTemperature = ivTemperature;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.tvAdditionSettingsTitle = tvAdditionSettingsTitle;
    this.tvAdditionalFeaturesTitle = tvAdditionalFeaturesTitle;
    this.tvDataTitle = tvDataTitle;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvGpsTrackerSettingsTitle = tvGpsTrackerSettingsTitle;
    this.tvRssiData = tvRssiData;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvTarirovkaTitle = tvTarirovkaTitle;
  }

  /**
   * Returns the same root given to bind; when inflate was called with attachToParent false, the
   * caller must still attach this view itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build LayoutParams for the root, so layout_ attributes
   * on the root element are not applied.
   */
  @NonNull
  public static BleTdOnlineDeviceMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView would otherwise throw
   * NullPointerException.
   */
  @NonNull
  public static BleTdOnlineDeviceMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the new root rather than
    // parent; a non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.ble_td_online_device_menu_fragment, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root, not parent, as the view handed to bind,
      // which casts it to ConstraintLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child id in a fixed order and throws on the first one that is absent,
   * so a returned binding has no null fields. rootView must be this layout's ConstraintLayout
   * root, because the cast at the end raises ClassCastException for any other type.
   */
  @NonNull
  public static BleTdOnlineDeviceMenuFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view, reported below.
    int id;
    // Each failed lookup leaves the block with break while id still holds the id that failed.
    // Example: if action_bar_shadow and the cards through card_view_data are found but
    // card_view_gps_tracker_settings is not, id stays R.id.card_view_gps_tracker_settings and the
    // exception names it.
    missingId: {
      id = R.id.action_bar_shadow;
      // findChildViewById searches only the subtree below rootView.
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShadow == null) {
        break missingId;
      }

      id = R.id.card_view_additional_features;
      CardView cardViewAdditionalFeatures = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAdditionalFeatures == null) {
        break missingId;
      }

      id = R.id.card_view_additional_settings;
      CardView cardViewAdditionalSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAdditionalSettings == null) {
        break missingId;
      }

      id = R.id.card_view_data;
      CardView cardViewData = ViewBindings.findChildViewById(rootView, id);
      if (cardViewData == null) {
        break missingId;
      }

      id = R.id.card_view_gps_tracker_settings;
      CardView cardViewGpsTrackerSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardViewGpsTrackerSettings == null) {
        break missingId;
      }

      id = R.id.card_view_settings;
      CardView cardViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSettings == null) {
        break missingId;
      }

      id = R.id.card_view_tarirovka;
      CardView cardViewTarirovka = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTarirovka == null) {
        break missingId;
      }

      id = R.id.card_view_with_vbat_and_rssi;
      CardView cardViewWithVbatAndRssi = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWithVbatAndRssi == null) {
        break missingId;
      }

      // Only the container is looked up here; its children are resolved on the next line by
      // ViewActionbarBinding.bind.
      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // Runs after the null check, so ViewActionbarBinding.bind never receives a missing
      // container.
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

      id = R.id.iv_gps_tracker_settings;
      ImageView ivGpsTrackerSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivGpsTrackerSettings == null) {
        break missingId;
      }

      id = R.id.iv_mac;
      ImageView ivMac = ViewBindings.findChildViewById(rootView, id);
      if (ivMac == null) {
        break missingId;
      }

      // The id ends in an underscore while the variable is ivMac1; this pairing must be kept if
      // either side is renamed.
      id = R.id.iv_mac_;
      ImageView ivMac1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMac1 == null) {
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

      id = R.id.linear_third;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      id = R.id.tv_addition_settings_title;
      TextView tvAdditionSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionSettingsTitle == null) {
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

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_gps_tracker_settings_title;
      TextView tvGpsTrackerSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsTrackerSettingsTitle == null) {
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

      id = R.id.tv_tarirovka_title;
      TextView tvTarirovkaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTarirovkaTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments follow the constructor's parameter
      // order, and because many share a type, swapping two of them would still compile but would
      // bind the wrong views.
      return new BleTdOnlineDeviceMenuFragmentBinding((ConstraintLayout) rootView, actionBarShadow,
          cardViewAdditionalFeatures, cardViewAdditionalSettings, cardViewData,
          cardViewGpsTrackerSettings, cardViewSettings, cardViewTarirovka, cardViewWithVbatAndRssi,
          binding_containerActionbar, binding_containerProgressBar, guideline10, guideline90,
          ivBattery, ivCnt, ivGpsTrackerSettings, ivMac, ivMac1, ivRecountLitres, ivSignalLevel,
          ivTemperature, linearFirst, linearSecond, linearThird, tvAdditionSettingsTitle,
          tvAdditionalFeaturesTitle, tvDataTitle, tvFirmwareVersion, tvGpsTrackerSettingsTitle,
          tvRssiData, tvSettingsTitle, tvTarirovkaTitle);
    }
    // Turns the numeric id left by the break into its resource name so the message is readable;
    // this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, so a caller that handles a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
