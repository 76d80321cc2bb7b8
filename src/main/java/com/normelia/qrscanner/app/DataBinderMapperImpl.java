/*
 * Turns an Android layout resource id plus its inflated root view into the data-binding object for
 * that layout. The static layoutIds table maps each R.layout id to a local index from 1 to 58.
 * getDataBinder looks up that index, checks that the root view's tag is exactly "layout/<layout
 * name>_0", and constructs the binding class chosen for that index from the component and view. A
 * layout id missing from the table yields null; a known layout whose view has no tag, or a
 * different tag, throws. The other lookup methods return null or 0, and collectDependencies names
 * the base-adapters mapper from the androidx data binding library as the one mapper this one
 * depends on.
 */
package com.normelia.qrscanner.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.EditTextBindingImpl;
import databinding.BarcodeBinding;
import app.databinding.TabPagerBindingImpl;
import app.databinding.CategoryListBinding;
import app.databinding.ColorPickerBindingImpl;
import app.databinding.ComposeMessageBinding;
import app.databinding.FragmentCreateQrCodeEmailBindingImpl;
import app.databinding.FragmentCreateQrCodeMecardBindingImpl;
import app.databinding.FragmentCreateQrCodeTextBindingImpl;
import app.databinding.FragmentCreateQrCodeUrlBindingImpl;
import app.databinding.FragmentCreateQrCodePhoneBindingImpl;
import app.databinding.FragmentCreateDataMatrixBindingImpl;
import app.databinding.DeleteQrBinding;
import databinding.EditDesignBinding;
import app.databinding.EventFormBindingImpl;
import databinding.ExportHistoryBinding;
import app.databinding.CustomToolbarSaveShareBinding;
import app.databinding.HistoryBindingImpl;
import app.databinding.HistoryListBindingImpl;
import app.databinding.InputRowBindingImpl;
import databinding.ItemCreateQrBinding;
import app.databinding.LocationBindingImpl;
import databinding.MainActivityBinding;
import app.databinding.MainContentBindingImpl;
import app.databinding.MainTabsBindingImpl;
import app.databinding.NetworkFormBindingImpl;
import app.databinding.FragmentCreateQrCodeLineBindingImpl;
import app.databinding.CustomToolbarScanBindingImpl;
import app.databinding.PremiumBinding;
import app.databinding.PremiumDialogBinding;
import app.databinding.QrActionsBindingImpl;
import app.databinding.QrResultBinding;
import app.databinding.RecyclerBindingImpl;
import app.databinding.FragmentCreateEan13BindingImpl;
import app.databinding.ScannerBindingImpl;
import app.databinding.SearchEngineSettingsBindingImpl;
import app.databinding.CustomToolbarBindingImpl;
import app.databinding.FragmentSettingsBindingImpl;
import app.databinding.ShapeListBindingImpl;
import app.databinding.SongInfoBindingImpl;
import databinding.TextBinding;
import app.databinding.TextInputBindingImpl;
import app.databinding.FragmentCreateCodabarBindingImpl;
import app.databinding.FragmentCreateCode93BindingImpl;
import app.databinding.FragmentCreateUpcEBindingImpl;
import app.databinding.TextInputFormBinding;
import app.databinding.FragmentCreateCode39BindingImpl;
import app.databinding.TitleBarBinding;
import app.databinding.TitleBindingImpl;
import app.databinding.CustomToolbarHistoryBindingImpl;
import app.databinding.UrlInputBindingImpl;
import app.databinding.FragmentCreateQrCodeSocialBindingImpl;
import databinding.VcardBinding;
import app.databinding.ViberInputBindingImpl;
import app.databinding.WebPageBinding;
import app.databinding.WhatsAppInputBindingImpl;

/**
 * Every method reads the static layoutIds table and keeps no per-instance state, so any number of
 * instances behave the same. The class is the only link between the integers in the table and the
 * switch cases in getDataBinder: a local index must appear in both places for a layout to get a
 * binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Resource ids are large, scattered ints, so this table squeezes them into the small indices
   * 1..58 that the switch statements use. The initial capacity of 58 matches the number of entries
   * put below. SparseIntArray.get returns 0 for a key it does not hold, which is why 0 is kept
   * free to mean "not one of these layouts" and why the numbering starts at 1. The field is
   * public, static and mutable, so a put from anywhere else would change what getDataBinder sees.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(58);

  static {
    // Each number put here must equal a case label in getDataBinder, and that case must test the
    // tag formed from the same layout name. For example, fragment_create_ean_8 is put as 29, and
    // case 29 accepts only the tag "layout/fragment_create_ean_8_0". Renumbering an entry without
    // moving its case makes that layout fail the tag check or build the wrong binding class. The
    // indices follow the alphabetical order of the layout names.
    layoutIds.put(R.layout.activity_barcode_new_nui, 1);
    layoutIds.put(R.layout.activity_choose_search_engine, 2);
    layoutIds.put(R.layout.activity_create_barcode, 3);
    layoutIds.put(R.layout.activity_edit_design, 4);
    layoutIds.put(R.layout.activity_export_history, 5);
    layoutIds.put(R.layout.activity_main, 6);
    layoutIds.put(R.layout.custom_toolbar, 7);
    layoutIds.put(R.layout.custom_toolbar_create_barcode, 8);
    layoutIds.put(R.layout.custom_toolbar_history, 9);
    layoutIds.put(R.layout.custom_toolbar_qr_result, 10);
    layoutIds.put(R.layout.custom_toolbar_save_share, 11);
    layoutIds.put(R.layout.custom_toolbar_scan, 12);
    layoutIds.put(R.layout.custom_toolbar_setting, 13);
    layoutIds.put(R.layout.custom_toolbar_without_create, 14);
    layoutIds.put(R.layout.dialog_premium, 15);
    layoutIds.put(R.layout.fragment_barcode, 16);
    layoutIds.put(R.layout.fragment_barcode_history, 17);
    layoutIds.put(R.layout.fragment_barcode_history_list, 18);
    layoutIds.put(R.layout.fragment_color, 19);
    layoutIds.put(R.layout.fragment_create_aztec, 20);
    // Indices 21 and 22 are separate layouts with separate bindings: the list screen gets
    // RecyclerBindingImpl and the tab screen gets MainTabsBindingImpl.
    layoutIds.put(R.layout.fragment_create_barcode_new, 21);
    layoutIds.put(R.layout.fragment_create_barcode_tabs, 22);
    layoutIds.put(R.layout.fragment_create_codabar, 23);
    layoutIds.put(R.layout.fragment_create_code_128, 24);
    layoutIds.put(R.layout.fragment_create_code_39, 25);
    layoutIds.put(R.layout.fragment_create_code_93, 26);
    layoutIds.put(R.layout.fragment_create_data_matrix, 27);
    layoutIds.put(R.layout.fragment_create_ean_13, 28);
    layoutIds.put(R.layout.fragment_create_ean_8, 29);
    layoutIds.put(R.layout.fragment_create_itf_14, 30);
    layoutIds.put(R.layout.fragment_create_pdf417, 31);
    layoutIds.put(R.layout.fragment_create_qr_code_email, 32);
    layoutIds.put(R.layout.fragment_create_qr_code_line, 33);
    layoutIds.put(R.layout.fragment_create_qr_code_location, 34);
    layoutIds.put(R.layout.fragment_create_qr_code_mecard, 35);
    layoutIds.put(R.layout.fragment_create_qr_code_phone, 36);
    layoutIds.put(R.layout.fragment_create_qr_code_sms, 37);
    layoutIds.put(R.layout.fragment_create_qr_code_social, 38);
    layoutIds.put(R.layout.fragment_create_qr_code_spotify, 39);
    layoutIds.put(R.layout.fragment_create_qr_code_text, 40);
    layoutIds.put(R.layout.fragment_create_qr_code_url, 41);
    layoutIds.put(R.layout.fragment_create_qr_code_vcard, 42);
    layoutIds.put(R.layout.fragment_create_qr_code_vevent, 43);
    layoutIds.put(R.layout.fragment_create_qr_code_viber, 44);
    layoutIds.put(R.layout.fragment_create_qr_code_whatsapp, 45);
    layoutIds.put(R.layout.fragment_create_qr_code_wifi, 46);
    layoutIds.put(R.layout.fragment_create_qr_code_youtube, 47);
    layoutIds.put(R.layout.fragment_create_upc_a, 48);
    layoutIds.put(R.layout.fragment_create_upc_e, 49);
    layoutIds.put(R.layout.fragment_dialog_folder_history_layout, 50);
    layoutIds.put(R.layout.fragment_hot, 51);
    layoutIds.put(R.layout.fragment_pro2, 52);
    // Index 53 is the last entry handled by the second switch that builds a scanner binding;
    // indices 51 to 58 are all handled there, not in the first switch.
    layoutIds.put(R.layout.fragment_scan_bar_code_with_ml_kit, 53);
    layoutIds.put(R.layout.fragment_settings, 54);
    layoutIds.put(R.layout.fragment_shape, 55);
    layoutIds.put(R.layout.fragment_web_view, 56);
    layoutIds.put(R.layout.item_create_qr, 57);
    // The last entry holds 58, the highest local index, which is also the highest case label in
    // getDataBinder.
    layoutIds.put(R.layout.text, 58);
  }

  /**
   * Builds a new list on each call, so a caller may change the returned list without affecting
   * later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 fits the one mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The added mapper comes from the androidx data binding library's baseAdapters package, not
    // from this app.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a binding only when both checks pass: the layout id is in layoutIds, and the view's
   * tag equals the expected string for that layout. For a layout id not in the table it returns
   * null without reading the tag. For a listed layout with a wrong tag or no tag it throws instead
   * of returning null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put into the table gives 0 here, which skips the whole body and
    // reaches the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive values come from the table, so this test separates listed layouts from
    // unlisted ones.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared as a plain Object. Because the string literal's equals
      // is called with the tag as its argument, a tag that is not a String is simply unequal and
      // goes to the IllegalArgumentException below.
      final Object tag = view.getTag();
      // A missing tag fails here, before any case is chosen, with a RuntimeException. A tag that
      // is present but wrong fails inside its case with an IllegalArgumentException that names the
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch covers indices 1 to 50 and has no default. Each of its cases either returns or
      // throws, so no case runs into the next, and only indices above 50 get past it.
      switch(localizedLayoutId) {
        case  1: {
          // Traced example: activity_barcode_new_nui is put as 1, so its view must carry the tag
          // "layout/activity_barcode_new_nui_0". With that tag the method returns a new
          // QrResultBinding; with any other tag it throws at the next statement.
          if ("layout/activity_barcode_new_nui_0".equals(tag)) {
            return new QrResultBinding(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows whatever object
          // was found as the tag.
          throw new IllegalArgumentException("The tag for activity_barcode_new_nui is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_choose_search_engine_0".equals(tag)) {
            return new SearchEngineSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_search_engine is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_create_barcode_0".equals(tag)) {
            // The binding class chosen for an index need not share the layout's name; the mapping
            // is fixed only by this case body.
            return new MainContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_barcode is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_edit_design_0".equals(tag)) {
            return new EditDesignBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_design is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_export_history_0".equals(tag)) {
            return new ExportHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_export_history is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/custom_toolbar_0".equals(tag)) {
            return new CustomToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_toolbar is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/custom_toolbar_create_barcode_0".equals(tag)) {
            return new QrActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_toolbar_create_barcode is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/custom_toolbar_history_0".equals(tag)) {
            return new CustomToolbarHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_toolbar_history is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/custom_toolbar_qr_result_0".equals(tag)) {
            // Index 10 builds DeleteQrBinding for the custom_toolbar_qr_result layout; the tag
            // test still uses the layout name.
            return new DeleteQrBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_toolbar_qr_result is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/custom_toolbar_save_share_0".equals(tag)) {
            return new CustomToolbarSaveShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_toolbar_save_share is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/custom_toolbar_scan_0".equals(tag)) {
            return new CustomToolbarScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_toolbar_scan is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/custom_toolbar_setting_0".equals(tag)) {
            // Indices 13 and 14 are two different toolbar layouts and build two different classes,
            // TitleBindingImpl and TitleBarBinding.
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_toolbar_setting is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/custom_toolbar_without_create_0".equals(tag)) {
            return new TitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_toolbar_without_create is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/dialog_premium_0".equals(tag)) {
            return new PremiumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_premium is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_barcode_0".equals(tag)) {
            return new BarcodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_barcode_history_0".equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_history is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_barcode_history_list_0".equals(tag)) {
            return new HistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_history_list is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_color_0".equals(tag)) {
            return new ColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_color is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_create_aztec_0".equals(tag)) {
            // Index 20 is the first of three cases that build the same EditTextBindingImpl class;
            // indices 29 and 30 also build it, each after checking its own layout's tag.
            return new EditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_aztec is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_create_barcode_new_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_barcode_new is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_create_barcode_tabs_0".equals(tag)) {
            return new MainTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_barcode_tabs is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_create_codabar_0".equals(tag)) {
            return new FragmentCreateCodabarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_codabar is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_create_code_128_0".equals(tag)) {
            // Index 24 builds TextInputFormBinding, while index 31 builds a different class,
            // TextInputBindingImpl.
            return new TextInputFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_code_128 is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_create_code_39_0".equals(tag)) {
            return new FragmentCreateCode39BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_code_39 is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_create_code_93_0".equals(tag)) {
            return new FragmentCreateCode93BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_code_93 is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_create_data_matrix_0".equals(tag)) {
            return new FragmentCreateDataMatrixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_data_matrix is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_create_ean_13_0".equals(tag)) {
            return new FragmentCreateEan13BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_ean_13 is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_create_ean_8_0".equals(tag)) {
            // Same class as indices 20 and 30, but only a view tagged
            // "layout/fragment_create_ean_8_0" passes this case.
            return new EditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_ean_8 is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_create_itf_14_0".equals(tag)) {
            // Third layout that builds EditTextBindingImpl; a view tagged for index 20 or 29 would
            // still be rejected here.
            return new EditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_itf_14 is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_create_pdf417_0".equals(tag)) {
            return new TextInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_pdf417 is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_create_qr_code_email_0".equals(tag)) {
            return new FragmentCreateQrCodeEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_email is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_create_qr_code_line_0".equals(tag)) {
            return new FragmentCreateQrCodeLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_line is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_create_qr_code_location_0".equals(tag)) {
            return new LocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_location is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_create_qr_code_mecard_0".equals(tag)) {
            return new FragmentCreateQrCodeMecardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_mecard is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_create_qr_code_phone_0".equals(tag)) {
            return new FragmentCreateQrCodePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_phone is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_create_qr_code_sms_0".equals(tag)) {
            // Index 37, the sms layout, builds ComposeMessageBinding.
            return new ComposeMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_sms is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_create_qr_code_social_0".equals(tag)) {
            return new FragmentCreateQrCodeSocialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_social is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_create_qr_code_spotify_0".equals(tag)) {
            return new SongInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_spotify is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_create_qr_code_text_0".equals(tag)) {
            return new FragmentCreateQrCodeTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_text is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_create_qr_code_url_0".equals(tag)) {
            return new FragmentCreateQrCodeUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_url is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/fragment_create_qr_code_vcard_0".equals(tag)) {
            // Index 42, the vcard layout, builds VcardBinding from the databinding package instead
            // of app.databinding.
            return new VcardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_vcard is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_create_qr_code_vevent_0".equals(tag)) {
            return new EventFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_vevent is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_create_qr_code_viber_0".equals(tag)) {
            return new ViberInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_viber is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_create_qr_code_whatsapp_0".equals(tag)) {
            return new WhatsAppInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_whatsapp is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragment_create_qr_code_wifi_0".equals(tag)) {
            return new NetworkFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_wifi is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_create_qr_code_youtube_0".equals(tag)) {
            // Index 47 builds UrlInputBindingImpl, while the url layout at index 41 builds its own
            // FragmentCreateQrCodeUrlBindingImpl.
            return new UrlInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_qr_code_youtube is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_create_upc_a_0".equals(tag)) {
            // Index 48 builds InputRowBindingImpl, while the neighboring upc_e layout at index 49
            // builds FragmentCreateUpcEBindingImpl.
            return new InputRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_upc_a is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_create_upc_e_0".equals(tag)) {
            return new FragmentCreateUpcEBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_upc_e is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/fragment_dialog_folder_history_layout_0".equals(tag)) {
            // Index 50 is the last case of the first switch; a tag failure here throws like all
            // the others above.
            return new HistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_folder_history_layout is invalid. Received: " + tag);
        }
      }
      // Reached only with an index of 51 or more, since each of 1 to 50 has already returned or
      // thrown. The check splits the dispatch into two switch statements without changing which
      // class any index builds.
      if(localizedLayoutId > 50) {
        // Covers 51 to 58, the rest of the table's values. An index above 58 cannot come from the
        // static entries and would match no case, falling through to null.
        switch(localizedLayoutId) {
          case  51: {
            if ("layout/fragment_hot_0".equals(tag)) {
              return new CategoryListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_hot is invalid. Received: " + tag);
          }
          case  52: {
            if ("layout/fragment_pro2_0".equals(tag)) {
              // Index 52 builds PremiumDialogBinding, a different class from PremiumBinding built
              // for dialog_premium at index 15.
              return new PremiumDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pro2 is invalid. Received: " + tag);
          }
          case  53: {
            if ("layout/fragment_scan_bar_code_with_ml_kit_0".equals(tag)) {
              // Index 53 is the scanner screen; its tag must be
              // "layout/fragment_scan_bar_code_with_ml_kit_0".
              return new ScannerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_scan_bar_code_with_ml_kit is invalid. Received: " + tag);
          }
          case  54: {
            if ("layout/fragment_settings_0".equals(tag)) {
              return new FragmentSettingsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
          }
          case  55: {
            if ("layout/fragment_shape_0".equals(tag)) {
              return new ShapeListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_shape is invalid. Received: " + tag);
          }
          case  56: {
            if ("layout/fragment_web_view_0".equals(tag)) {
              return new WebPageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
          }
          case  57: {
            if ("layout/item_create_qr_0".equals(tag)) {
              // Index 57 builds ItemCreateQrBinding from the databinding package, like indices 4,
              // 5, 6, 16, 42 and 58.
              return new ItemCreateQrBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_create_qr is invalid. Received: " + tag);
          }
          case  58: {
            // The layout named just "text" is matched by the tag "layout/text_0".
            if ("layout/text_0".equals(tag)) {
              return new TextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for text is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached only when the layout id is missing from layoutIds; every listed index has returned
    // or thrown by this point.
    return null;
  }

  // No layout here binds several root views; only the first view's tag is checked.
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before views[0] is read, so no index exception can occur here.
    if(views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload: a layout id not in the table gives 0 and
    // skips the tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only to reject a null one. Its value is never compared with an expected
      // string here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view overload uses for a view without a
        // tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for an unlisted layout id and for a listed one with a non-null tag alike. This
    // overload therefore never returns a binding; it can only return null or throw.
    return null;
  }

  // No view of this app is bound through DataBindingUtil.bind, which alone looks a layout up by its tag.
  @Override
  public final int getLayoutId(String tag) {
    // Every input, including the "layout/..._0" tags that getDataBinder accepts, maps to 0. That
    // is the same value layoutIds.get gives for an unknown key, so a caller cannot tell a known
    // tag from an unknown one.
    return 0;
  }

  // No layout declares a variable, so there is no BR id to name.
  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null for every id, in or out of range, so callers get no name for any id.
    return null;
  }
}
