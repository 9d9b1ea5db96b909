package android.databinding;

import android.view.View;

/**
 * Maps layout resource ids and layout tags to the generated binding classes. Every layout listed
 * in getDataBinder must also have a tag case in getLayoutId, or a tag lookup cannot reach its
 * binding.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;

  public DataBinderMapper() {
  }

  /**
   * Returns null for any layout id not listed here, so callers must handle null before using the
   * binding.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
                // Binding class names do not always follow the layout name (activity_about maps to
                // AboutActivityBinding, item_choose_bank to BankItemBinding), so each pairing has
                // to be read from this switch, not derived from the layout name.
                case com.zalvatix.xinpiao.R.layout.activity_about: {
                  return com.zalvatix.xinpiao.binding.AboutActivityBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_about_us: {
                  return com.zalvatix.xinpiao.binding.AboutUsBinding.bind(view, bindingComponent);
                }
                // The layout name and the binding class name are spelled differently here; both
                // must stay exactly as referenced, since each resolves to a separate generated
                // symbol.
                case com.zalvatix.xinpiao.R.layout.activity_amergency_contact: {
                  return com.zalvatix.xinpiao.binding.EmergencyContactBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_login: {
                  return com.zalvatix.xinpiao.binding.LoginBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_main: {
                  return com.zalvatix.xinpiao.binding.ActivityMainBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_me: {
                  return com.zalvatix.xinpiao.binding.ActivityMeBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_message: {
                  return com.zalvatix.xinpiao.binding.ActivityMessageBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_orders: {
                  return com.zalvatix.xinpiao.binding.ActivityOrdersBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_record_list: {
                  return com.zalvatix.xinpiao.binding.ActivityRecordListBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_register: {
                  return com.zalvatix.xinpiao.binding.ActivityRegisterBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_repay: {
                  return com.zalvatix.xinpiao.binding.ActivityRepayBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_repay_detail: {
                  return com.zalvatix.xinpiao.binding.ActivityRepayDetailBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_repay_result: {
                  return com.zalvatix.xinpiao.binding.ActivityRepayResultBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_repay_send_msg: {
                  return com.zalvatix.xinpiao.binding.ActivityRepaySendMsgBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_resetting: {
                  return com.zalvatix.xinpiao.binding.ActivityResettingBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_test: {
                  return com.zalvatix.xinpiao.binding.ActivityTestBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_test_permission: {
                  return com.zalvatix.xinpiao.binding.ActivityTestPermissionBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.activity_welcome: {
                  return com.zalvatix.xinpiao.binding.ActivityWelcomeBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.app_bar_main: {
                  return com.zalvatix.xinpiao.binding.AppBarMainBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.fragment_record_account: {
                  return com.zalvatix.xinpiao.binding.FragmentRecordAccountBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.fragment_record_borrow: {
                  return com.zalvatix.xinpiao.binding.FragmentRecordBorrowBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.fragment_record_repay: {
                  return com.zalvatix.xinpiao.binding.FragmentRecordRepayBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.fragment_repay_result_fail: {
                  return com.zalvatix.xinpiao.binding.FragmentRepayResultFailBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.fragment_repay_result_success: {
                  return com.zalvatix.xinpiao.binding.FragmentRepayResultSuccessBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.fragment_repay_result_wait: {
                  return com.zalvatix.xinpiao.binding.FragmentRepayResultWaitBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.item_ali_pay: {
                  return com.zalvatix.xinpiao.binding.ItemAliPayBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.item_banner: {
                  return com.zalvatix.xinpiao.binding.ItemBannerBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.item_business: {
                  return com.zalvatix.xinpiao.binding.ItemBusinessBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.item_business_2: {
                  return com.zalvatix.xinpiao.binding.ItemBusiness2Binding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.item_choose_bank: {
                  return com.zalvatix.xinpiao.binding.BankItemBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.item_message: {
                  return com.zalvatix.xinpiao.binding.MessageItemBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.item_order: {
                  return com.zalvatix.xinpiao.binding.OrderItemBinding.bind(view, bindingComponent);
                }
                // As above, the layout keeps its own spelling and maps to RepayItemBinding.
                case com.zalvatix.xinpiao.R.layout.item_reapy: {
                  return com.zalvatix.xinpiao.binding.RepayItemBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.item_record_account: {
                  return com.zalvatix.xinpiao.binding.RecordAccountItemBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.item_record_borrow: {
                  return com.zalvatix.xinpiao.binding.ItemRecordBorrowBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.item_record_repay: {
                  return com.zalvatix.xinpiao.binding.ItemRecordRepayBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.repay_result_common: {
                  return com.zalvatix.xinpiao.binding.RepayResultCommonBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.slide_menu: {
                  return com.zalvatix.xinpiao.binding.SlideMenuBinding.bind(view, bindingComponent);
                }
                case com.zalvatix.xinpiao.R.layout.welcome_page_item: {
                  return com.zalvatix.xinpiao.binding.WelcomePageItemBinding.bind(view, bindingComponent);
                }
    }
    // Reached for every id with no case above, including ids of layouts that use no data binding.
    return null;
  }

  /**
   * Always returns null, so no layout here can be bound from several root views at once.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  // Maps a layout tag to its layout resource id; 0 when the tag is null or unknown.
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Tags take the form "layout/<layout name>_0", for example "layout/item_banner_0" for
    // R.layout.item_banner. Matching is exact and case-sensitive, and the order of cases does not
    // matter.
    switch(tag) {
      case "layout/item_record_borrow_0": {
        return com.zalvatix.xinpiao.R.layout.item_record_borrow;
      }
      case "layout/item_message_0": {
        return com.zalvatix.xinpiao.R.layout.item_message;
      }
      case "layout/activity_me_0": {
        return com.zalvatix.xinpiao.R.layout.activity_me;
      }
      case "layout/activity_about_0": {
        return com.zalvatix.xinpiao.R.layout.activity_about;
      }
      case "layout/activity_repay_detail_0": {
        return com.zalvatix.xinpiao.R.layout.activity_repay_detail;
      }
      case "layout/fragment_record_account_0": {
        return com.zalvatix.xinpiao.R.layout.fragment_record_account;
      }
      case "layout/item_order_0": {
        return com.zalvatix.xinpiao.R.layout.item_order;
      }
      case "layout/fragment_repay_result_success_0": {
        return com.zalvatix.xinpiao.R.layout.fragment_repay_result_success;
      }
      case "layout/fragment_repay_result_fail_0": {
        return com.zalvatix.xinpiao.R.layout.fragment_repay_result_fail;
      }
      case "layout/activity_record_list_0": {
        return com.zalvatix.xinpiao.R.layout.activity_record_list;
      }
      // Only the trailing "_0" is the tag suffix: "layout/item_business_2_0" is layout
      // item_business_2, not item_business.
      case "layout/item_business_2_0": {
        return com.zalvatix.xinpiao.R.layout.item_business_2;
      }
      case "layout/activity_login_0": {
        return com.zalvatix.xinpiao.R.layout.activity_login;
      }
      case "layout/fragment_repay_result_wait_0": {
        return com.zalvatix.xinpiao.R.layout.fragment_repay_result_wait;
      }
      case "layout/app_bar_main_0": {
        return com.zalvatix.xinpiao.R.layout.app_bar_main;
      }
      case "layout/activity_message_0": {
        return com.zalvatix.xinpiao.R.layout.activity_message;
      }
      case "layout/activity_amergency_contact_0": {
        return com.zalvatix.xinpiao.R.layout.activity_amergency_contact;
      }
      case "layout/activity_resetting_0": {
        return com.zalvatix.xinpiao.R.layout.activity_resetting;
      }
      case "layout/welcome_page_item_0": {
        return com.zalvatix.xinpiao.R.layout.welcome_page_item;
      }
      case "layout/activity_test_permission_0": {
        return com.zalvatix.xinpiao.R.layout.activity_test_permission;
      }
      case "layout/activity_main_0": {
        return com.zalvatix.xinpiao.R.layout.activity_main;
      }
      case "layout/activity_orders_0": {
        return com.zalvatix.xinpiao.R.layout.activity_orders;
      }
      case "layout/item_choose_bank_0": {
        return com.zalvatix.xinpiao.R.layout.item_choose_bank;
      }
      case "layout/fragment_record_repay_0": {
        return com.zalvatix.xinpiao.R.layout.fragment_record_repay;
      }
      case "layout/activity_repay_0": {
        return com.zalvatix.xinpiao.R.layout.activity_repay;
      }
      case "layout/slide_menu_0": {
        return com.zalvatix.xinpiao.R.layout.slide_menu;
      }
      case "layout/activity_test_0": {
        return com.zalvatix.xinpiao.R.layout.activity_test;
      }
      case "layout/item_business_0": {
        return com.zalvatix.xinpiao.R.layout.item_business;
      }
      case "layout/item_record_repay_0": {
        return com.zalvatix.xinpiao.R.layout.item_record_repay;
      }
      case "layout/activity_welcome_0": {
        return com.zalvatix.xinpiao.R.layout.activity_welcome;
      }
      case "layout/fragment_record_borrow_0": {
        return com.zalvatix.xinpiao.R.layout.fragment_record_borrow;
      }
      case "layout/activity_about_us_0": {
        return com.zalvatix.xinpiao.R.layout.activity_about_us;
      }
      case "layout/item_ali_pay_0": {
        return com.zalvatix.xinpiao.R.layout.item_ali_pay;
      }
      case "layout/activity_repay_result_0": {
        return com.zalvatix.xinpiao.R.layout.activity_repay_result;
      }
      case "layout/item_reapy_0": {
        return com.zalvatix.xinpiao.R.layout.item_reapy;
      }
      case "layout/activity_repay_send_msg_0": {
        return com.zalvatix.xinpiao.R.layout.activity_repay_send_msg;
      }
      case "layout/item_record_account_0": {
        return com.zalvatix.xinpiao.R.layout.item_record_account;
      }
      case "layout/repay_result_common_0": {
        return com.zalvatix.xinpiao.R.layout.repay_result_common;
      }
      case "layout/item_banner_0": {
        return com.zalvatix.xinpiao.R.layout.item_banner;
      }
      case "layout/activity_register_0": {
        return com.zalvatix.xinpiao.R.layout.activity_register;
      }
    }
    // Reached by a tag without the "_0" suffix, such as "layout/item_banner", or by a layout with
    // no case above.
    return 0;
  }

  /**
   * The id is a position in sKeys. For example, id 0 gives "_all", and a negative id or one equal
   * to the array length gives null instead of throwing.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Each array position is the id passed to convertBrIdToString, so inserting, removing or
   * reordering a name changes the name returned for every later id. Entries are sorted by
   * character code, which puts "_all" first and "bankIcon" before "bank_card", because uppercase
   * letters sort before '_'.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"
      ,"account"
      ,"action"
      ,"alipay"
      ,"available"
      ,"bank"
      ,"bankIcon"
      ,"bankName"
      ,"bank_card"
      ,"bank_name"
      ,"bank_url"
      ,"banner"
      ,"banner_id"
      ,"basicStatus"
      ,"bg"
      ,"bg_click"
      ,"borrow"
      ,"cardNumber"
      ,"card_number"
      ,"ccode"
      ,"checked"
      ,"confirmPsw"
      ,"confirm_passwd"
      ,"contact_type"
      ,"contacter_family"
      ,"contacter_other"
      ,"controller"
      ,"create_time"
      ,"desc"
      ,"entity"
      ,"familyOptions"
      ,"funds"
      ,"icon"
      ,"id"
      ,"identityAuthStatus"
      ,"image"
      ,"infoComplete"
      ,"is_emergent_contact"
      ,"items"
      ,"last"
      ,"last_repay_time"
      ,"lineCredit"
      ,"listener"
      ,"loan_funds"
      ,"loan_id"
      ,"loan_no"
      ,"loan_rate"
      ,"loan_uid"
      ,"loginPsw"
      ,"messageItem"
      ,"mobile"
      ,"model"
      ,"name"
      ,"need_bind"
      ,"need_rebind"
      ,"normalOrder"
      ,"not_repay_corpus"
      ,"not_repay_interest"
      ,"not_repay_premium"
      ,"not_repay_total_funds"
      ,"opt"
      ,"opt_desc"
      ,"opt_funds"
      ,"opt_time"
      ,"order"
      ,"orderIdList"
      ,"order_id"
      ,"order_no"
      ,"orders"
      ,"otherOptions"
      ,"outTime"
      ,"outTimeOrder"
      ,"overdue"
      ,"overdue_interest"
      ,"pageItem"
      ,"passwd"
      ,"pay_channel"
      ,"pay_info"
      ,"phone"
      ,"phoneIdentifyingCode"
      ,"phoneNum"
      ,"plan_repay_date"
      ,"realNameAuth"
      ,"relation_ship"
      ,"repay"
      ,"repay_funds"
      ,"repay_info_ids"
      ,"repay_interest"
      ,"repay_no"
      ,"repay_overdue_interest"
      ,"repay_period"
      ,"repay_premium"
      ,"repay_type"
      ,"req_type"
      ,"req_type_name"
      ,"return_time"
      ,"status"
      ,"status_name"
      ,"title"
      ,"total"
      ,"total_funds"
      ,"type"
      ,"uid"
      ,"unique_id"
      ,"unread"
      ,"url"
      ,"user"
      ,"user2"
      ,"user_info"
      ,"value_date"
      ,"vcode"
    };
  }
}
