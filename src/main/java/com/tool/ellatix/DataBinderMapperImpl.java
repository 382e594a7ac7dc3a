/*
 * Picks which generated data binding class to construct for an inflated layout, and translates
 * between layout resource ids, root-view tags and binding-variable names. A layout resource id is
 * first turned into a small internal index through INTERNAL_LAYOUT_ID_LOOKUP. The switch in
 * getDataBinder then picks the binding class for that index. The view's root tag must equal the
 * "layout/<name>_0" string for that layout, or construction is refused. LayoutTagMap holds the
 * reverse mapping, from tag string back to resource id, for getLayoutId, and BrIdNames serves
 * convertBrIdToString. The lookup table, the switch and LayoutTagMap must list the same layouts: a
 * layout missing from the lookup or the switch gets a null binding, and a tag mismatch throws.
 */
package com.tool.ellatix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AccountInfoBinding;
import app.databinding.ActivityWithdrawBindingBase;
import app.databinding.AdBannerBinding;
import app.databinding.AssetsBinding;
import app.databinding.AssetsBindingImpl;
import app.databinding.BookCoverBaseBinding;
import app.databinding.BookEditBinding;
import app.databinding.BookEditBinding2;
import app.databinding.BooksBinding;
import app.databinding.BudgetAmountBinding;
import app.databinding.BudgetReportBinding;
import app.databinding.CalculatorBindingImpl;
import app.databinding.RefreshListBinding;
import app.databinding.CategoryEditBinding;
import app.databinding.CategorySettingBinding;
import app.databinding.ExchangeRateBindingImpl;
import app.databinding.FeedbackBinding;
import app.databinding.GroupCreateBinding;
import app.databinding.GroupMembersBinding;
import app.databinding.GroupSettingBinding;
import app.databinding.HistoryRecordBindingImpl;
import app.databinding.HomeBinding;
import app.databinding.HomeBinding2;
import app.databinding.InviteBinding;
import app.databinding.LoginBinding;
import app.databinding.LoginChooseBinding;
import app.databinding.MainBinding;
import app.databinding.SettingsBinding;
import app.databinding.ContentListBinding;
import app.databinding.PersonalInfoBaseBinding;
import app.databinding.EditAmountBaseBinding;
import app.databinding.PortraitDialogBinding;
import app.databinding.RecordBinding;
import app.databinding.ScratchCardBinding;
import app.databinding.SettingsBinding2;
import app.databinding.StatisticsBaseBinding;
import app.databinding.SplashBindingImpl;
import app.databinding.StatisticalBinding;
import app.databinding.StatisticsBindingImpl;
import app.databinding.VipPayBinding;
import app.databinding.VoiceBillBindingImpl;
import app.databinding.WalletBinding;
import app.databinding.WelfareBindingImpl;
import app.databinding.WelfareLoginBinding;
import app.databinding.WithdrawalSuccessBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, since every table is static and filled at class load, so any number of
 * instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal indices start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder treats 0 as "not a layout of this module". No layout may therefore be
   * given index 0. Indices 1 and 2 are the two activity_ layouts. All 45 indices follow the layout
   * file names in alphabetical order, which is also the order of the switch cases and of both
   * tables.
   */
  private static final int LAYOUT_ACTIVITYEXCHANGERATE = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  /**
   * Indices 3 to 7 are the assets_ layouts. The constants are only compared inside the switch, so
   * they must be distinct and positive, but their exact values carry no other meaning.
   */
  private static final int LAYOUT_ASSETSACTIVITYADDACCOUNT = 3;

  private static final int LAYOUT_ASSETSACTIVITYBOOKASSETS = 4;

  private static final int LAYOUT_ASSETSFRAGMENTASSETSBUDGET = 5;

  private static final int LAYOUT_ASSETSFRAGMENTBUDGETDETAILS = 6;

  private static final int LAYOUT_ASSETSFRAGMENTSETBUDGET = 7;

  /**
   * Indices 8 to 18 are the detail_ layouts, with activities first and fragments after them.
   */
  private static final int LAYOUT_DETAILACTIVITYAD = 8;

  private static final int LAYOUT_DETAILACTIVITYADDBOOK = 9;

  private static final int LAYOUT_DETAILACTIVITYCATEGORYDETAIL = 10;

  private static final int LAYOUT_DETAILACTIVITYINVITATIONWINDOW = 11;

  private static final int LAYOUT_DETAILACTIVITYSIGNIN = 12;

  private static final int LAYOUT_DETAILACTIVITYSTATISTICAL = 13;

  private static final int LAYOUT_DETAILACTIVITYVOICEBILL = 14;

  private static final int LAYOUT_DETAILFRAGMENTADDCATEGORY = 15;

  private static final int LAYOUT_DETAILFRAGMENTCATEGORYSETTING = 16;

  private static final int LAYOUT_DETAILFRAGMENTDETAILLAYOUT = 17;

  private static final int LAYOUT_DETAILFRAGMENTRECORDING = 18;

  /**
   * Indices 19 and 20 are the two many_record_ layouts.
   */
  private static final int LAYOUT_MANYRECORDACTIVITYCREATEGROUP = 19;

  private static final int LAYOUT_MANYRECORDFRAGMENTMANYPEOPLERECORD = 20;

  /**
   * Indices 21 to 39 are the mine_ layouts: 21 to 28 are activities and 29 to 39 are fragments.
   */
  private static final int LAYOUT_MINEACTIVITYFEEDBACK = 21;

  private static final int LAYOUT_MINEACTIVITYINVITEFRIENDS = 22;

  private static final int LAYOUT_MINEACTIVITYPAY = 23;

  private static final int LAYOUT_MINEACTIVITYPERSONALINFORMATION = 24;

  private static final int LAYOUT_MINEACTIVITYPHONEBIND = 25;

  private static final int LAYOUT_MINEACTIVITYSETTING = 26;

  private static final int LAYOUT_MINEACTIVITYSTARTPAGE = 27;

  private static final int LAYOUT_MINEACTIVITYVIP = 28;

  private static final int LAYOUT_MINEFRAGMENTBOOKS = 29;

  private static final int LAYOUT_MINEFRAGMENTEDITBOOKS = 30;

  private static final int LAYOUT_MINEFRAGMENTHISTORYRECORD = 31;

  private static final int LAYOUT_MINEFRAGMENTLOGIN = 32;

  private static final int LAYOUT_MINEFRAGMENTLOGINMETHOD = 33;

  private static final int LAYOUT_MINEFRAGMENTMANYPEOPLEBOOKS = 34;

  private static final int LAYOUT_MINEFRAGMENTMEMBERSMANAGEMENT = 35;

  private static final int LAYOUT_MINEFRAGMENTMINELAYOUT = 36;

  private static final int LAYOUT_MINEFRAGMENTSELECTCOVER = 37;

  private static final int LAYOUT_MINEFRAGMENTWALLET = 38;

  private static final int LAYOUT_MINEFRAGMENTWITHDRAW = 39;

  /**
   * Indices 40 to 45 are the welfare_ layouts.
   */
  private static final int LAYOUT_WELFAREACTIVITYWELFARE = 40;

  private static final int LAYOUT_WELFAREACTIVITYWELFARELOGIN = 41;

  private static final int LAYOUT_WELFAREFRAGMENTGUAGUACARD = 42;

  private static final int LAYOUT_WELFAREFRAGMENTGUAGUARECORD = 43;

  private static final int LAYOUT_WELFAREFRAGMENTSTATISTICAL = 44;

  /**
   * 45 is the highest index and equals the number of layouts, matching the initial capacity given
   * to INTERNAL_LAYOUT_ID_LOOKUP and LayoutTagMap.layoutTags. Those capacities are only sizing
   * hints, so a 46th entry would still be stored, with the container growing.
   */
  private static final int LAYOUT_WELFAREFRAGMENTWITHDRAWALSUCCESS = 45;

  // Maps layout resource ids to the internal indices used by getDataBinder
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Runs once when the class is loaded, before any getDataBinder call. Keys are R.layout
    // resource ids, so a repeated put for the same layout would overwrite its earlier index rather
    // than add a second entry; each of the 45 layouts appears once. Example:
    // R.layout.mine_fragment_wallet is stored with value 38, which later selects the WalletBinding
    // case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_rate, LAYOUT_ACTIVITYEXCHANGERATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assets_activity_add_account, LAYOUT_ASSETSACTIVITYADDACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assets_activity_book_assets, LAYOUT_ASSETSACTIVITYBOOKASSETS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assets_fragment_assets_budget, LAYOUT_ASSETSFRAGMENTASSETSBUDGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assets_fragment_budget_details, LAYOUT_ASSETSFRAGMENTBUDGETDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assets_fragment_set_budget, LAYOUT_ASSETSFRAGMENTSETBUDGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_activity_ad, LAYOUT_DETAILACTIVITYAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_activity_add_book, LAYOUT_DETAILACTIVITYADDBOOK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_activity_category_detail, LAYOUT_DETAILACTIVITYCATEGORYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_activity_invitation_window, LAYOUT_DETAILACTIVITYINVITATIONWINDOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_activity_sign_in, LAYOUT_DETAILACTIVITYSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_activity_statistical, LAYOUT_DETAILACTIVITYSTATISTICAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_activity_voice_bill, LAYOUT_DETAILACTIVITYVOICEBILL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_fragment_add_category, LAYOUT_DETAILFRAGMENTADDCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_fragment_category_setting, LAYOUT_DETAILFRAGMENTCATEGORYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_fragment_detail_layout, LAYOUT_DETAILFRAGMENTDETAILLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_fragment_recording, LAYOUT_DETAILFRAGMENTRECORDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.many_record_activity_create_group, LAYOUT_MANYRECORDACTIVITYCREATEGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.many_record_fragment_many_people_record, LAYOUT_MANYRECORDFRAGMENTMANYPEOPLERECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_feedback, LAYOUT_MINEACTIVITYFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_invite_friends, LAYOUT_MINEACTIVITYINVITEFRIENDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_pay, LAYOUT_MINEACTIVITYPAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_personal_information, LAYOUT_MINEACTIVITYPERSONALINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_phone_bind, LAYOUT_MINEACTIVITYPHONEBIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_setting, LAYOUT_MINEACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_start_page, LAYOUT_MINEACTIVITYSTARTPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_vip, LAYOUT_MINEACTIVITYVIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_books, LAYOUT_MINEFRAGMENTBOOKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_edit_books, LAYOUT_MINEFRAGMENTEDITBOOKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_history_record, LAYOUT_MINEFRAGMENTHISTORYRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_login, LAYOUT_MINEFRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_login_method, LAYOUT_MINEFRAGMENTLOGINMETHOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_many_people_books, LAYOUT_MINEFRAGMENTMANYPEOPLEBOOKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_members_management, LAYOUT_MINEFRAGMENTMEMBERSMANAGEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_mine_layout, LAYOUT_MINEFRAGMENTMINELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_select_cover, LAYOUT_MINEFRAGMENTSELECTCOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_wallet, LAYOUT_MINEFRAGMENTWALLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_withdraw, LAYOUT_MINEFRAGMENTWITHDRAW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_activity_welfare, LAYOUT_WELFAREACTIVITYWELFARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_activity_welfare_login, LAYOUT_WELFAREACTIVITYWELFARELOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_fragment_gua_gua_card, LAYOUT_WELFAREFRAGMENTGUAGUACARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_fragment_gua_gua_record, LAYOUT_WELFAREFRAGMENTGUAGUARECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_fragment_statistical, LAYOUT_WELFAREFRAGMENTSTATISTICAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_fragment_withdrawal_success, LAYOUT_WELFAREFRAGMENTWITHDRAWALSUCCESS);
      }

  /**
   * Builds the binding for one inflated root view. A null result means this mapper does not handle
   * layoutId. For a layout it does handle, the method either returns a newly constructed binding
   * or throws, depending on the view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View view, int layoutId) {
    // An id that was never put into the lookup yields 0, the SparseIntArray default. For example,
    // a layout id from another module gives 0 and goes straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indices are handled, so the tag check below applies only to this module's own
    // layouts. A view of an unknown layout that has no tag still returns null instead of throwing.
    if(localizedLayoutId > 0) {
    // The root view's tag is read once and shared by every case. It must be the "layout/<name>_0"
    // string that LayoutTagMap also uses as its keys.
    final Object tag = view.getTag();
    // A known layout without a tag cannot be matched to a binding class, so this fails with a
    // RuntimeException before any binding is constructed.
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each case compares the tag with the literal string for its own layout and returns a new
    // binding on a match. A mismatch throws IllegalArgumentException naming the layout and the
    // received tag. Every case ends in a return or a throw, so none falls through into the next.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYEXCHANGERATE: {
        // equals is called on the literal, so a tag of another type, such as an Integer, gives
        // false and reaches the throw rather than a ClassCastException. Example:
        // R.layout.activity_exchange_rate gives index 1. A tag of
        // "layout/activity_exchange_rate_0" builds ExchangeRateBindingImpl, while a tag of
        // "layout/activity_main_0" throws with that text in the message.
        if ("layout/activity_exchange_rate_0".equals(tag)) {
          return new ExchangeRateBindingImpl(component, view);
        }
        // The message carries the received tag, so a log shows which layout's view was actually
        // passed in. This throw is the only exit for a known layout whose tag does not match.
        throw new IllegalArgumentException("The tag for activity_exchange_rate is invalid. Received: " + tag);
      }
      // The binding class for a layout cannot be inferred from its file name. activity_main is
      // built with HomeBinding here, while MainBinding serves
      // many_record_fragment_many_people_record at index 20.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSETSACTIVITYADDACCOUNT: {
        if ("layout/assets_activity_add_account_0".equals(tag)) {
          return new AccountInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assets_activity_add_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSETSACTIVITYBOOKASSETS: {
        if ("layout/assets_activity_book_assets_0".equals(tag)) {
          return new AssetsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assets_activity_book_assets is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSETSFRAGMENTASSETSBUDGET: {
        if ("layout/assets_fragment_assets_budget_0".equals(tag)) {
          return new AssetsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for assets_fragment_assets_budget is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSETSFRAGMENTBUDGETDETAILS: {
        if ("layout/assets_fragment_budget_details_0".equals(tag)) {
          return new BudgetReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assets_fragment_budget_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSETSFRAGMENTSETBUDGET: {
        if ("layout/assets_fragment_set_budget_0".equals(tag)) {
          return new BudgetAmountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assets_fragment_set_budget is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILACTIVITYAD: {
        if ("layout/detail_activity_ad_0".equals(tag)) {
          return new AdBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_activity_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILACTIVITYADDBOOK: {
        if ("layout/detail_activity_add_book_0".equals(tag)) {
          return new BookEditBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_activity_add_book is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILACTIVITYCATEGORYDETAIL: {
        if ("layout/detail_activity_category_detail_0".equals(tag)) {
          return new RefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_activity_category_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILACTIVITYINVITATIONWINDOW: {
        if ("layout/detail_activity_invitation_window_0".equals(tag)) {
          return new PortraitDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_activity_invitation_window is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILACTIVITYSIGNIN: {
        if ("layout/detail_activity_sign_in_0".equals(tag)) {
          // Three different classes serve the three statistics-like layouts: StatisticsBaseBinding
          // for index 12, StatisticalBinding for index 13 and StatisticsBindingImpl for index 44.
          // Each case constructs exactly one of them.
          return new StatisticsBaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_activity_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILACTIVITYSTATISTICAL: {
        if ("layout/detail_activity_statistical_0".equals(tag)) {
          return new StatisticalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_activity_statistical is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILACTIVITYVOICEBILL: {
        if ("layout/detail_activity_voice_bill_0".equals(tag)) {
          return new VoiceBillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_activity_voice_bill is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILFRAGMENTADDCATEGORY: {
        if ("layout/detail_fragment_add_category_0".equals(tag)) {
          return new CategoryEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_fragment_add_category is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILFRAGMENTCATEGORYSETTING: {
        if ("layout/detail_fragment_category_setting_0".equals(tag)) {
          return new CategorySettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_fragment_category_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILFRAGMENTDETAILLAYOUT: {
        if ("layout/detail_fragment_detail_layout_0".equals(tag)) {
          // detail_fragment_detail_layout uses HomeBinding2, a different class from the
          // HomeBinding built for activity_main at index 2.
          return new HomeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_fragment_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILFRAGMENTRECORDING: {
        if ("layout/detail_fragment_recording_0".equals(tag)) {
          return new CalculatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_fragment_recording is invalid. Received: " + tag);
      }
      case  LAYOUT_MANYRECORDACTIVITYCREATEGROUP: {
        if ("layout/many_record_activity_create_group_0".equals(tag)) {
          return new GroupCreateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for many_record_activity_create_group is invalid. Received: " + tag);
      }
      case  LAYOUT_MANYRECORDFRAGMENTMANYPEOPLERECORD: {
        if ("layout/many_record_fragment_many_people_record_0".equals(tag)) {
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for many_record_fragment_many_people_record is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEACTIVITYFEEDBACK: {
        if ("layout/mine_activity_feedback_0".equals(tag)) {
          return new FeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEACTIVITYINVITEFRIENDS: {
        if ("layout/mine_activity_invite_friends_0".equals(tag)) {
          return new InviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_activity_invite_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEACTIVITYPAY: {
        if ("layout/mine_activity_pay_0".equals(tag)) {
          return new ContentListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_activity_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEACTIVITYPERSONALINFORMATION: {
        if ("layout/mine_activity_personal_information_0".equals(tag)) {
          return new PersonalInfoBaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_activity_personal_information is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEACTIVITYPHONEBIND: {
        if ("layout/mine_activity_phone_bind_0".equals(tag)) {
          return new EditAmountBaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_activity_phone_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEACTIVITYSETTING: {
        if ("layout/mine_activity_setting_0".equals(tag)) {
          return new SettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEACTIVITYSTARTPAGE: {
        if ("layout/mine_activity_start_page_0".equals(tag)) {
          return new SplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_activity_start_page is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEACTIVITYVIP: {
        if ("layout/mine_activity_vip_0".equals(tag)) {
          return new VipPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_activity_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEFRAGMENTBOOKS: {
        if ("layout/mine_fragment_books_0".equals(tag)) {
          return new BooksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_fragment_books is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEFRAGMENTEDITBOOKS: {
        if ("layout/mine_fragment_edit_books_0".equals(tag)) {
          return new BookEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_fragment_edit_books is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEFRAGMENTHISTORYRECORD: {
        if ("layout/mine_fragment_history_record_0".equals(tag)) {
          return new HistoryRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_fragment_history_record is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEFRAGMENTLOGIN: {
        if ("layout/mine_fragment_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEFRAGMENTLOGINMETHOD: {
        if ("layout/mine_fragment_login_method_0".equals(tag)) {
          return new LoginChooseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_fragment_login_method is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEFRAGMENTMANYPEOPLEBOOKS: {
        if ("layout/mine_fragment_many_people_books_0".equals(tag)) {
          return new GroupSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_fragment_many_people_books is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEFRAGMENTMEMBERSMANAGEMENT: {
        if ("layout/mine_fragment_members_management_0".equals(tag)) {
          return new GroupMembersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_fragment_members_management is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEFRAGMENTMINELAYOUT: {
        if ("layout/mine_fragment_mine_layout_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_fragment_mine_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEFRAGMENTSELECTCOVER: {
        if ("layout/mine_fragment_select_cover_0".equals(tag)) {
          return new BookCoverBaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_fragment_select_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEFRAGMENTWALLET: {
        if ("layout/mine_fragment_wallet_0".equals(tag)) {
          return new WalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_fragment_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEFRAGMENTWITHDRAW: {
        if ("layout/mine_fragment_withdraw_0".equals(tag)) {
          return new ActivityWithdrawBindingBase(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_fragment_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_WELFAREACTIVITYWELFARE: {
        if ("layout/welfare_activity_welfare_0".equals(tag)) {
          return new WelfareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for welfare_activity_welfare is invalid. Received: " + tag);
      }
      case  LAYOUT_WELFAREACTIVITYWELFARELOGIN: {
        if ("layout/welfare_activity_welfare_login_0".equals(tag)) {
          return new WelfareLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for welfare_activity_welfare_login is invalid. Received: " + tag);
      }
      case  LAYOUT_WELFAREFRAGMENTGUAGUACARD: {
        if ("layout/welfare_fragment_gua_gua_card_0".equals(tag)) {
          return new ScratchCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for welfare_fragment_gua_gua_card is invalid. Received: " + tag);
      }
      case  LAYOUT_WELFAREFRAGMENTGUAGUARECORD: {
        if ("layout/welfare_fragment_gua_gua_record_0".equals(tag)) {
          return new RecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for welfare_fragment_gua_gua_record is invalid. Received: " + tag);
      }
      case  LAYOUT_WELFAREFRAGMENTSTATISTICAL: {
        if ("layout/welfare_fragment_statistical_0".equals(tag)) {
          return new StatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for welfare_fragment_statistical is invalid. Received: " + tag);
      }
      // Index 45 is the last case. A new layout needs its own case here as well as entries in both
      // lookup tables; without the case, getDataBinder returns null for it even though getLayoutId
      // recognises its tag.
      case  LAYOUT_WELFAREFRAGMENTWITHDRAWALSUCCESS: {
        if ("layout/welfare_fragment_withdrawal_success_0".equals(tag)) {
          return new WithdrawalSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for welfare_fragment_withdrawal_success is invalid. Received: " + tag);
      }
  }
  }
  // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because each of the 45
  // positive indices has a case that returns or throws.
  return null;
}

  /**
   * Variant for layouts whose binding spans several root views. After its checks it returns null
   * for every input, so no binding of this module is built through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // A null or empty array has no root view to inspect, so null is returned before views[0] is
    // read, which avoids an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for known layouts. Because && short-circuits,
    // an unknown layoutId never reads the tag.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
  // Known and unknown layouts both end here once the first view is tagged, so callers of this
  // overload receive null.
  return null;
}

  /**
   * Reverse lookup from a root-view tag to a layout resource id. Example:
   * "layout/mine_fragment_wallet_0" returns R.layout.mine_fragment_wallet; passing that id to
   * getDataBinder gives index 38 and a WalletBinding.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. 0 is not a valid Android resource id, so
    // callers can treat it as "not found".
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for any string not registered, such as a tag with a suffix other
    // than _0. The ternary turns that into 0, so the Integer is never unboxed from null, which
    // would throw a NullPointerException.
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is registered in BrIdNames. For any other id, SparseArray.get returns null.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrIdNames.brNames.get(id);
  }

  /**
   * Returns a one-element list holding the base-adapters mapper from the data binding library, so
   * the runtime collects that mapper along with this one. A new list and a new mapper instance are
   * built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Filled at class load with the single entry 0 -> "_all", so convertBrIdToString can name only
   * id 0.
   */
  public static class BrIdNames {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
          brNames.put(0, "_all");
    }
  }

  /**
   * Keys are root-view tags of the form "layout/<layout name>_0", and values are layout resource
   * ids. The 45 keys are exactly the tags the switch in getDataBinder accepts, so the two must be
   * edited together.
   */
  public static class LayoutTagMap {
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(45);
    static {
          // Filled once at class load, in the same alphabetical order as
          // INTERNAL_LAYOUT_ID_LOOKUP. HashMap.put replaces the value on a duplicate key, so a
          // repeated tag would point only at the later layout.
          layoutTags.put("layout/activity_exchange_rate_0", R.layout.activity_exchange_rate);
          layoutTags.put("layout/activity_main_0", R.layout.activity_main);
          layoutTags.put("layout/assets_activity_add_account_0", R.layout.assets_activity_add_account);
          layoutTags.put("layout/assets_activity_book_assets_0", R.layout.assets_activity_book_assets);
          layoutTags.put("layout/assets_fragment_assets_budget_0", R.layout.assets_fragment_assets_budget);
          layoutTags.put("layout/assets_fragment_budget_details_0", R.layout.assets_fragment_budget_details);
          layoutTags.put("layout/assets_fragment_set_budget_0", R.layout.assets_fragment_set_budget);
          layoutTags.put("layout/detail_activity_ad_0", R.layout.detail_activity_ad);
          layoutTags.put("layout/detail_activity_add_book_0", R.layout.detail_activity_add_book);
          layoutTags.put("layout/detail_activity_category_detail_0", R.layout.detail_activity_category_detail);
          layoutTags.put("layout/detail_activity_invitation_window_0", R.layout.detail_activity_invitation_window);
          layoutTags.put("layout/detail_activity_sign_in_0", R.layout.detail_activity_sign_in);
          layoutTags.put("layout/detail_activity_statistical_0", R.layout.detail_activity_statistical);
          layoutTags.put("layout/detail_activity_voice_bill_0", R.layout.detail_activity_voice_bill);
          layoutTags.put("layout/detail_fragment_add_category_0", R.layout.detail_fragment_add_category);
          layoutTags.put("layout/detail_fragment_category_setting_0", R.layout.detail_fragment_category_setting);
          layoutTags.put("layout/detail_fragment_detail_layout_0", R.layout.detail_fragment_detail_layout);
          layoutTags.put("layout/detail_fragment_recording_0", R.layout.detail_fragment_recording);
          layoutTags.put("layout/many_record_activity_create_group_0", R.layout.many_record_activity_create_group);
          layoutTags.put("layout/many_record_fragment_many_people_record_0", R.layout.many_record_fragment_many_people_record);
          layoutTags.put("layout/mine_activity_feedback_0", R.layout.mine_activity_feedback);
          layoutTags.put("layout/mine_activity_invite_friends_0", R.layout.mine_activity_invite_friends);
          layoutTags.put("layout/mine_activity_pay_0", R.layout.mine_activity_pay);
          layoutTags.put("layout/mine_activity_personal_information_0", R.layout.mine_activity_personal_information);
          layoutTags.put("layout/mine_activity_phone_bind_0", R.layout.mine_activity_phone_bind);
          layoutTags.put("layout/mine_activity_setting_0", R.layout.mine_activity_setting);
          layoutTags.put("layout/mine_activity_start_page_0", R.layout.mine_activity_start_page);
          layoutTags.put("layout/mine_activity_vip_0", R.layout.mine_activity_vip);
          layoutTags.put("layout/mine_fragment_books_0", R.layout.mine_fragment_books);
          layoutTags.put("layout/mine_fragment_edit_books_0", R.layout.mine_fragment_edit_books);
          layoutTags.put("layout/mine_fragment_history_record_0", R.layout.mine_fragment_history_record);
          layoutTags.put("layout/mine_fragment_login_0", R.layout.mine_fragment_login);
          layoutTags.put("layout/mine_fragment_login_method_0", R.layout.mine_fragment_login_method);
          layoutTags.put("layout/mine_fragment_many_people_books_0", R.layout.mine_fragment_many_people_books);
          layoutTags.put("layout/mine_fragment_members_management_0", R.layout.mine_fragment_members_management);
          layoutTags.put("layout/mine_fragment_mine_layout_0", R.layout.mine_fragment_mine_layout);
          layoutTags.put("layout/mine_fragment_select_cover_0", R.layout.mine_fragment_select_cover);
          layoutTags.put("layout/mine_fragment_wallet_0", R.layout.mine_fragment_wallet);
          layoutTags.put("layout/mine_fragment_withdraw_0", R.layout.mine_fragment_withdraw);
          layoutTags.put("layout/welfare_activity_welfare_0", R.layout.welfare_activity_welfare);
          layoutTags.put("layout/welfare_activity_welfare_login_0", R.layout.welfare_activity_welfare_login);
          layoutTags.put("layout/welfare_fragment_gua_gua_card_0", R.layout.welfare_fragment_gua_gua_card);
          layoutTags.put("layout/welfare_fragment_gua_gua_record_0", R.layout.welfare_fragment_gua_gua_record);
          layoutTags.put("layout/welfare_fragment_statistical_0", R.layout.welfare_fragment_statistical);
          layoutTags.put("layout/welfare_fragment_withdrawal_success_0", R.layout.welfare_fragment_withdrawal_success);
        }
  }

}
