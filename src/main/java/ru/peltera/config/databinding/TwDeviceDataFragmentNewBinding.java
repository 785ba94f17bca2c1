/*
 * Gives typed access to the views of the layout R.layout.tw_device_data_fragment_new, so callers
 * reach each child through a field instead of repeated id lookups. Control runs from inflate,
 * which builds the view tree, to bind, which finds every required child by id, wraps each included
 * sub-layout in its own binding class, and passes the results to the private constructor. The
 * result is either a binding with every field set, or a NullPointerException naming the first id
 * that could not be found. Instances share no state; each call builds a new binding over the views
 * it is given.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.peltera.config.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from; a newly inflated tree needs a new binding from inflate or bind.
 */
public final class TwDeviceDataFragmentNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root view to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cardViewRecountLitres;

  @NonNull
  public final CardView cardViewWithDeviceInfo;

  @NonNull
  public final CardView cardViewWithVbatAndRssi;

  /**
   * Holds a binding rather than a view: bind finds the view under container_actionbar and wraps it
   * with ViewActionbarBinding.bind, so the children of that included layout are reached through
   * this object's fields.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  /**
   * cvCnt and the seven ItemDeviceDataBinding fields after it are separate instances, each bound
   * to a different view, so the same child name inside two of them refers to two different
   * widgets.
   */
  @NonNull
  public final ItemDeviceDataBinding cvCnt;

  @NonNull
  public final ItemDeviceDataBinding cvEmpty;

  @NonNull
  public final ItemDeviceDataBinding cvMacAddress;

  @NonNull
  public final ItemDeviceDataBinding cvMode;

  @NonNull
  public final ItemDeviceDataBinding cvNetworkAddress;

  @NonNull
  public final ItemDeviceDataBinding cvTemperature;

  @NonNull
  public final ItemDeviceDataBinding cvTypeSmoothing;

  @NonNull
  public final ItemDeviceDataBinding cvVoltage;

  @NonNull
  public final MaterialCardView cvWithError;

  /**
   * Like the other binding-typed fields, this one wraps the view found under fuel_level_container
   * rather than holding that view directly.
   */
  @NonNull
  public final ViewTwLevelProgressContainerNewBinding fuelLevelContainer;

  /**
   * Both guidelines are mandatory lookups in bind, so a layout without either one makes bind
   * throw, even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivRecountLitres;

  @NonNull
  public final ImageView ivSignalLevel;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearThird;

  /**
   * Declared as plain View, so whatever view class the layout uses under top_shadow is accepted
   * without a cast failure.
   */
  @NonNull
  public final View topShadow;

  @NonNull
  public final TextView tvAbbreviation;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorTittle;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvLevelData;

  @NonNull
  public final TextView tvLevelTitle;

  /**
   * Declared as AppCompatTextView rather than TextView; the view under tv_recount_litres_title
   * must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvRecountLitresTitle;

  @NonNull
  public final TextView tvRssiData;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvVbatData;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has succeeded; parameters follow field order.
   */
  private TwDeviceDataFragmentNewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull CardView cardViewRecountLitres, @NonNull CardView cardViewWithDeviceInfo,
      @NonNull CardView cardViewWithVbatAndRssi, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull ItemDeviceDataBinding cvCnt,
      @NonNull ItemDeviceDataBinding cvEmpty, @NonNull ItemDeviceDataBinding cvMacAddress,
      @NonNull ItemDeviceDataBinding cvMode, @NonNull ItemDeviceDataBinding cvNetworkAddress,
      @NonNull ItemDeviceDataBinding cvTemperature, @NonNull ItemDeviceDataBinding cvTypeSmoothing,
      @NonNull ItemDeviceDataBinding cvVoltage, @NonNull MaterialCardView cvWithError,
      @NonNull ViewTwLevelProgressContainerNewBinding fuelLevelContainer,
      @NonNull Guideline guideline10, @NonNull Guideline guideline90, @NonNull ImageView ivBattery,
      @NonNull ImageView ivError, @NonNull ImageView ivRecountLitres,
      @NonNull ImageView ivSignalLevel, @NonNull LinearLayout lin,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearFour,
      @NonNull LinearLayout linearSecond, @NonNull LinearLayout linearThird,
      @NonNull View topShadow, @NonNull TextView tvAbbreviation, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvErrorDescription, @NonNull TextView tvErrorTittle,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvLevelData,
      @NonNull TextView tvLevelTitle, @NonNull AppCompatTextView tvRecountLitresTitle,
      @NonNull TextView tvRssiData, @NonNull TextView tvSerialNumber, @NonNull TextView tvVbatData) {
    // No null checks are needed here because bind has already stopped on any argument that would
    // be null.
    this.rootView = rootView;
    this.card = card;
    this.cardViewRecountLitres = cardViewRecountLitres;
    this.cardViewWithDeviceInfo = cardViewWithDeviceInfo;
    this.cardViewWithVbatAndRssi = cardViewWithVbatAndRssi;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.cvCnt = cvCnt;
    this.cvEmpty = cvEmpty;
    this.cvMacAddress = cvMacAddress;
    this.cvMode = cvMode;
    this.cvNetworkAddress = cvNetworkAddress;
    this.cvTemperature = cvTemperature;
    this.cvTypeSmoothing = cvTypeSmoothing;
    this.cvVoltage = cvVoltage;
    this.cvWithError = cvWithError;
    this.fuelLevelContainer = fuelLevelContainer;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.ivBattery = ivBattery;
    this.ivError = ivError;
    this.ivRecountLitres = ivRecountLitres;
    this.ivSignalLevel = ivSignalLevel;
    this.lin = lin;
    this.linearFirst = linearFirst;
    this.linearFour = linearFour;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.topShadow = topShadow;
    this.tvAbbreviation = tvAbbreviation;
    this.tvDeviceModel = tvDeviceModel;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorTittle = tvErrorTittle;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvLevelData = tvLevelData;
    this.tvLevelTitle = tvLevelTitle;
    this.tvRecountLitresTitle = tvRecountLitresTitle;
    this.tvRssiData = tvRssiData;
    this.tvSerialNumber = tvSerialNumber;
    this.tvVbatData = tvVbatData;
  }

  /**
   * Returns the outermost view of the inflated layout, which is the view to hand to whatever hosts
   * this screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout_* attributes on the layout's root element are
   * not resolved against any parent, and the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static TwDeviceDataFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null when attachToParent is true, or parent.addView throws
   * NullPointerException; with attachToParent false the parent may be null and only supplies
   * layout parameters.
   */
  @NonNull
  public static TwDeviceDataFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root; with true, LayoutInflater would return
    // the parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.tw_device_data_fragment_new, parent, false);
    // Attaching with addView after inflation gives the same end result as letting the inflater
    // attach, while still keeping hold of the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required view is missing the root has already been added
    // to the parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Works on a view that is already inflated; lookups go through ViewBindings.findChildViewById,
   * which searches the views below rootView, and the root is cast to ConstraintLayout only after
   * every child has been found.
   */
  @NonNull
  public static TwDeviceDataFragmentNewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view kept in 'id'.
    int id;
    // Lookups run in a fixed order, so only the first missing view is reported; for example, if
    // card is found but card_view_recount_litres is not, id holds R.id.card_view_recount_litres at
    // the break, and the later ids are never tried.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_view_recount_litres;
      CardView cardViewRecountLitres = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRecountLitres == null) {
        break missingId;
      }

      id = R.id.card_view_with_device_info;
      CardView cardViewWithDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWithDeviceInfo == null) {
        break missingId;
      }

      id = R.id.card_view_with_vbat_and_rssi;
      CardView cardViewWithVbatAndRssi = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWithVbatAndRssi == null) {
        break missingId;
      }

      // Each included layout is found as a plain View and then handed to its own bind, and any
      // exception thrown inside that nested call leaves this method directly, because it is not
      // one of the missingId checks.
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

      // The eight ItemDeviceDataBinding lookups from here to cv_voltage each call the same bind on
      // a different view, which produces the eight independent field instances.
      id = R.id.cv_cnt;
      View cvCnt = ViewBindings.findChildViewById(rootView, id);
      if (cvCnt == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvCnt = ItemDeviceDataBinding.bind(cvCnt);

      id = R.id.cv_empty;
      View cvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cvEmpty == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvEmpty = ItemDeviceDataBinding.bind(cvEmpty);

      id = R.id.cv_mac_address;
      View cvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvMacAddress == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvMacAddress = ItemDeviceDataBinding.bind(cvMacAddress);

      id = R.id.cv_mode;
      View cvMode = ViewBindings.findChildViewById(rootView, id);
      if (cvMode == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvMode = ItemDeviceDataBinding.bind(cvMode);

      id = R.id.cv_network_address;
      View cvNetworkAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvNetworkAddress == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvNetworkAddress = ItemDeviceDataBinding.bind(cvNetworkAddress);

      id = R.id.cv_temperature;
      View cvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (cvTemperature == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvTemperature = ItemDeviceDataBinding.bind(cvTemperature);

      id = R.id.cv_type_smoothing;
      View cvTypeSmoothing = ViewBindings.findChildViewById(rootView, id);
      if (cvTypeSmoothing == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvTypeSmoothing = ItemDeviceDataBinding.bind(cvTypeSmoothing);

      id = R.id.cv_voltage;
      View cvVoltage = ViewBindings.findChildViewById(rootView, id);
      if (cvVoltage == null) {
        break missingId;
      }
      ItemDeviceDataBinding binding_cvVoltage = ItemDeviceDataBinding.bind(cvVoltage);

      id = R.id.cv_with_error;
      // findChildViewById returns whatever type the assignment asks for, so a view of another
      // class under cv_with_error fails here with ClassCastException rather than with the
      // missing-view message.
      MaterialCardView cvWithError = ViewBindings.findChildViewById(rootView, id);
      if (cvWithError == null) {
        break missingId;
      }

      id = R.id.fuel_level_container;
      View fuelLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelContainer == null) {
        break missingId;
      }
      ViewTwLevelProgressContainerNewBinding binding_fuelLevelContainer = ViewTwLevelProgressContainerNewBinding.bind(fuelLevelContainer);

      // Guideline lookups follow the same break-on-null rule as the visible views.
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

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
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

      // The LinearLayout lookups from lin to linear_third all require exactly that class under
      // their ids; a view of another class fails the assignment rather than the null check.
      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.linear_four;
      LinearLayout linearFour = ViewBindings.findChildViewById(rootView, id);
      if (linearFour == null) {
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

      // Typed as plain View, this lookup can fail only when the id is absent, never on the class
      // of the view.
      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tv_abbreviation;
      TextView tvAbbreviation = ViewBindings.findChildViewById(rootView, id);
      if (tvAbbreviation == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_error_description;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tv_error_tittle;
      TextView tvErrorTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTittle == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_level_data;
      TextView tvLevelData = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelData == null) {
        break missingId;
      }

      id = R.id.tv_level_title;
      TextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      // The only lookup that requires AppCompatTextView; a plain TextView under this id passes the
      // null check but fails the assignment with ClassCastException.
      id = R.id.tv_recount_litres_title;
      AppCompatTextView tvRecountLitresTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecountLitresTitle == null) {
        break missingId;
      }

      id = R.id.tv_rssi_data;
      TextView tvRssiData = ViewBindings.findChildViewById(rootView, id);
      if (tvRssiData == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means every required id was found.
      id = R.id.tv_vbat_data;
      TextView tvVbatData = ViewBindings.findChildViewById(rootView, id);
      if (tvVbatData == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; swapping two of the same type,
      // for example binding_cvMode and binding_cvVoltage, still compiles but stores each binding
      // in the other's field. A rootView that is not a ConstraintLayout fails here with
      // ClassCastException, after all lookups.
      return new TwDeviceDataFragmentNewBinding((ConstraintLayout) rootView, card,
          cardViewRecountLitres, cardViewWithDeviceInfo, cardViewWithVbatAndRssi,
          binding_containerActionbar, binding_containerProgressBar, binding_cvCnt, binding_cvEmpty,
          binding_cvMacAddress, binding_cvMode, binding_cvNetworkAddress, binding_cvTemperature,
          binding_cvTypeSmoothing, binding_cvVoltage, cvWithError, binding_fuelLevelContainer,
          guideline10, guideline90, ivBattery, ivError, ivRecountLitres, ivSignalLevel, lin,
          linearFirst, linearFour, linearSecond, linearThird, topShadow, tvAbbreviation,
          tvDeviceModel, tvErrorDescription, tvErrorTittle, tvFirmwareVersion, tvLevelData,
          tvLevelTitle, tvRecountLitresTitle, tvRssiData, tvSerialNumber, tvVbatData);
    }
    // Turns the numeric id into its resource name, such as "ru.peltera.config:id/cv_mode", so the
    // message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
