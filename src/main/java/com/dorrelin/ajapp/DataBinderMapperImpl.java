/*
 * Maps Android layout resource ids to binding classes for the data-binding library. getDataBinder
 * turns an R.layout id into a dense internal id from 1 to 57 through INTERNAL_LAYOUT_ID_LOOKUP and
 * checks that the root view has a tag. It then sends ids 1–50 to internalGetViewDataBinding0 and
 * ids 51–57 to internalGetViewDataBinding1, and each of these builds the matching BindingImpl once
 * the tag text matches. getLayoutId goes the other way, from a tag string back to an R.layout id,
 * and convertBrIdToString turns a numeric BR property id into its name. Every table lives in
 * static fields, and the shown code writes them only inside static initializers, so all instances
 * share the same data.
 */
package com.dorrelin.ajapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.databinding.ActivityBaseAjRvBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityBaseAjScanUploadBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityBrowseDirFileBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityComplaintHandlingBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityComplaintHandlingDetailBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityComplaintHandlingProofBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityDeliveryFailureBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityFinishLargeLoadingBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityInvitationRegisterBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityInvitationRegisterFormBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityInvitationRegisterResultBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityLargeLoadingContinueBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityLargeLoadingSignBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityScanDirFileBindingImpl;
import com.dorrelin.ajapp.databinding.ActivitySealCarBindingImpl;
import com.dorrelin.ajapp.databinding.ActivitySealCarFinishBindingImpl;
import com.dorrelin.ajapp.databinding.ActivitySignRecordQueryBindingImpl;
import com.dorrelin.ajapp.databinding.ActivitySignReturnWareBindingImpl;
import com.dorrelin.ajapp.databinding.ActivitySystemMessageDetailsBindingImpl;
import com.dorrelin.ajapp.databinding.ActivitySystemMessageListBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityTaskConfirmBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityTaskConfirmOrderListBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityTaskPkgDetailsBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityTaskPkgListBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityTrackQueryBindingImpl;
import com.dorrelin.ajapp.databinding.ActivityUnsealCarBindingImpl;
import com.dorrelin.ajapp.databinding.CommonDialogScanCarTagBindingImpl;
import com.dorrelin.ajapp.databinding.ComplainHandlingDialogBindingImpl;
import com.dorrelin.ajapp.databinding.DialogCheckRemoveAllBindingImpl;
import com.dorrelin.ajapp.databinding.DialogChooseProblemReasonBindingImpl;
import com.dorrelin.ajapp.databinding.DialogCollectBagCheckBindingImpl;
import com.dorrelin.ajapp.databinding.DialogCommonConfirmBindingImpl;
import com.dorrelin.ajapp.databinding.DialogCommonOptionSelectBindingImpl;
import com.dorrelin.ajapp.databinding.DialogDatePickerBindingImpl;
import com.dorrelin.ajapp.databinding.DialogDetainedBagResultBindingImpl;
import com.dorrelin.ajapp.databinding.DialogDistributionOrderBindingImpl;
import com.dorrelin.ajapp.databinding.DialogForceSignBindingImpl;
import com.dorrelin.ajapp.databinding.DialogNeedComponentScanBindingImpl;
import com.dorrelin.ajapp.databinding.DialogPkgUploadResultBindingImpl;
import com.dorrelin.ajapp.databinding.DialogProblemInterceptPromptBindingImpl;
import com.dorrelin.ajapp.databinding.DialogSendGoodTipFailBindingImpl;
import com.dorrelin.ajapp.databinding.DialogSendScanFailBindingImpl;
import com.dorrelin.ajapp.databinding.DialogSignGuideBindingImpl;
import com.dorrelin.ajapp.databinding.DialogTakePicturesBindingImpl;
import com.dorrelin.ajapp.databinding.DialogTaskPkgMapGuideBindingImpl;
import com.dorrelin.ajapp.databinding.DialogTipListBindingImpl;
import com.dorrelin.ajapp.databinding.FragmentBaseAjRecyclerviewBindingImpl;
import com.dorrelin.ajapp.databinding.FragmentInvitationRegisterFormBindingImpl;
import com.dorrelin.ajapp.databinding.FragmentTaskAllPkgBindingImpl;
import com.dorrelin.ajapp.databinding.FragmentTaskPkgDetailsFailureBindingImpl;
import com.dorrelin.ajapp.databinding.FragmentTaskPkgDetailsNormalBindingImpl;
import com.dorrelin.ajapp.databinding.FragmentTaskPkgMapBindingImpl;
import com.dorrelin.ajapp.databinding.ItemInvitationRegisterFormBaseBindingImpl;
import com.dorrelin.ajapp.databinding.ItemInvitationRegisterFormBaseInputBindingImpl;
import com.dorrelin.ajapp.databinding.ItemInvitationRegisterFormSafetyCodeBindingImpl;
import com.dorrelin.ajapp.databinding.ItemInvitationRegisterFormSelectPictureBindingImpl;
import com.dorrelin.ajapp.databinding.ItemProblemInterceptPromptBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the library's DataBinderMapper with no instance fields, so separate instances behave
 * the same; every lookup goes through the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Internal ids run from 1 to 57 with no gaps, in the same order as the lookup tables. They must
   * equal the literal numbers put into INTERNAL_LAYOUT_ID_LOOKUP below, because that static block
   * writes plain integers rather than these constants. Renumbering one constant without changing
   * its literal would send a layout to the wrong switch case or to none. Zero is never an id, so a
   * lookup miss, which yields 0, cannot collide with a real layout.
   */
  private static final int LAYOUT_ACTIVITYBASEAJRV = 1;
  
  private static final int LAYOUT_ACTIVITYBASEAJSCANUPLOAD = 2;
  
  private static final int LAYOUT_ACTIVITYBROWSEDIRFILE = 3;
  
  private static final int LAYOUT_ACTIVITYCOMPLAINTHANDLING = 4;
  
  private static final int LAYOUT_ACTIVITYCOMPLAINTHANDLINGDETAIL = 5;
  
  private static final int LAYOUT_ACTIVITYCOMPLAINTHANDLINGPROOF = 6;
  
  private static final int LAYOUT_ACTIVITYDELIVERYFAILURE = 7;
  
  private static final int LAYOUT_ACTIVITYFINISHLARGELOADING = 8;
  
  private static final int LAYOUT_ACTIVITYINVITATIONREGISTER = 9;
  
  private static final int LAYOUT_ACTIVITYINVITATIONREGISTERFORM = 10;
  
  private static final int LAYOUT_ACTIVITYINVITATIONREGISTERRESULT = 11;
  
  private static final int LAYOUT_ACTIVITYLARGELOADINGCONTINUE = 12;
  
  private static final int LAYOUT_ACTIVITYLARGELOADINGSIGN = 13;
  
  private static final int LAYOUT_ACTIVITYSCANDIRFILE = 14;
  
  private static final int LAYOUT_ACTIVITYSEALCAR = 15;
  
  private static final int LAYOUT_ACTIVITYSEALCARFINISH = 16;
  
  private static final int LAYOUT_ACTIVITYSIGNRECORDQUERY = 17;
  
  private static final int LAYOUT_ACTIVITYSIGNRETURNWARE = 18;
  
  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGEDETAILS = 19;
  
  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGELIST = 20;
  
  private static final int LAYOUT_ACTIVITYTASKCONFIRM = 21;
  
  private static final int LAYOUT_ACTIVITYTASKCONFIRMORDERLIST = 22;
  
  private static final int LAYOUT_ACTIVITYTASKPKGDETAILS = 23;
  
  private static final int LAYOUT_ACTIVITYTASKPKGLIST = 24;
  
  private static final int LAYOUT_ACTIVITYTRACKQUERY = 25;
  
  private static final int LAYOUT_ACTIVITYUNSEALCAR = 26;
  
  /**
   * From id 27 on, the names no longer start with activity. Ids 27 to 46 are layouts whose names
   * contain dialog, and all of them still fall in the first block of fifty.
   */
  private static final int LAYOUT_COMMONDIALOGSCANCARTAG = 27;
  
  private static final int LAYOUT_COMPLAINHANDLINGDIALOG = 28;
  
  private static final int LAYOUT_DIALOGCHECKREMOVEALL = 29;
  
  private static final int LAYOUT_DIALOGCHOOSEPROBLEMREASON = 30;
  
  private static final int LAYOUT_DIALOGCOLLECTBAGCHECK = 31;
  
  private static final int LAYOUT_DIALOGCOMMONCONFIRM = 32;
  
  private static final int LAYOUT_DIALOGCOMMONOPTIONSELECT = 33;
  
  private static final int LAYOUT_DIALOGDATEPICKER = 34;
  
  private static final int LAYOUT_DIALOGDETAINEDBAGRESULT = 35;
  
  private static final int LAYOUT_DIALOGDISTRIBUTIONORDER = 36;
  
  private static final int LAYOUT_DIALOGFORCESIGN = 37;
  
  private static final int LAYOUT_DIALOGNEEDCOMPONENTSCAN = 38;
  
  private static final int LAYOUT_DIALOGPKGUPLOADRESULT = 39;
  
  private static final int LAYOUT_DIALOGPROBLEMINTERCEPTPROMPT = 40;
  
  private static final int LAYOUT_DIALOGSENDGOODTIPFAIL = 41;
  
  private static final int LAYOUT_DIALOGSENDSCANFAIL = 42;
  
  private static final int LAYOUT_DIALOGSIGNGUIDE = 43;
  
  private static final int LAYOUT_DIALOGTAKEPICTURES = 44;
  
  private static final int LAYOUT_DIALOGTASKPKGMAPGUIDE = 45;
  
  private static final int LAYOUT_DIALOGTIPLIST = 46;
  
  /**
   * Ids 47 to 52 are fragment layouts. Id 50 is the last one handled by
   * internalGetViewDataBinding0, and id 51 is the first one handled by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTBASEAJRECYCLERVIEW = 47;
  
  private static final int LAYOUT_FRAGMENTINVITATIONREGISTERFORM = 48;
  
  private static final int LAYOUT_FRAGMENTTASKALLPKG = 49;
  
  private static final int LAYOUT_FRAGMENTTASKPKGDETAILSFAILURE = 50;
  
  private static final int LAYOUT_FRAGMENTTASKPKGDETAILSNORMAL = 51;
  
  private static final int LAYOUT_FRAGMENTTASKPKGMAP = 52;
  
  /**
   * Ids 53 to 57 are item layouts. All of them go to the second block, because (53 - 1) / 50
   * through (57 - 1) / 50 each evaluate to 1.
   */
  private static final int LAYOUT_ITEMINVITATIONREGISTERFORMBASE = 53;
  
  private static final int LAYOUT_ITEMINVITATIONREGISTERFORMBASEINPUT = 54;
  
  private static final int LAYOUT_ITEMINVITATIONREGISTERFORMSAFETYCODE = 55;
  
  private static final int LAYOUT_ITEMINVITATIONREGISTERFORMSELECTPICTURE = 56;
  
  /**
   * 57 is the highest id. Adding a layout means adding id 58 here, an entry in both lookup tables
   * and a case in internalGetViewDataBinding1, and raising the capacity hints that are now 57.
   */
  private static final int LAYOUT_ITEMPROBLEMINTERCEPTPROMPT = 57;
  
  /**
   * Keyed by R.layout resource id, with the internal id above as the value. SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder treats 0 as an unknown layout. The capacity of
   * 57 equals the number of entries, so the array does not have to grow while the static block
   * fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);
  
  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // The values are literals that mirror the LAYOUT_ constants one for one; for example
    // activity_base_aj_rv maps to 1, the value of LAYOUT_ACTIVITYBASEAJRV.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_aj_rv, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_aj_scan_upload, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browse_dir_file, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_handling, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_handling_detail, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_handling_proof, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delivery_failure, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_finish_large_loading, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invitation_register, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invitation_register_form, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invitation_register_result, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_large_loading_continue, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_large_loading_sign, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_dir_file, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seal_car, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seal_car_finish, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_record_query, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_return_ware, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_message_details, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_message_list, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_confirm, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_confirm_order_list, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_pkg_details, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_pkg_list, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_track_query, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unseal_car, 26);
    // Entries from 27 onward follow the same pairing. SparseIntArray keeps its keys sorted, so the
    // order of the puts does not matter, but each number must still match its constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_scan_car_tag, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.complain_handling_dialog, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_remove_all, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_problem_reason, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_collect_bag_check, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_confirm, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_option_select, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_picker, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detained_bag_result, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_distribution_order, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_force_sign, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_need_component_scan, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pkg_upload_result, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_problem_intercept_prompt, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_send_good_tip_fail, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_send_scan_fail, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_guide, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_take_pictures, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_task_pkg_map_guide, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip_list, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_aj_recyclerview, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invitation_register_form, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_all_pkg, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_pkg_details_failure, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_pkg_details_normal, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_pkg_map, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invitation_register_form_base, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invitation_register_form_base_input, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invitation_register_form_safety_code, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invitation_register_form_select_picture, 56);
    // Last entry, 57. A layout absent from this table gets 0 from the lookup, and getDataBinder
    // returns null for it instead of throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_problem_intercept_prompt, 57);
  }
  
  
  /**
   * Builds the binding for internal ids 1 through 50. Each case accepts only the exact tag string
   * of its layout. On a mismatch it throws IllegalArgumentException naming the layout and the tag
   * it received, so a view inflated from another layout is rejected instead of being bound to the
   * wrong class. The component and view are passed straight to the BindingImpl constructor.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, 
      View view, int internalId, Object tag) {
    // internalId is the dense id from INTERNAL_LAYOUT_ID_LOOKUP, not a resource id, which is why
    // the case labels are the LAYOUT_ constants.
    switch(internalId) {
      case LAYOUT_ACTIVITYBASEAJRV: {
        // Calling equals on the string literal rather than on tag makes a null tag or a non-String
        // tag compare false instead of raising NullPointerException. The caller has already
        // rejected null, so in practice only a wrong value reaches the throw below.
        if ("layout/activity_base_aj_rv_0".equals(tag)) {
          return new ActivityBaseAjRvBindingImpl(component, view);
        }
        // String concatenation turns the tag into text through String.valueOf, so a tag object
        // that is not a String still appears in the message.
        throw new IllegalArgumentException("The tag for activity_base_aj_rv is invalid. Received: " + tag);
      }
      // Each remaining case has the same shape: compare the tag with "layout/" plus the layout
      // name plus "_0", build that layout's BindingImpl on a match, and throw otherwise. Only the
      // names differ.
      case LAYOUT_ACTIVITYBASEAJSCANUPLOAD: {
        if ("layout/activity_base_aj_scan_upload_0".equals(tag)) {
          return new ActivityBaseAjScanUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_aj_scan_upload is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYBROWSEDIRFILE: {
        if ("layout/activity_browse_dir_file_0".equals(tag)) {
          return new ActivityBrowseDirFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_browse_dir_file is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCOMPLAINTHANDLING: {
        if ("layout/activity_complaint_handling_0".equals(tag)) {
          return new ActivityComplaintHandlingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complaint_handling is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCOMPLAINTHANDLINGDETAIL: {
        if ("layout/activity_complaint_handling_detail_0".equals(tag)) {
          return new ActivityComplaintHandlingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complaint_handling_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCOMPLAINTHANDLINGPROOF: {
        if ("layout/activity_complaint_handling_proof_0".equals(tag)) {
          return new ActivityComplaintHandlingProofBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complaint_handling_proof is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDELIVERYFAILURE: {
        if ("layout/activity_delivery_failure_0".equals(tag)) {
          return new ActivityDeliveryFailureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_delivery_failure is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFINISHLARGELOADING: {
        if ("layout/activity_finish_large_loading_0".equals(tag)) {
          return new ActivityFinishLargeLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_finish_large_loading is invalid. Received: " + tag);
      }
      // Ids 9, 10 and 11 share the prefix activity_invitation_register. equals compares the whole
      // string, so "layout/activity_invitation_register_0" never matches the _form or _result
      // cases, and the reverse holds too.
      case LAYOUT_ACTIVITYINVITATIONREGISTER: {
        if ("layout/activity_invitation_register_0".equals(tag)) {
          return new ActivityInvitationRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invitation_register is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYINVITATIONREGISTERFORM: {
        if ("layout/activity_invitation_register_form_0".equals(tag)) {
          return new ActivityInvitationRegisterFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invitation_register_form is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYINVITATIONREGISTERRESULT: {
        if ("layout/activity_invitation_register_result_0".equals(tag)) {
          return new ActivityInvitationRegisterResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invitation_register_result is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLARGELOADINGCONTINUE: {
        if ("layout/activity_large_loading_continue_0".equals(tag)) {
          return new ActivityLargeLoadingContinueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_large_loading_continue is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLARGELOADINGSIGN: {
        if ("layout/activity_large_loading_sign_0".equals(tag)) {
          return new ActivityLargeLoadingSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_large_loading_sign is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSCANDIRFILE: {
        if ("layout/activity_scan_dir_file_0".equals(tag)) {
          return new ActivityScanDirFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_dir_file is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSEALCAR: {
        if ("layout/activity_seal_car_0".equals(tag)) {
          return new ActivitySealCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_seal_car is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSEALCARFINISH: {
        if ("layout/activity_seal_car_finish_0".equals(tag)) {
          return new ActivitySealCarFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_seal_car_finish is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSIGNRECORDQUERY: {
        if ("layout/activity_sign_record_query_0".equals(tag)) {
          return new ActivitySignRecordQueryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_record_query is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSIGNRETURNWARE: {
        if ("layout/activity_sign_return_ware_0".equals(tag)) {
          return new ActivitySignReturnWareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_return_ware is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSYSTEMMESSAGEDETAILS: {
        if ("layout/activity_system_message_details_0".equals(tag)) {
          return new ActivitySystemMessageDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_message_details is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSYSTEMMESSAGELIST: {
        if ("layout/activity_system_message_list_0".equals(tag)) {
          return new ActivitySystemMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_message_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTASKCONFIRM: {
        if ("layout/activity_task_confirm_0".equals(tag)) {
          return new ActivityTaskConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_confirm is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTASKCONFIRMORDERLIST: {
        if ("layout/activity_task_confirm_order_list_0".equals(tag)) {
          return new ActivityTaskConfirmOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_confirm_order_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTASKPKGDETAILS: {
        if ("layout/activity_task_pkg_details_0".equals(tag)) {
          return new ActivityTaskPkgDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_pkg_details is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTASKPKGLIST: {
        if ("layout/activity_task_pkg_list_0".equals(tag)) {
          return new ActivityTaskPkgListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_pkg_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTRACKQUERY: {
        if ("layout/activity_track_query_0".equals(tag)) {
          return new ActivityTrackQueryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_track_query is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYUNSEALCAR: {
        if ("layout/activity_unseal_car_0".equals(tag)) {
          return new ActivityUnsealCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unseal_car is invalid. Received: " + tag);
      }
      // The tag text follows the layout file name, not the class name. So
      // common_dialog_scan_car_tag pairs with CommonDialogScanCarTagBindingImpl, and
      // complain_handling_dialog pairs with ComplainHandlingDialogBindingImpl.
      case LAYOUT_COMMONDIALOGSCANCARTAG: {
        if ("layout/common_dialog_scan_car_tag_0".equals(tag)) {
          return new CommonDialogScanCarTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dialog_scan_car_tag is invalid. Received: " + tag);
      }
      case LAYOUT_COMPLAINHANDLINGDIALOG: {
        if ("layout/complain_handling_dialog_0".equals(tag)) {
          return new ComplainHandlingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for complain_handling_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCHECKREMOVEALL: {
        if ("layout/dialog_check_remove_all_0".equals(tag)) {
          return new DialogCheckRemoveAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_check_remove_all is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCHOOSEPROBLEMREASON: {
        if ("layout/dialog_choose_problem_reason_0".equals(tag)) {
          return new DialogChooseProblemReasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_problem_reason is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCOLLECTBAGCHECK: {
        if ("layout/dialog_collect_bag_check_0".equals(tag)) {
          return new DialogCollectBagCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_collect_bag_check is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCOMMONCONFIRM: {
        if ("layout/dialog_common_confirm_0".equals(tag)) {
          return new DialogCommonConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_confirm is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCOMMONOPTIONSELECT: {
        if ("layout/dialog_common_option_select_0".equals(tag)) {
          return new DialogCommonOptionSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_option_select is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDATEPICKER: {
        if ("layout/dialog_date_picker_0".equals(tag)) {
          return new DialogDatePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_date_picker is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDETAINEDBAGRESULT: {
        if ("layout/dialog_detained_bag_result_0".equals(tag)) {
          return new DialogDetainedBagResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_detained_bag_result is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDISTRIBUTIONORDER: {
        if ("layout/dialog_distribution_order_0".equals(tag)) {
          return new DialogDistributionOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_distribution_order is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFORCESIGN: {
        if ("layout/dialog_force_sign_0".equals(tag)) {
          return new DialogForceSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_force_sign is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGNEEDCOMPONENTSCAN: {
        if ("layout/dialog_need_component_scan_0".equals(tag)) {
          return new DialogNeedComponentScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_need_component_scan is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPKGUPLOADRESULT: {
        if ("layout/dialog_pkg_upload_result_0".equals(tag)) {
          return new DialogPkgUploadResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pkg_upload_result is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPROBLEMINTERCEPTPROMPT: {
        if ("layout/dialog_problem_intercept_prompt_0".equals(tag)) {
          return new DialogProblemInterceptPromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_problem_intercept_prompt is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSENDGOODTIPFAIL: {
        if ("layout/dialog_send_good_tip_fail_0".equals(tag)) {
          return new DialogSendGoodTipFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_send_good_tip_fail is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSENDSCANFAIL: {
        if ("layout/dialog_send_scan_fail_0".equals(tag)) {
          return new DialogSendScanFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_send_scan_fail is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSIGNGUIDE: {
        if ("layout/dialog_sign_guide_0".equals(tag)) {
          return new DialogSignGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_guide is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTAKEPICTURES: {
        if ("layout/dialog_take_pictures_0".equals(tag)) {
          return new DialogTakePicturesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_take_pictures is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTASKPKGMAPGUIDE: {
        if ("layout/dialog_task_pkg_map_guide_0".equals(tag)) {
          return new DialogTaskPkgMapGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_task_pkg_map_guide is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTIPLIST: {
        if ("layout/dialog_tip_list_0".equals(tag)) {
          return new DialogTipListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip_list is invalid. Received: " + tag);
      }
      // First fragment layout, id 47. It is still in this block, since (47 - 1) / 50 = 0.
      case LAYOUT_FRAGMENTBASEAJRECYCLERVIEW: {
        if ("layout/fragment_base_aj_recyclerview_0".equals(tag)) {
          return new FragmentBaseAjRecyclerviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_aj_recyclerview is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTINVITATIONREGISTERFORM: {
        if ("layout/fragment_invitation_register_form_0".equals(tag)) {
          return new FragmentInvitationRegisterFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invitation_register_form is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTASKALLPKG: {
        if ("layout/fragment_task_all_pkg_0".equals(tag)) {
          return new FragmentTaskAllPkgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_all_pkg is invalid. Received: " + tag);
      }
      // Id 50 is the last case in this block, since (50 - 1) / 50 = 0 in getDataBinder. Id 51
      // gives (51 - 1) / 50 = 1 and goes to the next method.
      case LAYOUT_FRAGMENTTASKPKGDETAILSFAILURE: {
        if ("layout/fragment_task_pkg_details_failure_0".equals(tag)) {
          return new FragmentTaskPkgDetailsFailureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_pkg_details_failure is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 1–50. getDataBinder never sends such an id here,
    // because it routes 51 and above to internalGetViewDataBinding1.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 through 57 under the same tag rule as
   * internalGetViewDataBinding0. An exact tag match builds the BindingImpl; anything else throws
   * IllegalArgumentException with the layout name and the tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, 
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First id of the second block, 51. getDataBinder routes it here because (51 - 1) / 50 = 1.
      case LAYOUT_FRAGMENTTASKPKGDETAILSNORMAL: {
        if ("layout/fragment_task_pkg_details_normal_0".equals(tag)) {
          return new FragmentTaskPkgDetailsNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_pkg_details_normal is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTASKPKGMAP: {
        if ("layout/fragment_task_pkg_map_0".equals(tag)) {
          return new FragmentTaskPkgMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_pkg_map is invalid. Received: " + tag);
      }
      // item_invitation_register_form_base and item_invitation_register_form_base_input differ
      // only by a suffix. Whole-string equality keeps their tags from matching each other's case.
      case LAYOUT_ITEMINVITATIONREGISTERFORMBASE: {
        if ("layout/item_invitation_register_form_base_0".equals(tag)) {
          return new ItemInvitationRegisterFormBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invitation_register_form_base is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMINVITATIONREGISTERFORMBASEINPUT: {
        if ("layout/item_invitation_register_form_base_input_0".equals(tag)) {
          return new ItemInvitationRegisterFormBaseInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invitation_register_form_base_input is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMINVITATIONREGISTERFORMSAFETYCODE: {
        if ("layout/item_invitation_register_form_safety_code_0".equals(tag)) {
          return new ItemInvitationRegisterFormSafetyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invitation_register_form_safety_code is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMINVITATIONREGISTERFORMSELECTPICTURE: {
        if ("layout/item_invitation_register_form_select_picture_0".equals(tag)) {
          return new ItemInvitationRegisterFormSelectPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invitation_register_form_select_picture is invalid. Received: " + tag);
      }
      // Highest id, 57, still in this block because (57 - 1) / 50 = 1. Id 101 would be the first
      // to need a third method and a case 2 in getDataBinder.
      case LAYOUT_ITEMPROBLEMINTERCEPTPROMPT: {
        if ("layout/item_problem_intercept_prompt_0".equals(tag)) {
          return new ItemProblemInterceptPromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_problem_intercept_prompt is invalid. Received: " + tag);
      }
    }
    // Reachable only for an id outside 51–57, which getDataBinder does not pass here.
    return null;
  }

  /**
   * Creates a binding from an inflated root view and its R.layout id. A layout not in
   * INTERNAL_LAYOUT_ID_LOOKUP returns null without touching the view. A known layout whose root
   * has no tag throws RuntimeException, and one with the wrong tag throws IllegalArgumentException
   * from the block method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unknown resource id, and 0 fails the check below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to this mapper, so a view from an unrelated
      // layout yields null even when it has no tag.
      final Object tag = view.getTag();
      // A known layout with no tag cannot match any case, so this throws with a fixed message
      // before dispatching.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Example: internal id 23 gives (23 - 1) / 50 = 0 and is handled here. Subtracting 1 first
        // keeps id 50 in block 0; 50 / 50 would have pushed it into block 1.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51–57 give (id - 1) / 50 = 1. There is no case for 2 or higher, so an id above 100
        // would fall through to return null.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout this mapper does not know; null tells the caller no binding was made
    // here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/dialog_tip_list_0" to its R.layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A HashMap would accept a null key and simply miss, so the result would be 0 either way. This
    // early return also skips reading InnerLayoutIdLookup, so a null tag never triggers that
    // class's initialisation.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer, so the map
    // is filled on first use rather than when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss returns 0, the same value used for unknown layouts elsewhere. The Integer is unboxed
    // only when it is not null, which avoids a NullPointerException on a miss.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into the name of the bound property, for example 4 into "model" and 0 into
   * "_all". Ids outside 0–9 give null, because SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys here initialises InnerBrLookup on first use.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on. Each call returns a fresh list holding one new
   * mapper from the library's baseAdapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 equals the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new library mapper instance is created on each call; nothing here keeps a reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id to property-name pairs in a nested class, so the table is built only when
   * convertBrIdToString first runs. Java initialises a nested class when one of its static fields
   * is first read.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 10 equals the ten entries, ids 0 through 9.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 is named "_all". The other names follow in alphabetical order, one per id from 1 to
      // 9.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "isFoldSameAddress");
      sKeys.put(3, "isFoldSamePerson");
      sKeys.put(4, "model");
      sKeys.put(5, "resultVO");
      sKeys.put(6, "showBtn");
      sKeys.put(7, "taskData");
      sKeys.put(8, "textInputData");
      sKeys.put(9, "viewData");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the reverse of the tag checks in the two
   * internalGetViewDataBinding methods. Like InnerBrLookup, it is filled only when getLayoutId
   * first reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 57 entries, one per layout, the same count as INTERNAL_LAYOUT_ID_LOOKUP. Each key must
     * spell exactly the string its switch case compares against, or getLayoutId and getDataBinder
     * would disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same text the switch cases test
      // for the same layout.
      sKeys.put("layout/activity_base_aj_rv_0", R.layout.activity_base_aj_rv);
      sKeys.put("layout/activity_base_aj_scan_upload_0", R.layout.activity_base_aj_scan_upload);
      sKeys.put("layout/activity_browse_dir_file_0", R.layout.activity_browse_dir_file);
      sKeys.put("layout/activity_complaint_handling_0", R.layout.activity_complaint_handling);
      sKeys.put("layout/activity_complaint_handling_detail_0", R.layout.activity_complaint_handling_detail);
      sKeys.put("layout/activity_complaint_handling_proof_0", R.layout.activity_complaint_handling_proof);
      sKeys.put("layout/activity_delivery_failure_0", R.layout.activity_delivery_failure);
      sKeys.put("layout/activity_finish_large_loading_0", R.layout.activity_finish_large_loading);
      sKeys.put("layout/activity_invitation_register_0", R.layout.activity_invitation_register);
      sKeys.put("layout/activity_invitation_register_form_0", R.layout.activity_invitation_register_form);
      sKeys.put("layout/activity_invitation_register_result_0", R.layout.activity_invitation_register_result);
      sKeys.put("layout/activity_large_loading_continue_0", R.layout.activity_large_loading_continue);
      sKeys.put("layout/activity_large_loading_sign_0", R.layout.activity_large_loading_sign);
      sKeys.put("layout/activity_scan_dir_file_0", R.layout.activity_scan_dir_file);
      sKeys.put("layout/activity_seal_car_0", R.layout.activity_seal_car);
      sKeys.put("layout/activity_seal_car_finish_0", R.layout.activity_seal_car_finish);
      sKeys.put("layout/activity_sign_record_query_0", R.layout.activity_sign_record_query);
      sKeys.put("layout/activity_sign_return_ware_0", R.layout.activity_sign_return_ware);
      sKeys.put("layout/activity_system_message_details_0", R.layout.activity_system_message_details);
      sKeys.put("layout/activity_system_message_list_0", R.layout.activity_system_message_list);
      sKeys.put("layout/activity_task_confirm_0", R.layout.activity_task_confirm);
      sKeys.put("layout/activity_task_confirm_order_list_0", R.layout.activity_task_confirm_order_list);
      sKeys.put("layout/activity_task_pkg_details_0", R.layout.activity_task_pkg_details);
      sKeys.put("layout/activity_task_pkg_list_0", R.layout.activity_task_pkg_list);
      sKeys.put("layout/activity_track_query_0", R.layout.activity_track_query);
      sKeys.put("layout/activity_unseal_car_0", R.layout.activity_unseal_car);
      sKeys.put("layout/common_dialog_scan_car_tag_0", R.layout.common_dialog_scan_car_tag);
      sKeys.put("layout/complain_handling_dialog_0", R.layout.complain_handling_dialog);
      sKeys.put("layout/dialog_check_remove_all_0", R.layout.dialog_check_remove_all);
      sKeys.put("layout/dialog_choose_problem_reason_0", R.layout.dialog_choose_problem_reason);
      sKeys.put("layout/dialog_collect_bag_check_0", R.layout.dialog_collect_bag_check);
      sKeys.put("layout/dialog_common_confirm_0", R.layout.dialog_common_confirm);
      sKeys.put("layout/dialog_common_option_select_0", R.layout.dialog_common_option_select);
      sKeys.put("layout/dialog_date_picker_0", R.layout.dialog_date_picker);
      sKeys.put("layout/dialog_detained_bag_result_0", R.layout.dialog_detained_bag_result);
      sKeys.put("layout/dialog_distribution_order_0", R.layout.dialog_distribution_order);
      sKeys.put("layout/dialog_force_sign_0", R.layout.dialog_force_sign);
      sKeys.put("layout/dialog_need_component_scan_0", R.layout.dialog_need_component_scan);
      sKeys.put("layout/dialog_pkg_upload_result_0", R.layout.dialog_pkg_upload_result);
      sKeys.put("layout/dialog_problem_intercept_prompt_0", R.layout.dialog_problem_intercept_prompt);
      sKeys.put("layout/dialog_send_good_tip_fail_0", R.layout.dialog_send_good_tip_fail);
      sKeys.put("layout/dialog_send_scan_fail_0", R.layout.dialog_send_scan_fail);
      sKeys.put("layout/dialog_sign_guide_0", R.layout.dialog_sign_guide);
      sKeys.put("layout/dialog_take_pictures_0", R.layout.dialog_take_pictures);
      sKeys.put("layout/dialog_task_pkg_map_guide_0", R.layout.dialog_task_pkg_map_guide);
      sKeys.put("layout/dialog_tip_list_0", R.layout.dialog_tip_list);
      sKeys.put("layout/fragment_base_aj_recyclerview_0", R.layout.fragment_base_aj_recyclerview);
      sKeys.put("layout/fragment_invitation_register_form_0", R.layout.fragment_invitation_register_form);
      sKeys.put("layout/fragment_task_all_pkg_0", R.layout.fragment_task_all_pkg);
      sKeys.put("layout/fragment_task_pkg_details_failure_0", R.layout.fragment_task_pkg_details_failure);
      sKeys.put("layout/fragment_task_pkg_details_normal_0", R.layout.fragment_task_pkg_details_normal);
      sKeys.put("layout/fragment_task_pkg_map_0", R.layout.fragment_task_pkg_map);
      sKeys.put("layout/item_invitation_register_form_base_0", R.layout.item_invitation_register_form_base);
      sKeys.put("layout/item_invitation_register_form_base_input_0", R.layout.item_invitation_register_form_base_input);
      sKeys.put("layout/item_invitation_register_form_safety_code_0", R.layout.item_invitation_register_form_safety_code);
      sKeys.put("layout/item_invitation_register_form_select_picture_0", R.layout.item_invitation_register_form_select_picture);
      // Final entry. With all 57 in place, every tag that a switch case accepts resolves here to
      // its R.layout id.
      sKeys.put("layout/item_problem_intercept_prompt_0", R.layout.item_problem_intercept_prompt);
    }
  }
}
