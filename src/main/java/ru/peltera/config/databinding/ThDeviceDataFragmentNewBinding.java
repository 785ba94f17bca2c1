/*
 * Binds the views of the th_device_data_fragment_new layout to typed public fields so callers
 * reach them without looking up IDs again. A caller either inflates the layout through an inflate
 * overload, which inflates and then passes the root to bind, or hands an already inflated root
 * straight to bind. bind looks up every required child by ID in a fixed order and wraps some
 * children in their own binding objects. It fails with a NullPointerException naming the first ID
 * it cannot find. Every field is final, so an instance reflects the view tree exactly as it was at
 * bind time.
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

public final class ThDeviceDataFragmentNewBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind, cast to ConstraintLayout. It is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a nested binding rather than a View. Its own fields reach the card's inner
   * views, and its root is the child with ID card_view_with_device_info.
   */
  @NonNull
  public final ItemDeviceInfoCardBinding cardViewWithDeviceInfo;

  @NonNull
  public final CardView cardViewWithVbatAndRssi;

  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  /**
   * All eight cv fields share ItemDeviceDataBinding, so each row exposes the same set of fields,
   * only bound to a different child ID.
   */
  @NonNull
  public final ItemDeviceDataBinding cvDataFormat;

  @NonNull
  public final ItemDeviceDataBinding cvDoorFirst;

  @NonNull
  public final ItemDeviceDataBinding cvDoorSecond;

  @NonNull
  public final ItemDeviceDataBinding cvHumidity;

  @NonNull
  public final ItemDeviceDataBinding cvLight;

  @NonNull
  public final ItemDeviceDataBinding cvMacAddress;

  @NonNull
  public final ItemDeviceDataBinding cvMagneticField;

  @NonNull
  public final ItemDeviceDataBinding cvTemperature;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivSignalLevel;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearFourth;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final View topShadow;

  @NonNull
  public final TextView tvRssiData;

  @NonNull
  public final TextView tvVbatData;

  /**
   * The constructor is private because it is reached only from bind, after every lookup has
   * returned non-null. The arguments are stored without checks or copies.
   */
  private ThDeviceDataFragmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemDeviceInfoCardBinding cardViewWithDeviceInfo,
      @NonNull CardView cardViewWithVbatAndRssi, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewProgressBarBinding containerProgressBar,
      @NonNull ItemDeviceDataBinding cvDataFormat, @NonNull ItemDeviceDataBinding cvDoorFirst,
      @NonNull ItemDeviceDataBinding cvDoorSecond, @NonNull ItemDeviceDataBinding cvHumidity,
      @NonNull ItemDeviceDataBinding cvLight, @NonNull ItemDeviceDataBinding cvMacAddress,
      @NonNull ItemDeviceDataBinding cvMagneticField, @NonNull ItemDeviceDataBinding cvTemperature,
      @NonNull Guideline guideline10, @NonNull Guideline guideline90, @NonNull ImageView ivBattery,
      @NonNull ImageView ivSignalLevel, @NonNull LinearLayout linearFirst,
      @NonNull LinearLayout linearFourth, @NonNull LinearLayout linearSecond,
      @NonNull LinearLayout linearThird, @NonNull View topShadow, @NonNull TextView tvRssiData,
      @NonNull TextView tvVbatData) {
    this.rootView = rootView;
    this.cardViewWithDeviceInfo = cardViewWithDeviceInfo;
    this.cardViewWithVbatAndRssi = cardViewWithVbatAndRssi;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.cvDataFormat = cvDataFormat;
    this.cvDoorFirst = cvDoorFirst;
    this.cvDoorSecond = cvDoorSecond;
    this.cvHumidity = cvHumidity;
    this.cvLight = cvLight;
    this.cvMacAddress = cvMacAddress;
    this.cvMagneticField = cvMagneticField;
    this.cvTemperature = cvTemperature;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.ivBattery = ivBattery;
    this.ivSignalLevel = ivSignalLevel;
    this.linearFirst = linearFirst;
    this.linearFourth = linearFourth;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.topShadow = topShadow;
    this.tvRssiData = tvRssiData;
    this.tvVbatData = tvVbatData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThDeviceDataFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThDeviceDataFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false, even when attachToParent is true.
    // LayoutInflater returns the parent instead of the new root when it attaches, and bind needs
    // the layout root. The parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.th_device_data_fragment_new, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise the addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThDeviceDataFragmentNewBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the ID of the first view that was not found.
    int id;
    missingId: {
      id = R.id.card_view_with_device_info;
      // Each lookup result is checked for null before it is used or wrapped, so a later step never
      // sees a missing view.
      View cardViewWithDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWithDeviceInfo == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found. The order of these checks
      // decides which ID the error names. For example, if both cv_light and tv_rssi_data are
      // absent, id still holds cv_light at the break, and only cv_light is reported.
      ItemDeviceInfoCardBinding binding_cardViewWithDeviceInfo = ItemDeviceInfoCardBinding.bind(cardViewWithDeviceInfo);

      id = R.id.card_view_with_vbat_and_rssi;
      CardView cardViewWithVbatAndRssi = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWithVbatAndRssi == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.cv_data_format;
      View cvDataFormat = ViewBindings.findChildViewById(rootView, id);
      if (cvDataFormat == null) {
        break missingId;
      }
      // The same pattern repeats for each cv row, and every row gets its own ItemDeviceDataBinding
      // instance.
      ItemDeviceDataBinding binding_cvDataFormat = ItemDeviceDataBinding.bind(cvDataFormat);

      id = R.id.cv_door_first;
      View cvDoorFirst = ViewBindings.findChildViewById(rootView, id);
      if (cvDoorFirst == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvDoorFirst = ItemDeviceDataBinding.bind(cvDoorFirst);

      id = R.id.cv_door_second;
      View cvDoorSecond = ViewBindings.findChildViewById(rootView, id);
      if (cvDoorSecond == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvDoorSecond = ItemDeviceDataBinding.bind(cvDoorSecond);

      id = R.id.cv_humidity;
      View cvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (cvHumidity == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvHumidity = ItemDeviceDataBinding.bind(cvHumidity);

      id = R.id.cv_light;
      View cvLight = ViewBindings.findChildViewById(rootView, id);
      if (cvLight == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvLight = ItemDeviceDataBinding.bind(cvLight);

      id = R.id.cv_mac_address;
      View cvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvMacAddress == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvMacAddress = ItemDeviceDataBinding.bind(cvMacAddress);

      id = R.id.cv_magnetic_field;
      View cvMagneticField = ViewBindings.findChildViewById(rootView, id);
      if (cvMagneticField == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvMagneticField = ItemDeviceDataBinding.bind(cvMagneticField);

      id = R.id.cv_temperature;
      View cvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (cvTemperature == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvTemperature = ItemDeviceDataBinding.bind(cvTemperature);

      // From here to the end, views are stored as found, with no nested binding around them.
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

      id = R.id.iv_signal_level;
      ImageView ivSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalLevel == null) {
        break missingId;
      }

      id = R.id.linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.linear_fourth;
      LinearLayout linearFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearFourth == null) {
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

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tv_rssi_data;
      TextView tvRssiData = ViewBindings.findChildViewById(rootView, id);
      if (tvRssiData == null) {
        break missingId;
      }

      id = R.id.tv_vbat_data;
      TextView tvVbatData = ViewBindings.findChildViewById(rootView, id);
      if (tvVbatData == null) {
        break missingId;
      }

      // This is reached only when no break fired, so every argument is non-null at this point.
      return new ThDeviceDataFragmentNewBinding((ConstraintLayout) rootView, binding_cardViewWithDeviceInfo,
          cardViewWithVbatAndRssi, binding_containerActionbar, binding_containerProgressBar,
          binding_cvDataFormat, binding_cvDoorFirst, binding_cvDoorSecond, binding_cvHumidity,
          binding_cvLight, binding_cvMacAddress, binding_cvMagneticField, binding_cvTemperature,
          guideline10, guideline90, ivBattery, ivSignalLevel, linearFirst, linearFourth,
          linearSecond, linearThird, topShadow, tvRssiData, tvVbatData);
    }
    // The integer ID is turned into its full resource name so the message points to the missing
    // view rather than to a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without tv_vbat_data ends in "Missing required view with ID:
    // ru.peltera.config:id/tv_vbat_data".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
