/*
 * Connects Java code to the views of the td_online_device_data_fragment layout so callers can use
 * typed fields instead of looking views up by id. Control enters through inflate or bind. Both
 * inflate overloads create the view tree and hand its root to bind. bind looks up every required
 * view under that root in a fixed order, wraps the two included containers in their own binding
 * objects, and passes everything to the private constructor. If any lookup returns null, bind
 * stops at that point and throws with the resource name of the missing id, so a returned instance
 * always has every field set.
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

import ru.peltera.config.R;

/**
 * Holds one reference per view with an id in the layout, plus the root. Every field is final and
 * is set once by the private constructor, so an instance cannot be rewired after bind returns. The
 * only way to get one is through bind or the inflate overloads that call it, and bind checks every
 * reference before the constructor runs.
 */
public final class TdOnlineDeviceDataFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. Typed as ConstraintLayout because bind casts the
   * view it receives to that type before calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarShadow;

  /**
   * Each CardView field from here down holds the card that bind found under the root with the
   * matching id. Because bind assigns each lookup to a variable typed CardView, a view of another
   * type at that id fails with a ClassCastException inside bind rather than surfacing later.
   */
  @NonNull
  public final CardView cardViewCnt;

  @NonNull
  public final CardView cardViewEighty;

  @NonNull
  public final CardView cardViewEmpty;

  @NonNull
  public final CardView cardViewFifty;

  @NonNull
  public final CardView cardViewFirst;

  @NonNull
  public final CardView cardViewFourth;

  @NonNull
  public final CardView cardViewRecountLitres;

  @NonNull
  public final CardView cardViewSecond;

  @NonNull
  public final CardView cardViewSeventy;

  @NonNull
  public final CardView cardViewSixty;

  @NonNull
  public final CardView cardViewSlaveDevices;

  @NonNull
  public final CardView cardViewTemperature;

  @NonNull
  public final CardView cardViewThird;

  @NonNull
  public final CardView cardViewWithDeviceInfo;

  @NonNull
  public final CardView cardViewWithMacAddress;

  @NonNull
  public final CardView cardViewWithVbatAndRssi;

  /**
   * A nested binding rather than a view. bind finds the view with id container_actionbar and
   * passes it to ViewActionbarBinding.bind, so views inside that included layout are reached
   * through this object and not through fields of this class.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Built the same way as containerActionbar, from the view with id container_progress_bar and
   * ViewProgressBarBinding.bind.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  /**
   * Guidelines have ids in the layout, so they get fields like the visible views even though they
   * are only positioning aids in a ConstraintLayout.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  /**
   * The ImageView fields from here to ivTimer are each found by bind under the root. Their
   * declaration order matches both the constructor parameters and the lookup order in bind.
   */
  @NonNull
  public final ImageView ivAngle;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivCnt;

  @NonNull
  public final ImageView ivGps;

  @NonNull
  public final ImageView ivGsm;

  @NonNull
  public final ImageView ivImei;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMac;

  @NonNull
  public final ImageView ivRecountLitres;

  @NonNull
  public final ImageView ivSignalLevel;

  @NonNull
  public final ImageView ivSlave;

  @NonNull
  public final ImageView ivSlaveArrow;

  @NonNull
  public final ImageView ivSpaceStation;

  @NonNull
  public final ImageView ivTdBle;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final ImageView ivTimer;

  /**
   * The LinearLayout fields are container rows found by id. Code that changes the visibility or
   * children of one of these affects everything the layout nests inside it.
   */
  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearGpsTrackerParamsFirst;

  @NonNull
  public final LinearLayout linearGpsTrackerParamsFourth;

  @NonNull
  public final LinearLayout linearGpsTrackerParamsSecond;

  @NonNull
  public final LinearLayout linearGpsTrackerParamsThird;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearThird;

  /**
   * The TextView fields from here down are filled from the matching ids. Most come in pairs, a
   * title and a data or value view, and the two must be written to separately.
   */
  @NonNull
  public final TextView tvAbbreviation;

  @NonNull
  public final TextView tvCntData;

  @NonNull
  public final TextView tvCntTitle;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvGpsTrackerParamsTitle;

  @NonNull
  public final TextView tvLevelData;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvMacData;

  @NonNull
  public final TextView tvMacTitle;

  @NonNull
  public final TextView tvParamsEighty;

  @NonNull
  public final TextView tvParamsEightyTitle;

  @NonNull
  public final TextView tvParamsFifty;

  @NonNull
  public final TextView tvParamsFiftyTitle;

  @NonNull
  public final TextView tvParamsFirst;

  @NonNull
  public final TextView tvParamsFirstTitle;

  @NonNull
  public final TextView tvParamsFour;

  @NonNull
  public final TextView tvParamsFourTitle;

  @NonNull
  public final TextView tvParamsSecond;

  @NonNull
  public final TextView tvParamsSecondTitle;

  @NonNull
  public final TextView tvParamsSeventy;

  @NonNull
  public final TextView tvParamsSeventyTitle;

  @NonNull
  public final TextView tvParamsSixty;

  @NonNull
  public final TextView tvParamsSixtyTitle;

  @NonNull
  public final TextView tvParamsThird;

  @NonNull
  public final TextView tvParamsThirdTitle;

  /**
   * The only text field declared as AppCompatTextView instead of TextView. The layout element at
   * tv_recount_litres_title must therefore be that class or a subclass, or the typed assignment in
   * bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvRecountLitresTitle;

  @NonNull
  public final TextView tvRssiData;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvSlaveTitle;

  @NonNull
  public final TextView tvTemperatureData;

  @NonNull
  public final TextView tvTemperatureTitle;

  /**
   * Private so that instances exist only after bind has checked every reference. The constructor
   * performs no checks of its own and copies each argument into the field of the same name.
   */
  private TdOnlineDeviceDataFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarShadow, @NonNull CardView cardViewCnt,
      @NonNull CardView cardViewEighty, @NonNull CardView cardViewEmpty,
      @NonNull CardView cardViewFifty, @NonNull CardView cardViewFirst,
      @NonNull CardView cardViewFourth, @NonNull CardView cardViewRecountLitres,
      @NonNull CardView cardViewSecond, @NonNull CardView cardViewSeventy,
      @NonNull CardView cardViewSixty, @NonNull CardView cardViewSlaveDevices,
      @NonNull CardView cardViewTemperature, @NonNull CardView cardViewThird,
      @NonNull CardView cardViewWithDeviceInfo, @NonNull CardView cardViewWithMacAddress,
      @NonNull CardView cardViewWithVbatAndRssi, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull Guideline guideline10,
      @NonNull Guideline guideline90, @NonNull ImageView ivAngle, @NonNull ImageView ivBattery,
      @NonNull ImageView ivCnt, @NonNull ImageView ivGps, @NonNull ImageView ivGsm,
      @NonNull ImageView ivImei, @NonNull ImageView ivLine, @NonNull ImageView ivLocation,
      @NonNull ImageView ivMac, @NonNull ImageView ivRecountLitres,
      @NonNull ImageView ivSignalLevel, @NonNull ImageView ivSlave,
      @NonNull ImageView ivSlaveArrow, @NonNull ImageView ivSpaceStation,
      @NonNull ImageView ivTdBle, @NonNull ImageView ivTemperature, @NonNull ImageView ivTimer,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearGpsTrackerParamsFirst,
      @NonNull LinearLayout linearGpsTrackerParamsFourth,
      @NonNull LinearLayout linearGpsTrackerParamsSecond,
      @NonNull LinearLayout linearGpsTrackerParamsThird, @NonNull LinearLayout linearSecond,
      @NonNull LinearLayout linearThird, @NonNull TextView tvAbbreviation,
      @NonNull TextView tvCntData, @NonNull TextView tvCntTitle, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvEmptyData, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvGpsTrackerParamsTitle, @NonNull TextView tvLevelData,
      @NonNull TextView tvLevelTitle, @NonNull TextView tvMacData, @NonNull TextView tvMacTitle,
      @NonNull TextView tvParamsEighty, @NonNull TextView tvParamsEightyTitle,
      @NonNull TextView tvParamsFifty, @NonNull TextView tvParamsFiftyTitle,
      @NonNull TextView tvParamsFirst, @NonNull TextView tvParamsFirstTitle,
      @NonNull TextView tvParamsFour, @NonNull TextView tvParamsFourTitle,
      @NonNull TextView tvParamsSecond, @NonNull TextView tvParamsSecondTitle,
      @NonNull TextView tvParamsSeventy, @NonNull TextView tvParamsSeventyTitle,
      @NonNull TextView tvParamsSixty, @NonNull TextView tvParamsSixtyTitle,
      @NonNull TextView tvParamsThird, @NonNull TextView tvParamsThirdTitle,
      @NonNull AppCompatTextView tvRecountLitresTitle, @NonNull TextView tvRssiData,
      @NonNull TextView tvSerialNumber, @NonNull TextView tvSlaveTitle,
      @NonNull TextView tvTemperatureData, @NonNull TextView tvTemperatureTitle) {
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.cardViewCnt = cardViewCnt;
    this.cardViewEighty = cardViewEighty;
    this.cardViewEmpty = cardViewEmpty;
    this.cardViewFifty = cardViewFifty;
    this.cardViewFirst = cardViewFirst;
    this.cardViewFourth = cardViewFourth;
    this.cardViewRecountLitres = cardViewRecountLitres;
    this.cardViewSecond = cardViewSecond;
    this.cardViewSeventy = cardViewSeventy;
    this.cardViewSixty = cardViewSixty;
    this.cardViewSlaveDevices = cardViewSlaveDevices;
    this.cardViewTemperature = cardViewTemperature;
    this.cardViewThird = cardViewThird;
    this.cardViewWithDeviceInfo = cardViewWithDeviceInfo;
    this.cardViewWithMacAddress = cardViewWithMacAddress;
    this.cardViewWithVbatAndRssi = cardViewWithVbatAndRssi;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.ivAngle = ivAngle;
    this.ivBattery = ivBattery;
    this.ivCnt = ivCnt;
    this.ivGps = ivGps;
    this.ivGsm = ivGsm;
    this.ivImei = ivImei;
    this.ivLine = ivLine;
    this.ivLocation = ivLocation;
    this.ivMac = ivMac;
    this.ivRecountLitres = ivRecountLitres;
    this.ivSignalLevel = ivSignalLevel;
    this.ivSlave = ivSlave;
    this.ivSlaveArrow = ivSlaveArrow;
    this.ivSpaceStation = ivSpaceStation;
    this.ivTdBle = ivTdBle;
    this.ivTemperature = ivTemperature;
    this.ivTimer = ivTimer;
    this.linearFirst = linearFirst;
    this.linearGpsTrackerParamsFirst = linearGpsTrackerParamsFirst;
    this.linearGpsTrackerParamsFourth = linearGpsTrackerParamsFourth;
    this.linearGpsTrackerParamsSecond = linearGpsTrackerParamsSecond;
    this.linearGpsTrackerParamsThird = linearGpsTrackerParamsThird;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.tvAbbreviation = tvAbbreviation;
    this.tvCntData = tvCntData;
    this.tvCntTitle = tvCntTitle;
    this.tvDeviceModel = tvDeviceModel;
    this.tvEmptyData = tvEmptyData;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvGpsTrackerParamsTitle = tvGpsTrackerParamsTitle;
    this.tvLevelData = tvLevelData;
    this.tvLevelTitle = tvLevelTitle;
    this.tvMacData = tvMacData;
    this.tvMacTitle = tvMacTitle;
    this.tvParamsEighty = tvParamsEighty;
    this.tvParamsEightyTitle = tvParamsEightyTitle;
    this.tvParamsFifty = tvParamsFifty;
    this.tvParamsFiftyTitle = tvParamsFiftyTitle;
    this.tvParamsFirst = tvParamsFirst;
    this.tvParamsFirstTitle = tvParamsFirstTitle;
    this.tvParamsFour = tvParamsFour;
    this.tvParamsFourTitle = tvParamsFourTitle;
    this.tvParamsSecond = tvParamsSecond;
    this.tvParamsSecondTitle = tvParamsSecondTitle;
    this.tvParamsSeventy = tvParamsSeventy;
    this.tvParamsSeventyTitle = tvParamsSeventyTitle;
    this.tvParamsSixty = tvParamsSixty;
    this.tvParamsSixtyTitle = tvParamsSixtyTitle;
    this.tvParamsThird = tvParamsThird;
    this.tvParamsThirdTitle = tvParamsThirdTitle;
    this.tvRecountLitresTitle = tvRecountLitresTitle;
    this.tvRssiData = tvRssiData;
    this.tvSerialNumber = tvSerialNumber;
    this.tvSlaveTitle = tvSlaveTitle;
    this.tvTemperatureData = tvTemperatureData;
    this.tvTemperatureTitle = tvTemperatureTitle;
  }

  /**
   * Returns the ConstraintLayout that bind received. When the binding came from inflate, this is
   * the top of the freshly inflated tree, and it is the view a caller adds to the screen or
   * returns as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout parameters
   * derived from a parent and must be placed in a container by the caller.
   */
  @NonNull
  public static TdOnlineDeviceDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it. When parent is given, it still supplies the layout parameters for the inflated root even
   * if the root is not attached.
   */
  @NonNull
  public static TdOnlineDeviceDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to LayoutInflater so that it returns the inflated root itself and not the
    // parent. bind must receive the layout's own root, because it casts that view to
    // ConstraintLayout and searches beneath it.
    View root = inflater.inflate(R.layout.td_online_device_data_fragment, parent, false);
    // Attaching is done here, separately from inflation, so the result of inflate stays the layout
    // root whether or not the caller asked for it to be added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups and null checks all happen in bind, so a layout that lacks a required id fails
    // here with a NullPointerException rather than returning a partial binding.
    return bind(root);
  }

  /**
   * Works on any view whose tree was inflated from this layout, not only one produced by inflate.
   * rootView must be a ConstraintLayout, or the final cast throws a ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public static TdOnlineDeviceDataFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each lookup sets id first and breaks out of this block on null, skipping the return. After
    // the block, id therefore still holds the first id that was not found. For example, if
    // card_view_cnt is absent, action_bar_shadow is found, id becomes R.id.card_view_cnt, the null
    // check breaks, and the message names card_view_cnt. Later ids are never looked up, so only
    // one missing view is reported per call.
    missingId: {
      // Setting id before the lookup, not after, is what lets the code after the block report the
      // failing id. A new lookup added to this block must follow the same order.
      id = R.id.action_bar_shadow;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants by
      // id. The result is cast to the declared variable type on assignment.
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShadow == null) {
        break missingId;
      }

      id = R.id.card_view_cnt;
      CardView cardViewCnt = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCnt == null) {
        break missingId;
      }

      id = R.id.card_view_eighty;
      CardView cardViewEighty = ViewBindings.findChildViewById(rootView, id);
      if (cardViewEighty == null) {
        break missingId;
      }

      id = R.id.card_view_empty;
      CardView cardViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cardViewEmpty == null) {
        break missingId;
      }

      id = R.id.card_view_fifty;
      CardView cardViewFifty = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFifty == null) {
        break missingId;
      }

      id = R.id.card_view_first;
      CardView cardViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFirst == null) {
        break missingId;
      }

      id = R.id.card_view_fourth;
      CardView cardViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFourth == null) {
        break missingId;
      }

      id = R.id.card_view_recount_litres;
      CardView cardViewRecountLitres = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRecountLitres == null) {
        break missingId;
      }

      id = R.id.card_view_second;
      CardView cardViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSecond == null) {
        break missingId;
      }

      id = R.id.card_view_seventy;
      CardView cardViewSeventy = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSeventy == null) {
        break missingId;
      }

      id = R.id.card_view_sixty;
      CardView cardViewSixty = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSixty == null) {
        break missingId;
      }

      id = R.id.card_view_slave_devices;
      CardView cardViewSlaveDevices = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSlaveDevices == null) {
        break missingId;
      }

      id = R.id.card_view_temperature;
      CardView cardViewTemperature = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTemperature == null) {
        break missingId;
      }

      id = R.id.card_view_third;
      CardView cardViewThird = ViewBindings.findChildViewById(rootView, id);
      if (cardViewThird == null) {
        break missingId;
      }

      id = R.id.card_view_with_device_info;
      CardView cardViewWithDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWithDeviceInfo == null) {
        break missingId;
      }

      id = R.id.card_view_with_mac_address;
      CardView cardViewWithMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWithMacAddress == null) {
        break missingId;
      }

      id = R.id.card_view_with_vbat_and_rssi;
      CardView cardViewWithVbatAndRssi = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWithVbatAndRssi == null) {
        break missingId;
      }

      // The included container is found as a plain View first. A null here breaks out like any
      // other lookup, before the nested bind is attempted.
      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The nested binding is created immediately, so any failure inside ViewActionbarBinding.bind
      // happens before the remaining lookups in this block.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      // Same pattern as the action bar container: find the included view, break on null, then
      // build its own binding from it.
      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      // The Guideline lookups are required like all the others. Removing either guideline from the
      // layout makes every bind call throw.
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

      // The image lookups follow field declaration order. That order only decides which id is
      // reported first when several are missing.
      id = R.id.iv_angle;
      ImageView ivAngle = ViewBindings.findChildViewById(rootView, id);
      if (ivAngle == null) {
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

      id = R.id.iv_gps;
      ImageView ivGps = ViewBindings.findChildViewById(rootView, id);
      if (ivGps == null) {
        break missingId;
      }

      id = R.id.iv_gsm;
      ImageView ivGsm = ViewBindings.findChildViewById(rootView, id);
      if (ivGsm == null) {
        break missingId;
      }

      id = R.id.iv_imei;
      ImageView ivImei = ViewBindings.findChildViewById(rootView, id);
      if (ivImei == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_mac;
      ImageView ivMac = ViewBindings.findChildViewById(rootView, id);
      if (ivMac == null) {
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

      id = R.id.iv_slave;
      ImageView ivSlave = ViewBindings.findChildViewById(rootView, id);
      if (ivSlave == null) {
        break missingId;
      }

      id = R.id.iv_slave_arrow;
      ImageView ivSlaveArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSlaveArrow == null) {
        break missingId;
      }

      id = R.id.iv_space_station;
      ImageView ivSpaceStation = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceStation == null) {
        break missingId;
      }

      id = R.id.iv_td_ble;
      ImageView ivTdBle = ViewBindings.findChildViewById(rootView, id);
      if (ivTdBle == null) {
        break missingId;
      }

      id = R.id.iv_temperature;
      ImageView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      // Container rows are required too. Hiding one at runtime is fine, but removing its id from
      // the layout file breaks bind.
      id = R.id.linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.linear_gps_tracker_params_first;
      LinearLayout linearGpsTrackerParamsFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearGpsTrackerParamsFirst == null) {
        break missingId;
      }

      id = R.id.linear_gps_tracker_params_fourth;
      LinearLayout linearGpsTrackerParamsFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearGpsTrackerParamsFourth == null) {
        break missingId;
      }

      id = R.id.linear_gps_tracker_params_second;
      LinearLayout linearGpsTrackerParamsSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearGpsTrackerParamsSecond == null) {
        break missingId;
      }

      id = R.id.linear_gps_tracker_params_third;
      LinearLayout linearGpsTrackerParamsThird = ViewBindings.findChildViewById(rootView, id);
      if (linearGpsTrackerParamsThird == null) {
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

      // From here the text views are looked up. Each one, including titles whose text never
      // changes, must exist in the layout because bind has no optional lookups.
      id = R.id.tv_abbreviation;
      TextView tvAbbreviation = ViewBindings.findChildViewById(rootView, id);
      if (tvAbbreviation == null) {
        break missingId;
      }

      id = R.id.tv_cnt_data;
      TextView tvCntData = ViewBindings.findChildViewById(rootView, id);
      if (tvCntData == null) {
        break missingId;
      }

      id = R.id.tv_cnt_title;
      TextView tvCntTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCntTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_gps_tracker_params_title;
      TextView tvGpsTrackerParamsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsTrackerParamsTitle == null) {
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

      id = R.id.tv_mac_data;
      TextView tvMacData = ViewBindings.findChildViewById(rootView, id);
      if (tvMacData == null) {
        break missingId;
      }

      id = R.id.tv_mac_title;
      TextView tvMacTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMacTitle == null) {
        break missingId;
      }

      id = R.id.tv_params_eighty;
      TextView tvParamsEighty = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsEighty == null) {
        break missingId;
      }

      id = R.id.tv_params_eighty_title;
      TextView tvParamsEightyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsEightyTitle == null) {
        break missingId;
      }

      id = R.id.tv_params_fifty;
      TextView tvParamsFifty = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsFifty == null) {
        break missingId;
      }

      id = R.id.tv_params_fifty_title;
      TextView tvParamsFiftyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsFiftyTitle == null) {
        break missingId;
      }

      id = R.id.tv_params_first;
      TextView tvParamsFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsFirst == null) {
        break missingId;
      }

      id = R.id.tv_params_first_title;
      TextView tvParamsFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_params_four;
      TextView tvParamsFour = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsFour == null) {
        break missingId;
      }

      id = R.id.tv_params_four_title;
      TextView tvParamsFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsFourTitle == null) {
        break missingId;
      }

      id = R.id.tv_params_second;
      TextView tvParamsSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsSecond == null) {
        break missingId;
      }

      id = R.id.tv_params_second_title;
      TextView tvParamsSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_params_seventy;
      TextView tvParamsSeventy = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsSeventy == null) {
        break missingId;
      }

      id = R.id.tv_params_seventy_title;
      TextView tvParamsSeventyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsSeventyTitle == null) {
        break missingId;
      }

      id = R.id.tv_params_sixty;
      TextView tvParamsSixty = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsSixty == null) {
        break missingId;
      }

      id = R.id.tv_params_sixty_title;
      TextView tvParamsSixtyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsSixtyTitle == null) {
        break missingId;
      }

      id = R.id.tv_params_third;
      TextView tvParamsThird = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsThird == null) {
        break missingId;
      }

      id = R.id.tv_params_third_title;
      TextView tvParamsThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsThirdTitle == null) {
        break missingId;
      }

      // The variable type here is AppCompatTextView, so the implicit cast on assignment is where a
      // mismatched element type is caught.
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

      id = R.id.tv_slave_title;
      TextView tvSlaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlaveTitle == null) {
        break missingId;
      }

      id = R.id.tv_temperature_data;
      TextView tvTemperatureData = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureData == null) {
        break missingId;
      }

      // Last lookup in the block. Reaching the return below means every required view was found,
      // so every constructor argument is non-null.
      id = R.id.tv_temperature_title;
      TextView tvTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureTitle == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, such as the CardView and TextView runs.
      // Swapping two of the same type still compiles but wires fields to the wrong views, so this
      // list must stay in the constructor's parameter order. The cast of rootView is the last
      // point at which bind can fail.
      return new TdOnlineDeviceDataFragmentBinding((ConstraintLayout) rootView, actionBarShadow,
          cardViewCnt, cardViewEighty, cardViewEmpty, cardViewFifty, cardViewFirst, cardViewFourth,
          cardViewRecountLitres, cardViewSecond, cardViewSeventy, cardViewSixty,
          cardViewSlaveDevices, cardViewTemperature, cardViewThird, cardViewWithDeviceInfo,
          cardViewWithMacAddress, cardViewWithVbatAndRssi, binding_containerActionbar,
          binding_containerProgressBar, guideline10, guideline90, ivAngle, ivBattery, ivCnt, ivGps,
          ivGsm, ivImei, ivLine, ivLocation, ivMac, ivRecountLitres, ivSignalLevel, ivSlave,
          ivSlaveArrow, ivSpaceStation, ivTdBle, ivTemperature, ivTimer, linearFirst,
          linearGpsTrackerParamsFirst, linearGpsTrackerParamsFourth, linearGpsTrackerParamsSecond,
          linearGpsTrackerParamsThird, linearSecond, linearThird, tvAbbreviation, tvCntData,
          tvCntTitle, tvDeviceModel, tvEmptyData, tvFirmwareVersion, tvGpsTrackerParamsTitle,
          tvLevelData, tvLevelTitle, tvMacData, tvMacTitle, tvParamsEighty, tvParamsEightyTitle,
          tvParamsFifty, tvParamsFiftyTitle, tvParamsFirst, tvParamsFirstTitle, tvParamsFour,
          tvParamsFourTitle, tvParamsSecond, tvParamsSecondTitle, tvParamsSeventy,
          tvParamsSeventyTitle, tvParamsSixty, tvParamsSixtyTitle, tvParamsThird,
          tvParamsThirdTitle, tvRecountLitresTitle, tvRssiData, tvSerialNumber, tvSlaveTitle,
          tvTemperatureData, tvTemperatureTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, for example one ending in id/card_view_cnt, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with missing fields. The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
