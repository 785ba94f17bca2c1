/*
 * Binds the card_i5_window_mode_expandable layout to typed fields: a CardView root with eight
 * RadioButtons, a RadioGroup, a NestedScrollView and a title TextView below it. inflate builds the
 * tree and passes its root to bind, which looks up eleven ids in alphabetical order and fails with
 * a NullPointerException on the first one absent. Every lookup starts from the card root, so each
 * view is found wherever it sits below the card. The binding keeps no selection state of its own;
 * which button is checked is read from the views themselves.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class CardI5WindowModeExpandableBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioButton rbAngle;

  @NonNull
  public final RadioButton rbAverageLevelTd;

  @NonNull
  public final RadioButton rbHumidity;

  @NonNull
  public final RadioButton rbLight;

  @NonNull
  public final RadioButton rbOff;

  @NonNull
  public final RadioButton rbSensorLevel;

  @NonNull
  public final RadioButton rbSumLevelTd;

  @NonNull
  public final RadioButton rbTemperature;

  /**
   * The group is held alongside the buttons; whether each button sits inside it is decided by the
   * layout, not by this class.
   */
  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final NestedScrollView svExpandable;

  @NonNull
  public final TextView tvWindowMode;

  private CardI5WindowModeExpandableBinding(@NonNull CardView rootView,
      @NonNull RadioButton rbAngle, @NonNull RadioButton rbAverageLevelTd,
      @NonNull RadioButton rbHumidity, @NonNull RadioButton rbLight, @NonNull RadioButton rbOff,
      @NonNull RadioButton rbSensorLevel, @NonNull RadioButton rbSumLevelTd,
      @NonNull RadioButton rbTemperature, @NonNull RadioGroup rg,
      @NonNull NestedScrollView svExpandable, @NonNull TextView tvWindowMode) {
    this.rootView = rootView;
    this.rbAngle = rbAngle;
    this.rbAverageLevelTd = rbAverageLevelTd;
    this.rbHumidity = rbHumidity;
    this.rbLight = rbLight;
    this.rbOff = rbOff;
    this.rbSensorLevel = rbSensorLevel;
    this.rbSumLevelTd = rbSumLevelTd;
    this.rbTemperature = rbTemperature;
    this.rg = rg;
    this.svExpandable = svExpandable;
    this.tvWindowMode = tvWindowMode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardI5WindowModeExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, so the card is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardI5WindowModeExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the card, not the parent, is what bind receives; addView
    // then attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.card_i5_window_mode_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardI5WindowModeExpandableBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so with rb_angle present and rb_off absent, id is R.id.rb_off
      // when the block is left, even if later ids such as rg are also absent.
      id = R.id.rb_angle;
      RadioButton rbAngle = ViewBindings.findChildViewById(rootView, id);
      if (rbAngle == null) {
        break missingId;
      }

      id = R.id.rb_average_level_td;
      RadioButton rbAverageLevelTd = ViewBindings.findChildViewById(rootView, id);
      if (rbAverageLevelTd == null) {
        break missingId;
      }

      id = R.id.rb_humidity;
      RadioButton rbHumidity = ViewBindings.findChildViewById(rootView, id);
      if (rbHumidity == null) {
        break missingId;
      }

      id = R.id.rb_light;
      RadioButton rbLight = ViewBindings.findChildViewById(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      id = R.id.rb_off;
      RadioButton rbOff = ViewBindings.findChildViewById(rootView, id);
      if (rbOff == null) {
        break missingId;
      }

      id = R.id.rb_sensor_level;
      RadioButton rbSensorLevel = ViewBindings.findChildViewById(rootView, id);
      if (rbSensorLevel == null) {
        break missingId;
      }

      id = R.id.rb_sum_level_td;
      RadioButton rbSumLevelTd = ViewBindings.findChildViewById(rootView, id);
      if (rbSumLevelTd == null) {
        break missingId;
      }

      id = R.id.rb_temperature;
      RadioButton rbTemperature = ViewBindings.findChildViewById(rootView, id);
      if (rbTemperature == null) {
        break missingId;
      }

      // The group is looked up after all eight buttons, so its own absence is only reported when
      // every button was found.
      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      // The scroll view is found by its own id like every other field.
      id = R.id.sv_expandable;
      NestedScrollView svExpandable = ViewBindings.findChildViewById(rootView, id);
      if (svExpandable == null) {
        break missingId;
      }

      id = R.id.tv_window_mode;
      TextView tvWindowMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowMode == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the root to be a CardView
      // and fails with ClassCastException otherwise.
      return new CardI5WindowModeExpandableBinding((CardView) rootView, rbAngle, rbAverageLevelTd,
          rbHumidity, rbLight, rbOff, rbSensorLevel, rbSumLevelTd, rbTemperature, rg, svExpandable,
          tvWindowMode);
    }
    // id here is whichever lookup broke out of the block, never a later one, because assignment
    // stops at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
