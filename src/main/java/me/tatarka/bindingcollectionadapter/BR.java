/*
 * Integer ids, one per name, for the variables and properties that data-binding layouts refer to.
 * The 111 ids run from 0 to 110 with no gaps, assigned in ASCII order of the names, so an
 * uppercase letter or digit sorts before an underscore and a lowercase letter. Binding code passes
 * these ids to setVariable and to property-change notifications to say which variable or property
 * is meant.
 */
package me.tatarka.bindingcollectionadapter;

/**
 * A generated class with resource ids and targets referenced in the xml.
 */
public class BR {
  /**
   * Id 0 is the data-binding wildcard: notifying a change with it tells listeners that every
   * property may have changed, not one in particular.
   */
  public static final int _all = 0;

  public static final int account = 1;

  public static final int action = 2;

  public static final int alipay = 3;

  public static final int available = 4;

  public static final int bank = 5;

  /**
   * bankIcon precedes bank_card because ASCII sorts uppercase letters before the underscore.
   */
  public static final int bankIcon = 6;

  public static final int bankName = 7;

  public static final int bank_card = 8;

  public static final int bank_name = 9;

  public static final int bank_url = 10;

  /**
   * bank_url gets 10 and banner 11 because the underscore sorts before lowercase letters.
   */
  public static final int banner = 11;

  public static final int banner_id = 12;

  public static final int basicStatus = 13;

  public static final int bg = 14;

  public static final int bg_click = 15;

  public static final int borrow = 16;

  public static final int cardNumber = 17;

  /**
   * cardNumber is 17 and card_number 18: distinct names get distinct ids, even when they differ
   * only in case style.
   */
  public static final int card_number = 18;

  public static final int ccode = 19;

  public static final int checked = 20;

  public static final int confirmPsw = 21;

  public static final int confirm_passwd = 22;

  public static final int contact_type = 23;

  public static final int contacter_family = 24;

  public static final int contacter_other = 25;

  public static final int controller = 26;

  public static final int create_time = 27;

  public static final int desc = 28;

  public static final int entity = 29;

  public static final int familyOptions = 30;

  public static final int funds = 31;

  public static final int icon = 32;

  /**
   * The name id holds 33 and means a binding variable, unrelated to view ids in R.
   */
  public static final int id = 33;

  public static final int identityAuthStatus = 34;

  public static final int image = 35;

  public static final int infoComplete = 36;

  public static final int is_emergent_contact = 37;

  /**
   * Ids index variables and properties, not list positions; items is simply the 39th name in
   * order.
   */
  public static final int items = 38;

  public static final int last = 39;

  public static final int last_repay_time = 40;

  public static final int lineCredit = 41;

  public static final int listener = 42;

  public static final int loan_funds = 43;

  public static final int loan_id = 44;

  public static final int loan_no = 45;

  public static final int loan_rate = 46;

  public static final int loan_uid = 47;

  public static final int loginPsw = 48;

  public static final int messageItem = 49;

  public static final int mobile = 50;

  /**
   * Any layout or observable that uses a name must use the same constant, since a binding matches
   * on the number and not on the text.
   */
  public static final int model = 51;

  public static final int name = 52;

  public static final int need_bind = 53;

  public static final int need_rebind = 54;

  public static final int normalOrder = 55;

  public static final int not_repay_corpus = 56;

  public static final int not_repay_interest = 57;

  public static final int not_repay_premium = 58;

  public static final int not_repay_total_funds = 59;

  public static final int opt = 60;

  public static final int opt_desc = 61;

  public static final int opt_funds = 62;

  public static final int opt_time = 63;

  public static final int order = 64;

  public static final int orderIdList = 65;

  public static final int order_id = 66;

  public static final int order_no = 67;

  public static final int orders = 68;

  public static final int otherOptions = 69;

  public static final int outTime = 70;

  public static final int outTimeOrder = 71;

  public static final int overdue = 72;

  public static final int overdue_interest = 73;

  public static final int pageItem = 74;

  public static final int passwd = 75;

  public static final int pay_channel = 76;

  public static final int pay_info = 77;

  public static final int phone = 78;

  public static final int phoneIdentifyingCode = 79;

  public static final int phoneNum = 80;

  public static final int plan_repay_date = 81;

  public static final int realNameAuth = 82;

  public static final int relation_ship = 83;

  public static final int repay = 84;

  public static final int repay_funds = 85;

  public static final int repay_info_ids = 86;

  public static final int repay_interest = 87;

  public static final int repay_no = 88;

  public static final int repay_overdue_interest = 89;

  public static final int repay_period = 90;

  public static final int repay_premium = 91;

  public static final int repay_type = 92;

  public static final int req_type = 93;

  public static final int req_type_name = 94;

  public static final int return_time = 95;

  /**
   * status and status_name hold 96 and 97 next to each other because status is a prefix of
   * status_name.
   */
  public static final int status = 96;

  public static final int status_name = 97;

  public static final int title = 98;

  public static final int total = 99;

  public static final int total_funds = 100;

  public static final int type = 101;

  public static final int uid = 102;

  public static final int unique_id = 103;

  public static final int unread = 104;

  public static final int url = 105;

  public static final int user = 106;

  /**
   * user2 falls between user and user_info because the digit sorts before the underscore.
   */
  public static final int user2 = 107;

  public static final int user_info = 108;

  public static final int value_date = 109;

  /**
   * 110 is the largest id; adding a name changes the numbers of every name that sorts after it.
   */
  public static final int vcode = 110;
}
