/*
 * Maps Android layout resource ids and root-view tags to binding classes for the data binding
 * runtime. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a small local index.
 * getDataBinder then switches on that index and picks the binding class by the exact string tag on
 * the view. getLayoutId goes the other way, from tag to layout id, through InnerLayoutIdLookup,
 * and convertBrIdToString turns variable ids into names through InnerBrLookup. Every table is
 * static, filled once when its class is loaded, and only read afterwards, while
 * collectDependencies hands back one further mapper from the base adapters library.
 */
package ru.peltera.config;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.peltera.config.databinding.ActivityFlsInfoBindingImpl;
import ru.peltera.config.databinding.AdditionalInformationFragmentBindingImpl;
import ru.peltera.config.databinding.EtInstallCardBindingImpl;
import ru.peltera.config.databinding.EtWithRecyclerExpandableInstallCardBindingImpl;
import ru.peltera.config.databinding.EtWithRecyclerInstallCard2BindingImpl;
import ru.peltera.config.databinding.EtWithRecyclerInstallCardBindingImpl;
import ru.peltera.config.databinding.FlsInfoItemFragmentBindingImpl;
import ru.peltera.config.databinding.FlsInfoItemFragmentBindingLandImpl;
import ru.peltera.config.databinding.FlsInfoRecyclerItemBindingImpl;
import ru.peltera.config.databinding.FuelLevelSensorInfoFragmentBindingImpl;
import ru.peltera.config.databinding.GpsTrackerInfoFragmentBindingImpl;
import ru.peltera.config.databinding.GpsTrackerInstallLocationFragmentBindingImpl;
import ru.peltera.config.databinding.GpsTrackerInstallLocationFragmentBindingLandImpl;
import ru.peltera.config.databinding.GpsTrackerModelAutoCompleteFragmentBindingImpl;
import ru.peltera.config.databinding.HelpFragmentBindingImpl;
import ru.peltera.config.databinding.PictureAdapterItemPhotoBindingImpl;
import ru.peltera.config.databinding.PictureAdapterItemTakePhotoBindingImpl;
import ru.peltera.config.databinding.TdBleLoggerFragmentLoadingDialogBindingImpl;
import ru.peltera.config.databinding.TdBleLoggerListItemBindingImpl;
import ru.peltera.config.databinding.TitleWithRecyclerInstallCardBindingImpl;
import ru.peltera.config.databinding.TransportInfoFragmentBindingImpl;

/**
 * The LAYOUT_ constants are local indices numbered 1 to 19, one per layout. They start at 1
 * because SparseIntArray.get returns 0 for a missing key, so 0 can mean "not a layout of this
 * mapper" in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYFLSINFO = 1;

  private static final int LAYOUT_ADDITIONALINFORMATIONFRAGMENT = 2;

  private static final int LAYOUT_ETINSTALLCARD = 3;

  private static final int LAYOUT_ETWITHRECYCLEREXPANDABLEINSTALLCARD = 4;

  private static final int LAYOUT_ETWITHRECYCLERINSTALLCARD = 5;

  private static final int LAYOUT_ETWITHRECYCLERINSTALLCARD2 = 6;

  private static final int LAYOUT_FLSINFOITEMFRAGMENT = 7;

  private static final int LAYOUT_FLSINFORECYCLERITEM = 8;

  private static final int LAYOUT_FUELLEVELSENSORINFOFRAGMENT = 9;

  private static final int LAYOUT_GPSTRACKERINFOFRAGMENT = 10;

  private static final int LAYOUT_GPSTRACKERINSTALLLOCATIONFRAGMENT = 11;

  private static final int LAYOUT_GPSTRACKERMODELAUTOCOMPLETEFRAGMENT = 12;

  private static final int LAYOUT_HELPFRAGMENT = 13;

  private static final int LAYOUT_PICTUREADAPTERITEMPHOTO = 14;

  private static final int LAYOUT_PICTUREADAPTERITEMTAKEPHOTO = 15;

  private static final int LAYOUT_TDBLELOGGERFRAGMENTLOADINGDIALOG = 16;

  private static final int LAYOUT_TDBLELOGGERLISTITEM = 17;

  private static final int LAYOUT_TITLEWITHRECYCLERINSTALLCARD = 18;

  private static final int LAYOUT_TRANSPORTINFOFRAGMENT = 19;

  /**
   * The initial capacity of 19 matches the nineteen puts below, one per layout resource.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Keys are R.layout ids and values are the local indices above. The layouts that also have a
    // layout-land variant still get one entry each, because both variants share one resource id
    // and are told apart only by the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fls_info, LAYOUT_ACTIVITYFLSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.additional_information_fragment, LAYOUT_ADDITIONALINFORMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.et_install_card, LAYOUT_ETINSTALLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.et_with_recycler_expandable_install_card, LAYOUT_ETWITHRECYCLEREXPANDABLEINSTALLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.et_with_recycler_install_card, LAYOUT_ETWITHRECYCLERINSTALLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.et_with_recycler_install_card_2, LAYOUT_ETWITHRECYCLERINSTALLCARD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fls_info_item_fragment, LAYOUT_FLSINFOITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fls_info_recycler_item, LAYOUT_FLSINFORECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fuel_level_sensor_info_fragment, LAYOUT_FUELLEVELSENSORINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gps_tracker_info_fragment, LAYOUT_GPSTRACKERINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gps_tracker_install_location_fragment, LAYOUT_GPSTRACKERINSTALLLOCATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gps_tracker_model_auto_complete_fragment, LAYOUT_GPSTRACKERMODELAUTOCOMPLETEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_fragment, LAYOUT_HELPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picture_adapter_item_photo, LAYOUT_PICTUREADAPTERITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picture_adapter_item_take_photo, LAYOUT_PICTUREADAPTERITEMTAKEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.td_ble_logger_fragment_loading_dialog, LAYOUT_TDBLELOGGERFRAGMENTLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.td_ble_logger_list_item, LAYOUT_TDBLELOGGERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_with_recycler_install_card, LAYOUT_TITLEWITHRECYCLERINSTALLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transport_info_fragment, LAYOUT_TRANSPORTINFOFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table yields 0, which fails the check below and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view names the layout file variant that was inflated, so the code can
      // tell a landscape inflation from a default one under the same layout id.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view has no tag at all is treated as an error here rather than
        // returning null, so callers get an exception instead of a missing binding.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only its own tag strings, compared with equals. Any other tag under a
        // known layout id throws IllegalArgumentException with the received tag in the message.
        case  LAYOUT_ACTIVITYFLSINFO: {
          if ("layout/activity_fls_info_0".equals(tag)) {
            return new ActivityFlsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fls_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDITIONALINFORMATIONFRAGMENT: {
          if ("layout/additional_information_fragment_0".equals(tag)) {
            return new AdditionalInformationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for additional_information_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ETINSTALLCARD: {
          if ("layout/et_install_card_0".equals(tag)) {
            return new EtInstallCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for et_install_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ETWITHRECYCLEREXPANDABLEINSTALLCARD: {
          if ("layout/et_with_recycler_expandable_install_card_0".equals(tag)) {
            return new EtWithRecyclerExpandableInstallCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for et_with_recycler_expandable_install_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ETWITHRECYCLERINSTALLCARD: {
          if ("layout/et_with_recycler_install_card_0".equals(tag)) {
            return new EtWithRecyclerInstallCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for et_with_recycler_install_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ETWITHRECYCLERINSTALLCARD2: {
          if ("layout/et_with_recycler_install_card_2_0".equals(tag)) {
            return new EtWithRecyclerInstallCard2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for et_with_recycler_install_card_2 is invalid. Received: " + tag);
        }
        // This layout has two variants, so two tags are accepted. For example, the tag
        // "layout-land/fls_info_item_fragment_0" builds FlsInfoItemFragmentBindingLandImpl and
        // "layout/fls_info_item_fragment_0" builds FlsInfoItemFragmentBindingImpl. The order of
        // the two checks does not change the result, since a tag can equal only one of them.
        case  LAYOUT_FLSINFOITEMFRAGMENT: {
          if ("layout-land/fls_info_item_fragment_0".equals(tag)) {
            return new FlsInfoItemFragmentBindingLandImpl(component, view);
          }
          if ("layout/fls_info_item_fragment_0".equals(tag)) {
            return new FlsInfoItemFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fls_info_item_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FLSINFORECYCLERITEM: {
          if ("layout/fls_info_recycler_item_0".equals(tag)) {
            return new FlsInfoRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fls_info_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FUELLEVELSENSORINFOFRAGMENT: {
          if ("layout/fuel_level_sensor_info_fragment_0".equals(tag)) {
            return new FuelLevelSensorInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fuel_level_sensor_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GPSTRACKERINFOFRAGMENT: {
          if ("layout/gps_tracker_info_fragment_0".equals(tag)) {
            return new GpsTrackerInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gps_tracker_info_fragment is invalid. Received: " + tag);
        }
        // Same two-variant pattern as fls_info_item_fragment, with the default tag checked first.
        // The landscape tag selects GpsTrackerInstallLocationFragmentBindingLandImpl.
        case  LAYOUT_GPSTRACKERINSTALLLOCATIONFRAGMENT: {
          if ("layout/gps_tracker_install_location_fragment_0".equals(tag)) {
            return new GpsTrackerInstallLocationFragmentBindingImpl(component, view);
          }
          if ("layout-land/gps_tracker_install_location_fragment_0".equals(tag)) {
            return new GpsTrackerInstallLocationFragmentBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gps_tracker_install_location_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GPSTRACKERMODELAUTOCOMPLETEFRAGMENT: {
          if ("layout/gps_tracker_model_auto_complete_fragment_0".equals(tag)) {
            return new GpsTrackerModelAutoCompleteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gps_tracker_model_auto_complete_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPFRAGMENT: {
          if ("layout/help_fragment_0".equals(tag)) {
            return new HelpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PICTUREADAPTERITEMPHOTO: {
          if ("layout/picture_adapter_item_photo_0".equals(tag)) {
            return new PictureAdapterItemPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for picture_adapter_item_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_PICTUREADAPTERITEMTAKEPHOTO: {
          if ("layout/picture_adapter_item_take_photo_0".equals(tag)) {
            return new PictureAdapterItemTakePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for picture_adapter_item_take_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_TDBLELOGGERFRAGMENTLOADINGDIALOG: {
          if ("layout/td_ble_logger_fragment_loading_dialog_0".equals(tag)) {
            return new TdBleLoggerFragmentLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for td_ble_logger_fragment_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TDBLELOGGERLISTITEM: {
          if ("layout/td_ble_logger_list_item_0".equals(tag)) {
            return new TdBleLoggerListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for td_ble_logger_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEWITHRECYCLERINSTALLCARD: {
          if ("layout/title_with_recycler_install_card_0".equals(tag)) {
            return new TitleWithRecyclerInstallCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_with_recycler_install_card is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSPORTINFOFRAGMENT: {
          if ("layout/transport_info_fragment_0".equals(tag)) {
            return new TransportInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transport_info_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because each known case
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected, which is why the empty-array check above has to come first,
      // otherwise the index would be out of bounds.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/help_fragment_0" gives R.layout.help_fragment. Both
    // "layout/gps_tracker_install_location_fragment_0" and its layout-land counterpart give the
    // same R.layout.gps_tracker_install_location_fragment, so this lookup loses the variant. The
    // null check on the boxed Integer avoids an unboxing NullPointerException for unknown tags.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 5 yields null rather
    // than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added. The list is freshly built on each call, so
    // callers may change it without touching this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds ids 0 to 5 with their variable names in ascending order, "_all" at 0 and then data,
   * flsInfo, itemTakePhoto, recyclerItem and viewModel. The six entries match the initial
   * capacity.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "flsInfo");
      sKeys.put(3, "itemTakePhoto");
      sKeys.put(4, "recyclerItem");
      sKeys.put(5, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The 21 entries are the 19 layouts plus one extra tag each for the two layouts with a
     * layout-land variant. This lookup is keyed by the same tag strings that getDataBinder
     * compares against, so a tag added in one place has to be added in the other to keep
     * getLayoutId and getDataBinder consistent.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/activity_fls_info_0", R.layout.activity_fls_info);
      sKeys.put("layout/additional_information_fragment_0", R.layout.additional_information_fragment);
      sKeys.put("layout/et_install_card_0", R.layout.et_install_card);
      sKeys.put("layout/et_with_recycler_expandable_install_card_0", R.layout.et_with_recycler_expandable_install_card);
      sKeys.put("layout/et_with_recycler_install_card_0", R.layout.et_with_recycler_install_card);
      sKeys.put("layout/et_with_recycler_install_card_2_0", R.layout.et_with_recycler_install_card_2);
      sKeys.put("layout-land/fls_info_item_fragment_0", R.layout.fls_info_item_fragment);
      sKeys.put("layout/fls_info_item_fragment_0", R.layout.fls_info_item_fragment);
      sKeys.put("layout/fls_info_recycler_item_0", R.layout.fls_info_recycler_item);
      sKeys.put("layout/fuel_level_sensor_info_fragment_0", R.layout.fuel_level_sensor_info_fragment);
      sKeys.put("layout/gps_tracker_info_fragment_0", R.layout.gps_tracker_info_fragment);
      sKeys.put("layout/gps_tracker_install_location_fragment_0", R.layout.gps_tracker_install_location_fragment);
      sKeys.put("layout-land/gps_tracker_install_location_fragment_0", R.layout.gps_tracker_install_location_fragment);
      sKeys.put("layout/gps_tracker_model_auto_complete_fragment_0", R.layout.gps_tracker_model_auto_complete_fragment);
      sKeys.put("layout/help_fragment_0", R.layout.help_fragment);
      sKeys.put("layout/picture_adapter_item_photo_0", R.layout.picture_adapter_item_photo);
      sKeys.put("layout/picture_adapter_item_take_photo_0", R.layout.picture_adapter_item_take_photo);
      sKeys.put("layout/td_ble_logger_fragment_loading_dialog_0", R.layout.td_ble_logger_fragment_loading_dialog);
      sKeys.put("layout/td_ble_logger_list_item_0", R.layout.td_ble_logger_list_item);
      sKeys.put("layout/title_with_recycler_install_card_0", R.layout.title_with_recycler_install_card);
      sKeys.put("layout/transport_info_fragment_0", R.layout.transport_info_fragment);
    }
  }
}
