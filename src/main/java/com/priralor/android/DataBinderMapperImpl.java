/*
 * Turns an inflated layout's root view into its generated data-binding object. A static table maps
 * each layout resource id to a local number from 1 to 79. b looks that number up, checks the root
 * view's tag and hands the number to one of two builder methods by range. Each builder compares
 * the tag with the expected layout strings, builds the matching binding class and throws if none
 * match. a returns one more mapper, and c handles multi-root layouts. The table and the builders'
 * case labels must be kept in step by hand.
 */
package com.priralor.android;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityBannerBindingImpl;
import unnamed.BeneficiarySuggestionItemBindingImpl;
import unnamed.FragmentEditNameBindingImpl;
import unnamed.FragmentRecentBindingImpl;
import unnamed.ItemBlockedBindingImpl;
import unnamed.LayoutHeaderDashboardBindingImpl;
import unnamed.ListItemServiceActionBindingImpl;
import unnamed.ActivityBlockedFundsBindingImpl;
import unnamed.ConfirmSwiftPaymentBindingImpl;
import unnamed.FragmentEditPhoneNumberBindingImpl;
import unnamed.FragmentReferralInfoBindingImpl;
import unnamed.ItemRecentBindingImpl;
import unnamed.LayoutMainNavHeaderBindingImpl;
import unnamed.ListItemServiceBindingImpl;
import unnamed.CustomerAmountBinding;
import unnamed.RecyclerListBinding;
import unnamed.TermsRegistrationBinding;
import unnamed.TextFrameBinding;
import unnamed.e0;
import unnamed.ActivityExpiredCardBindingImpl;
import unnamed.DialogRemoveCardBindingImpl;
import unnamed.FragmentInternetSubscriptionBindingImpl;
import unnamed.FragmentRegistrationCreatePinBindingImpl;
import unnamed.LayoutAirtimeSwipeToPayBindingImpl;
import unnamed.LayoutQuicktellerSwipeToPayBindingImpl;
import android.databinding.DataBindingComponent;
import unnamed.FragmentRegistrationCreatePinBindingSw600dpImpl;
import unnamed.ActivityLandingScreenBindingImpl;
import unnamed.FragmentAddBankBindingImpl;
import unnamed.FragmentNewRegistrationVerifyAccountBindingImpl;
import unnamed.LayoutConfirmPaymentSmileSubscriptionBindingImpl;
import unnamed.LayoutRegistrationVerifyAccountFieldsBindingImpl;
import unnamed.FragmentAddBankBindingSw600dpImpl;
import unnamed.FragmentNewRegistrationVerifyAccountBindingSw600dpImpl;
import unnamed.FragmentRegistrationNameBindingImpl;
import unnamed.ActivityNewSendMoneyBindingImpl;
import unnamed.FragmentRegistrationNameBindingSw600dpImpl;
import unnamed.LayoutConfirmPaymentTvSubscriptionBindingImpl;
import unnamed.LayoutSettingsListItemBindingImpl;
import unnamed.ToolbarBindingImpl;
import unnamed.FragmentAddBvnBindingImpl;
import unnamed.FragmentOtpBindingImpl;
import unnamed.ActivityPayMerchantBindingImpl;
import unnamed.FragmentAddBvnBindingSw600dpImpl;
import unnamed.FragmentOtpBindingSw600dpImpl;
import unnamed.FragmentSendMoneyBindingImpl;
import unnamed.LayoutContentAddBankNewBindingImpl;
import unnamed.LayoutTermsAndConditionsBindingImpl;
import unnamed.ActivityProfileQrBindingImpl;
import unnamed.FragmentAddBvnPhoneBindingImpl;
import unnamed.FragmentOtpNewBindingImpl;
import unnamed.FragmentSendMoneyToBankAccountBindingImpl;
import unnamed.LayoutContentAddBvnBindingImpl;
import unnamed.ListItemCardBindingImpl;
import unnamed.ActivitySendMoneyBindingImpl;
import unnamed.FragmentAddCardNewBindingImpl;
import unnamed.FragmentPayMerchantBindingImpl;
import unnamed.FragmentSmileInternetBindingImpl;
import unnamed.LayoutContentNewRegistrationCreatePinBindingImpl;
import unnamed.ListItemExpiredCardsBindingImpl;
import unnamed.ActivitySendMoneyV2BindingImpl;
import unnamed.FragmentBeneficiaryWrapBindingImpl;
import unnamed.FragmentPersonalDetailsBindingImpl;
import unnamed.ListItemInternetSubscriptionBindingImpl;
import unnamed.FragmentPersonalDetailsBindingSw600dpImpl;
import unnamed.ActivityVerifyCardBindingImpl;
import unnamed.FragmentBlockedFundsListBindingImpl;
import unnamed.FragmentSwipeToPayNewBindingImpl;
import unnamed.LayoutContentOtpFragmentBindingImpl;
import unnamed.ListItemLinkBankAccountBindingImpl;
import unnamed.FragmentProfileDetailsBindingImpl;
import unnamed.ActivityVerifyCardResultBindingImpl;
import unnamed.FragmentDashboardBindingImpl;
import unnamed.FragmentProfileDetailsBindingSw600dpImpl;
import unnamed.HeaderAutoCompleteTextViewBindingImpl;
import unnamed.LayoutContentPersonalDetailsBindingImpl;
import unnamed.ListItemProfileBindingImpl;
import unnamed.ActivityWebViewBindingImpl;
import unnamed.FragmentEditAddressBindingImpl;
import unnamed.FragmentPurchaseSmileInternetBindingImpl;
import unnamed.IncludeLayoutPaymentMediaBindingImpl;
import unnamed.LayoutContentProfileBindingImpl;
import unnamed.ListItemVerifyCardBindingImpl;
import unnamed.ActivityWelcomeBindingImpl;
import unnamed.FragmentEditEmailBindingImpl;
import unnamed.FragmentPurchaseSwiftInternetBindingImpl;
import unnamed.IncludeRegistrationHeaderBindingImpl;
import unnamed.LayoutEmptyViewTransactionsHistoryBindingImpl;
import unnamed.NavListItemBindingImpl;

/**
 * All state is the static lookup table, filled once when the class loads and only read afterwards.
 * No instance fields exist, so one instance can serve any number of calls, and each call's result
 * depends only on its arguments and the view's tag.
 */
public class DataBinderMapperImpl extends e0 {

  /**
   * Maps a layout resource id (key) to a local number (value) used as the switch label in the
   * builder methods. The capacity of 79 matches the 79 entries put below, so the array starts
   * large enough for all of them. The local numbers must stay contiguous from 1, because b splits
   * them into groups of 50 by arithmetic. A layout with no entry makes SparseIntArray.get return
   * its default of 0, which b and c treat as "not handled here".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(79);

  static {
    // Numbers are assigned in alphabetical order of layout name, starting at 1, never 0. Zero is
    // reserved: get returns 0 for a missing key, so a real entry numbered 0 could not be told
    // apart from a missing one and would always yield null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_banner, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blocked_funds, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_expired_card, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_landing_screen, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_send_money, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_merchant, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_qr, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_money, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_money_v2, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_card, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_card_result, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.beneficiary_suggestion_item, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_swift_payment, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_remove_card, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_bank, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_bvn, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_bvn_phone, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_card_new, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_beneficiary_wrap, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blocked_funds_list, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_address, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_email, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_name, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_phone_number, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_internet_subscription, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_registration_verify_account, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp_new, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_merchant, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_details, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_details, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_smile_internet, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_swift_internet, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_referral_info, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_create_pin, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_name, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_money, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_money_to_bank_account, 42);
    // Entry 43 is paired in buildFirstGroupBinding with RecyclerListBinding, a class whose name
    // does not follow the layout name. Keep that pairing in mind if the layout is renamed or
    // renumbered.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_services, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smile_internet, 44);
    // Entry 45 is paired with CustomerAmountBinding rather than a class named after the layout,
    // like entry 43 above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_swift_internet, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_swipe_to_pay_new, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_auto_complete_text_view, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_payment_media, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_registration_header, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blocked, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_airtime_swipe_to_pay, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_confirm_payment_smile_subscription, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_confirm_payment_tv_subscription, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_content_add_bank_new, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_content_add_bvn, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_content_new_registration_create_pin, 57);
    // Entry 58 is built as TermsRegistrationBinding in buildSecondGroupBinding, again a class name
    // unrelated to the layout name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_content_new_registration_step_one, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_content_otp_fragment, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_content_personal_details, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_content_profile, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_view_transactions_history, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_dashboard, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_nav_header, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quickteller_swipe_to_pay, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_registration_verify_account_fields, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_settings_list_item, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_terms_and_conditions, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_card, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_expired_cards, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_internet_subscription, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_link_bank_account, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_profile, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_service, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_service_action, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_verify_card, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_list_item, 77);
    // Entry 78 is built as TextFrameBinding, the last of the four entries whose binding class is
    // not named after its layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_bundle_item, 78);
    // This is the highest number, 79, so (79 - 1) / 50 = 1 and it falls in the second group. A new
    // layout must take 80 here and get a matching case in buildSecondGroupBinding. Otherwise b
    // finds the number, passes the tag check, reaches the helper and gets null back from the
    // switch. Numbers from 101 upward give group 2, which b does not dispatch at all.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, 79);
  }

  /**
   * Returns the extra mappers consulted alongside this one, here just the one from the data
   * binding library's baseAdapters package. Each call builds a new list and a new mapper instance,
   * so callers that compare results by identity will never see the same object twice.
   */
  @Override
  public List<e0> a() {
    // Initial capacity 1 matches the single element added, so the list never grows.
    ArrayList<e0> result = new ArrayList<e0>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. The layout resource id is mapped to its local
   * number, the root view's tag is checked, and the work goes to a builder by number range.
   * Returns null when the layout is not in the table. It throws RuntimeException when the layout
   * is known but the view has no tag, and a builder throws IllegalArgumentException when the tag
   * matches neither variant. The view is passed on unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding b(DataBindingComponent component, View view,
      int layoutId) {
    // A layout id missing from the table yields 0 rather than an exception, so unrelated layouts
    // fall through to the final null instead of failing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are real entries, so this guard also keeps the group arithmetic below
    // from ever seeing 0. Without it, (0 - 1) / 50 would be 0 under Java's truncating division and
    // send a bogus number to the first builder.
    if(localizedLayoutId > 0) {
      // The tag is read before picking a builder because every case decides its binding class by
      // comparing this tag with a layout-name string.
      final Object tag = view.getTag();
      // A missing tag is rejected here, before any builder runs, so the builders only see a
      // non-null tag when called through this method. The failure type is RuntimeException, not
      // the IllegalArgumentException the builders throw for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 layouts, one helper per group
      int group = (localizedLayoutId - 1) / 50;
      // Numbers 1 through 50 give (n - 1) / 50 = 0. For example, 50 (item_blocked) gives 49 / 50 =
      // 0 and is handled by the first builder.
      if(group == 0) {
        return buildFirstGroupBinding(component, view, localizedLayoutId, tag);
      }
      // Numbers 51 through 100 give group 1. For example, 51 gives 50 / 50 = 1, and the table's
      // highest entry, 79, gives 78 / 50 = 1.
      if(group == 1) {
        return buildSecondGroupBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout id is absent from the table, or when its number is 101 or more,
    // which no current entry has.
    return null;
  }

  /**
   * Meant for layouts with several root views, but only its guards act. It returns null for a null
   * or empty array and for a layout missing from the table. For a known layout it throws if the
   * first view has no tag, and otherwise still returns null, because no builder is called in any
   * path.
   */
  @Override
  public ViewDataBinding c(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array cannot cause
    // ArrayIndexOutOfBoundsException and a null array cannot cause NullPointerException.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on the other views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets this far returns null, whether or not the layout was found and its tag
    // was present.
    return null;
  }

  /**
   * Handles local numbers 1 to 50 and returns a new binding built from the component and the view.
   * Each case compares the tag with one or two exact strings of the form "layout/<name>_0", or
   * "layout-sw600dp/<name>_0" for the layouts with a wide-screen variant, and throws
   * IllegalArgumentException naming the layout when none match. The method is public, so a direct
   * caller can pass any number or tag. A number outside 1 to 50 returns null, and a null tag
   * matches no string and reaches the throw.
   */
  public final ViewDataBinding buildFirstGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Each case returns or throws, so no case falls through to the next. Only numbers without a
    // case leave the switch.
    switch(localizedLayoutId) {
        // Local number 1 comes from the activity_banner entry in the static table. Each case's
        // number must equal the value put for its layout there, or the wrong binding class would
        // be checked and built.
        case 1: {
          // Calling equals on the literal instead of on the tag means a tag of any type, even a
          // non-String, just fails to match. Only the exact string, including the _0 suffix, is
          // accepted.
          if ("layout/activity_banner_0".equals(tag)) {
            return new ActivityBannerBindingImpl(component, view);
          }
          // The message includes the tag actually received, so a mismatch shows which string the
          // view carried.
          throw new IllegalArgumentException("The tag for activity_banner is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_blocked_funds_0".equals(tag)) {
            return new ActivityBlockedFundsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blocked_funds is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_expired_card_0".equals(tag)) {
            return new ActivityExpiredCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_expired_card is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_landing_screen_0".equals(tag)) {
            return new ActivityLandingScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_landing_screen is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_new_send_money_0".equals(tag)) {
            return new ActivityNewSendMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_send_money is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_pay_merchant_0".equals(tag)) {
            return new ActivityPayMerchantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_merchant is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_profile_qr_0".equals(tag)) {
            return new ActivityProfileQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_qr is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_send_money_0".equals(tag)) {
            return new ActivitySendMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_money is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_send_money_v2_0".equals(tag)) {
            return new ActivitySendMoneyV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_money_v2 is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_verify_card_0".equals(tag)) {
            return new ActivityVerifyCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_card is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_verify_card_result_0".equals(tag)) {
            return new ActivityVerifyCardResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_card_result is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/beneficiary_suggestion_item_0".equals(tag)) {
            return new BeneficiarySuggestionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for beneficiary_suggestion_item is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/confirm_swift_payment_0".equals(tag)) {
            return new ConfirmSwiftPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_swift_payment is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/dialog_remove_card_0".equals(tag)) {
            return new DialogRemoveCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_remove_card is invalid. Received: " + tag);
        }
        // Layouts that have a wide-screen version accept two tags, and each builds its own class.
        // The tag decides which resource variant was inflated, so the same local number 17 can
        // yield two different binding types.
        case 17: {
          // The two strings differ in their prefix, so at most one can equal the tag. The order of
          // the two checks changes nothing in the result.
          if ("layout-sw600dp/fragment_add_bank_0".equals(tag)) {
            return new FragmentAddBankBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_add_bank_0".equals(tag)) {
            return new FragmentAddBankBindingImpl(component, view);
          }
          // Reached only when the tag matches neither the default nor the sw600dp string.
          throw new IllegalArgumentException("The tag for fragment_add_bank is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout-sw600dp/fragment_add_bvn_0".equals(tag)) {
            return new FragmentAddBvnBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_add_bvn_0".equals(tag)) {
            return new FragmentAddBvnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_bvn is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/fragment_add_bvn_phone_0".equals(tag)) {
            return new FragmentAddBvnPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_bvn_phone is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/fragment_add_card_new_0".equals(tag)) {
            return new FragmentAddCardNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_card_new is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/fragment_beneficiary_wrap_0".equals(tag)) {
            return new FragmentBeneficiaryWrapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_beneficiary_wrap is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/fragment_blocked_funds_list_0".equals(tag)) {
            return new FragmentBlockedFundsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blocked_funds_list is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/fragment_edit_address_0".equals(tag)) {
            return new FragmentEditAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_address is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/fragment_edit_email_0".equals(tag)) {
            return new FragmentEditEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_email is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/fragment_edit_name_0".equals(tag)) {
            return new FragmentEditNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_name is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/fragment_edit_phone_number_0".equals(tag)) {
            return new FragmentEditPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_phone_number is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/fragment_internet_subscription_0".equals(tag)) {
            return new FragmentInternetSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_internet_subscription is invalid. Received: " + tag);
        }
        // Also a two-variant layout: the sw600dp tag builds the Sw600dpImpl class and the plain
        // tag builds the Impl class.
        case 29: {
          if ("layout-sw600dp/fragment_new_registration_verify_account_0".equals(tag)) {
            return new FragmentNewRegistrationVerifyAccountBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_new_registration_verify_account_0".equals(tag)) {
            return new FragmentNewRegistrationVerifyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_registration_verify_account is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout-sw600dp/fragment_otp_0".equals(tag)) {
            return new FragmentOtpBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_otp_0".equals(tag)) {
            return new FragmentOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/fragment_otp_new_0".equals(tag)) {
            return new FragmentOtpNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp_new is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/fragment_pay_merchant_0".equals(tag)) {
            return new FragmentPayMerchantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_merchant is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout-sw600dp/fragment_personal_details_0".equals(tag)) {
            return new FragmentPersonalDetailsBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_personal_details_0".equals(tag)) {
            return new FragmentPersonalDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_details is invalid. Received: " + tag);
        }
        // Here the plain tag is tested before the sw600dp tag, the reverse of the other
        // two-variant cases. Since the strings are exact and distinct, either order gives the same
        // binding for a given tag.
        case 34: {
          if ("layout/fragment_profile_details_0".equals(tag)) {
            return new FragmentProfileDetailsBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_profile_details_0".equals(tag)) {
            return new FragmentProfileDetailsBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_details is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/fragment_purchase_smile_internet_0".equals(tag)) {
            return new FragmentPurchaseSmileInternetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_smile_internet is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/fragment_purchase_swift_internet_0".equals(tag)) {
            return new FragmentPurchaseSwiftInternetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_swift_internet is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/fragment_recent_0".equals(tag)) {
            return new FragmentRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/fragment_referral_info_0".equals(tag)) {
            return new FragmentReferralInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_referral_info is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout-sw600dp/fragment_registration_create_pin_0".equals(tag)) {
            return new FragmentRegistrationCreatePinBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_registration_create_pin_0".equals(tag)) {
            return new FragmentRegistrationCreatePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_create_pin is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout-sw600dp/fragment_registration_name_0".equals(tag)) {
            return new FragmentRegistrationNameBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_registration_name_0".equals(tag)) {
            return new FragmentRegistrationNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_name is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/fragment_send_money_0".equals(tag)) {
            return new FragmentSendMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_money is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/fragment_send_money_to_bank_account_0".equals(tag)) {
            return new FragmentSendMoneyToBankAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_money_to_bank_account is invalid. Received: " + tag);
        }
        // Number 43 builds RecyclerListBinding, though the tag still uses the layout's own name.
        // Renaming either side means updating both this string and the table entry.
        case 43: {
          if ("layout/fragment_services_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_services is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/fragment_smile_internet_0".equals(tag)) {
            return new FragmentSmileInternetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smile_internet is invalid. Received: " + tag);
        }
        // Number 45 builds CustomerAmountBinding, while the tag and error message still use the
        // layout name, as in case 43.
        case 45: {
          if ("layout/fragment_swift_internet_0".equals(tag)) {
            return new CustomerAmountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_swift_internet is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/fragment_swipe_to_pay_new_0".equals(tag)) {
            return new FragmentSwipeToPayNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_swipe_to_pay_new is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/header_auto_complete_text_view_0".equals(tag)) {
            return new HeaderAutoCompleteTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_auto_complete_text_view is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/include_layout_payment_media_0".equals(tag)) {
            return new IncludeLayoutPaymentMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_payment_media is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/include_registration_header_0".equals(tag)) {
            return new IncludeRegistrationHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_registration_header is invalid. Received: " + tag);
        }
        // The last case in this builder. b never sends 51 or higher here, because (51 - 1) / 50 =
        // 1 routes it to the second builder.
        case 50: {
          if ("layout/item_blocked_0".equals(tag)) {
            return new ItemBlockedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_blocked is invalid. Received: " + tag);
        }
    }
    // Reached only for a number with no case here: through b that cannot happen, since b only
    // sends 1 to 50, but a direct call with another value ends here.
    return null;
  }

  /**
   * Handles local numbers 51 to 79 with the same tag-check-then-construct pattern as the first
   * builder. None of these layouts has an sw600dp variant, so each case accepts exactly one tag
   * string. Numbers below 51 or above 79 have no case here and return null.
   */
  public final ViewDataBinding buildSecondGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
        // First number of the second group: b computes (51 - 1) / 50 = 1 and sends it here. Moving
        // this case to the first builder would make b return null for item_recent.
        case 51: {
          if ("layout/item_recent_0".equals(tag)) {
            return new ItemRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recent is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/layout_airtime_swipe_to_pay_0".equals(tag)) {
            return new LayoutAirtimeSwipeToPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_airtime_swipe_to_pay is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/layout_confirm_payment_smile_subscription_0".equals(tag)) {
            return new LayoutConfirmPaymentSmileSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirm_payment_smile_subscription is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/layout_confirm_payment_tv_subscription_0".equals(tag)) {
            return new LayoutConfirmPaymentTvSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirm_payment_tv_subscription is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/layout_content_add_bank_new_0".equals(tag)) {
            return new LayoutContentAddBankNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_content_add_bank_new is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/layout_content_add_bvn_0".equals(tag)) {
            return new LayoutContentAddBvnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_content_add_bvn is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/layout_content_new_registration_create_pin_0".equals(tag)) {
            return new LayoutContentNewRegistrationCreatePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_content_new_registration_create_pin is invalid. Received: " + tag);
        }
        // Number 58 builds TermsRegistrationBinding, a class not named after its layout. The tag
        // string and error message still use the layout name from the table.
        case 58: {
          if ("layout/layout_content_new_registration_step_one_0".equals(tag)) {
            return new TermsRegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_content_new_registration_step_one is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/layout_content_otp_fragment_0".equals(tag)) {
            return new LayoutContentOtpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_content_otp_fragment is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/layout_content_personal_details_0".equals(tag)) {
            return new LayoutContentPersonalDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_content_personal_details is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/layout_content_profile_0".equals(tag)) {
            return new LayoutContentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_content_profile is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/layout_empty_view_transactions_history_0".equals(tag)) {
            return new LayoutEmptyViewTransactionsHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_view_transactions_history is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout/layout_header_dashboard_0".equals(tag)) {
            return new LayoutHeaderDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_dashboard is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/layout_main_nav_header_0".equals(tag)) {
            return new LayoutMainNavHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_nav_header is invalid. Received: " + tag);
        }
        // A plain single-variant case. Only the tag string ending in _0 is accepted, and any other
        // value throws with the received tag in the message.
        case 65: {
          if ("layout/layout_quickteller_swipe_to_pay_0".equals(tag)) {
            return new LayoutQuicktellerSwipeToPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_quickteller_swipe_to_pay is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/layout_registration_verify_account_fields_0".equals(tag)) {
            return new LayoutRegistrationVerifyAccountFieldsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_registration_verify_account_fields is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout/layout_settings_list_item_0".equals(tag)) {
            return new LayoutSettingsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_settings_list_item is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout/layout_terms_and_conditions_0".equals(tag)) {
            return new LayoutTermsAndConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_terms_and_conditions is invalid. Received: " + tag);
        }
        case 69: {
          if ("layout/list_item_card_0".equals(tag)) {
            return new ListItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_card is invalid. Received: " + tag);
        }
        case 70: {
          if ("layout/list_item_expired_cards_0".equals(tag)) {
            return new ListItemExpiredCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_expired_cards is invalid. Received: " + tag);
        }
        case 71: {
          if ("layout/list_item_internet_subscription_0".equals(tag)) {
            return new ListItemInternetSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_internet_subscription is invalid. Received: " + tag);
        }
        case 72: {
          if ("layout/list_item_link_bank_account_0".equals(tag)) {
            return new ListItemLinkBankAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_link_bank_account is invalid. Received: " + tag);
        }
        case 73: {
          if ("layout/list_item_profile_0".equals(tag)) {
            return new ListItemProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_profile is invalid. Received: " + tag);
        }
        // Numbers 74 and 75 are separate layouts whose names share a prefix. The tag strings are
        // compared whole, so one layout's tag can never satisfy the other's check.
        case 74: {
          if ("layout/list_item_service_0".equals(tag)) {
            return new ListItemServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_service is invalid. Received: " + tag);
        }
        case 75: {
          if ("layout/list_item_service_action_0".equals(tag)) {
            return new ListItemServiceActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_service_action is invalid. Received: " + tag);
        }
        case 76: {
          if ("layout/list_item_verify_card_0".equals(tag)) {
            return new ListItemVerifyCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_verify_card is invalid. Received: " + tag);
        }
        case 77: {
          if ("layout/nav_list_item_0".equals(tag)) {
            return new NavListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_list_item is invalid. Received: " + tag);
        }
        // Number 78 builds TextFrameBinding. It pairs a layout with an unrelated class name, like
        // cases 43, 45 and 58.
        case 78: {
          if ("layout/spinner_bundle_item_0".equals(tag)) {
            return new TextFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_bundle_item is invalid. Received: " + tag);
        }
        // Highest number in the table. A layout added as 80 needs its case after this one, because
        // b still routes 80 here through (80 - 1) / 50 = 1.
        case 79: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
    }
    // Reached for any number without a case in 51 to 79, including one that is in the table but
    // has had no case added here.
    return null;
  }
}
