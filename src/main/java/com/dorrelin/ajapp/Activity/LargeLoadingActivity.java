/*
 * Runs a scan-and-load session for one vehicle. Each scanned code goes to the server through
 * getScanOutCall, and json2EntityList turns the JSON reply into a LargeLoadingData that carries
 * the car and next-station values read in initData. onShowCount shows or hides the list, the total
 * weight and the sender, and picks the bottom button: photo-and-sign while any item still has its
 * local deletable flag set, and bind car tag otherwise. The sign screen returns order numbers,
 * which are marked signed and saved. A code scanned while the tag dialog is open then builds the
 * upload object and opens the finish screen, and an OK result from that screen closes this one.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.thread.ThreadUtil;

import com.dorrelin.ajapp.Base.activity.BaseAJScanUploadActivity;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.Dialog.NeedComponentScanDialog;
import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.LargeLoadingUtil;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.dialog.CommonScanCarTagDialog;
import com.dorrelin.ajapp.data.BaseRecordData;
import com.dorrelin.ajapp.data.LargeLoadingData;
import com.dorrelin.ajapp.event.RefreshBaseScanUploadListEvent;
import com.dorrelin.ajapp.event.ShowBaseScanCountEvent;
import com.dorrelin.ajapp.interfer.OnDisplayItemListener;
import com.dorrelin.ajapp.vo.CargoScanCarTagNumberVO;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class LargeLoadingActivity extends BaseAJScanUploadActivity<LargeLoadingData>
    implements CommonScanCarTagDialog.OnCommonScanCarTagDialogListener {

  /**
   * Car values copied from the launching intent in initData. The empty-string defaults are
   * replaced by null when an extra is absent, because getStringExtra returns null for a missing
   * key. These values are sent with every scan, delete and tag upload.
   */
  private String carId = "";
  private String carOperationType = "";
  private String carVechieleType = "";
  private String carVechieleNumber = "";
  /**
   * Next-station id and type default to 0 when the intent lacks them. Both are sent as strings in
   * getScanOutCall and stamped onto every parsed item.
   */
  private int mNextStationId;
  private int mNextStationType;
  private String mNextStationName;
  private TextView mTvActionButton;
  private TextView mTvWeightTotal;
  private TextView mTvSender;
  private CommonScanCarTagDialog mCommonScanCarTagDialog;
  private NeedComponentScanDialog mNeedComponentScanDialog;
  /**
   * Read by onActionButtonClick to choose the action; changeActionButtonType is the only other
   * place that writes it, and it keeps the button text in step.
   */
  private int mActionButtonType = ACTION_BUTTON_TYPE_PHOTO_SIGN;

  @Nullable
  @Override
  protected String getTitleText() {
    return getString(R.string.s_large_loading);
  }

  @Nullable
  @Override
  protected String getScanTip() {
    return getString(R.string.please_input_express_order_num);
  }

  @Nullable
  @Override
  protected String getInputTip() {
    return getString(R.string.s_please_input_express_order_num);
  }

  @Override
  public void initData() {
    super.initData();
    carId = getIntent().getStringExtra(IntentKeyConstant.TAG_CAR_ID);
    carOperationType = getIntent().getStringExtra(IntentKeyConstant.TAG_CAR_OP_TYPE);
    carVechieleType = getIntent().getStringExtra(IntentKeyConstant.TAG_CAR_V_TYPE);
    carVechieleNumber = getIntent().getStringExtra(IntentKeyConstant.TAG_CAR_NUM);
    mNextStationId = getIntent().getIntExtra("nextStationId", 0);
    mNextStationType = getIntent().getIntExtra("nextStationType", 0);
    mNextStationName = getIntent().getStringExtra("nextStationName");

    // Stores the same seven intent values in MMKV key-value storage under fixed keys, so they are
    // kept beyond this screen's fields.
    MmkvUtlis.getInstance().setValues("largeLoadingCarVechieleID", carId);
    MmkvUtlis.getInstance().setValues("largeLoadingCarVechieleNum", carVechieleNumber);
    MmkvUtlis.getInstance().setValues("largeLoadingCarVechieleType", carVechieleType);
    MmkvUtlis.getInstance().setValues("largeLoadingCarOperationType", carOperationType);
    MmkvUtlis.getInstance().setValues("largeLoadingNextStationId", mNextStationId);
    MmkvUtlis.getInstance().setValues("largeLoadingNextStationType", mNextStationType);
    MmkvUtlis.getInstance().setValues("largeLoadingNextStationName", mNextStationName);
  }

  @Override
  public void initView() {
    super.initView();
    // The base button row is hidden; this screen uses its own bottom button, added below.
    getButtonContainer().setVisibility(View.GONE);
    ((LinearLayout.LayoutParams) mBinding.flBaseAjScanUpload.getLayoutParams()).topMargin = 0;
    int dp4 = GlobalUtil.dp2px(4);
    mBinding.flBaseAjScanUpload.setPadding(dp4, dp4, dp4, dp4);

    getViewLayoutInflater()
        .inflate(R.layout.view_large_loading_list_head, mBinding.flListTitle, true);

    // The header and list start hidden, and onShowCount makes them visible once the scan count is
    // above zero.
    mBinding.flListTitle.setVisibility(View.GONE);
    mBinding.flBaseAjScanUpload.setBackgroundResource(R.drawable.bg_large_loading_list);

    mBinding.flBaseAjScanUpload.setVisibility(View.GONE);
    View actionButtonContainer = addToBottomContainer(R.layout.view_large_loading_bind_car_tag);
    mTvActionButton = actionButtonContainer.findViewById(R.id.tv_action_button);
    mTvActionButton.setOnClickListener(v -> onActionButtonClick());
    // These lookups work only because the header was inflated into flListTitle with attachToRoot
    // set to true.
    mTvWeightTotal = mBinding.flListTitle.findViewById(R.id.tv_total_weight);
    mTvSender = mBinding.flListTitle.findViewById(R.id.tv_sender);

    // Created here, before any scan can arrive, because handleCode calls isShowing on it for every
    // code.
    mCommonScanCarTagDialog = new CommonScanCarTagDialog(this);
    mCommonScanCarTagDialog.setOnCommonScanCarTagDialogListener(this);
  }

  private void onActionButtonClick() {
    if (ACTION_BUTTON_TYPE_PHOTO_SIGN == mActionButtonType) {
      onPhotoAndSign();
    } else if (ACTION_BUTTON_TYPE_BIND_TAG == mActionButtonType) {
      onBindCarTag();
    }
  }

  private void changeActionButtonType(@ActionButtonType int actionButtonType) {
    mActionButtonType = actionButtonType;
    if (ACTION_BUTTON_TYPE_PHOTO_SIGN == actionButtonType) {
      mTvActionButton.setText(R.string.take_photo_sign);
    } else if (ACTION_BUTTON_TYPE_BIND_TAG == actionButtonType) {
      mTvActionButton.setText(R.string.s_bind_car_tag);
    }
  }

  @Override
  public void onShowCount(ShowBaseScanCountEvent event) {
    super.onShowCount(event);
    // A count of zero hides the header, the list and the button together.
    if (event.getScanCount() == 0) {
      reset();
    } else {
      mBinding.flListTitle.setVisibility(View.VISIBLE);
      mBinding.flBaseAjScanUpload.setVisibility(View.VISIBLE);
      mTvActionButton.setVisibility(View.VISIBLE);
      List<LargeLoadingData> dataList = getAdapterDataList();
      // An item with isAppLocalCanDelete true has not been signed yet; the sign result clears that
      // flag. For example, 3 items with one unsigned give needSign true and the photo-sign button.
      boolean needSign =
          CollectionUtil.findOne(dataList, BaseRecordData::isAppLocalCanDelete) != null;
      if (!needSign) {
        changeActionButtonType(ACTION_BUTTON_TYPE_BIND_TAG);
      } else {
        changeActionButtonType(ACTION_BUTTON_TYPE_PHOTO_SIGN);
      }

      if (!ValidationUtil.isEmpty(dataList)) {
        displayWeightTotal(dataList);
        // The sender shown is taken from the last item in the adapter list.
        LargeLoadingData largeLoadingData = dataList.get(dataList.size() - 1);
        displaySender(largeLoadingData.getSenderName());
      }
    }
  }

  private void displayWeightTotal(List<LargeLoadingData> dataList) {
    // Sums the weights and prints up to three decimals with no trailing zeros. For example, 1.5 +
    // 2.25 shows "3.75KG", 2.0 shows "2KG", and an empty list shows "0KG".
    double weightTotal = 0;
    if (!ValidationUtil.isEmpty(dataList)) {
      for (LargeLoadingData largeLoadingData : dataList) {
        weightTotal += largeLoadingData.getWeight();
      }
    }
    DecimalFormat df = new DecimalFormat("0.###");
    mTvWeightTotal.setText(String.format("%sKG", df.format(weightTotal)));
  }

  private void displaySender(String sender) {
    mTvSender.setText(sender);
  }

  private void onBindCarTag() {
    mCommonScanCarTagDialog.show();
  }

  private void onPhotoAndSign() {
    // Signing is blocked while any multi-piece order still has unscanned pieces; the dialog lists
    // those waybill numbers instead.
    List<String> componentNeedScan = getComponentNeedScan(getAdapterDataList());
    if (!ValidationUtil.isEmpty(componentNeedScan)) {
      showNeedComponentScanDialog(componentNeedScan);
      return;
    }

    Intent intent = new Intent(this, LargeLoadingSignActivity.class);

    // Collects the scan numbers of items that are still unsigned. The filter runs over a copy, so
    // the adapter list itself is left as it is, and null scan numbers are dropped by the map.
    List<String> notSignOrderNumList =
        CollectionUtil.map(
                CollectionUtil.filter(
                    new ArrayList<>(getAdapterDataList()), BaseRecordData::isAppLocalCanDelete),
                BaseRecordData::getAppLocalScanNum,
                true);
    intent.putStringArrayListExtra(
        IntentKeyConstant.LARGE_LOADING_SIGN_ORDER_LIST, new ArrayList<>(notSignOrderNumList));

    intent.putExtra(IntentKeyConstant.LARGE_LOADING_VEHICLE_ID, carId);

    // The result comes back to signLauncher, which marks the returned orders as signed.
    signLauncher.launch(intent);
  }

  private void showNeedComponentScanDialog(List<String> waybills) {
    if (mNeedComponentScanDialog == null) {
      mNeedComponentScanDialog = new NeedComponentScanDialog(this);
    }
    mNeedComponentScanDialog.show(waybills);
  }

  /** Waybill numbers of orders that are partly scanned but still miss some pieces. */
  private List<String> getComponentNeedScan(List<LargeLoadingData> dataList) {
    // Each order group takes its expected waybill list from its first item. For example, waybills
    // [A,B,C] with A and C scanned add B. Groups with an empty waybill list are skipped, and an
    // empty input gives an empty list.
    List<String> componentNeedScan = new ArrayList<>();
    if (ValidationUtil.isEmpty(dataList)) {
      return componentNeedScan;
    }
    List<List<LargeLoadingData>> lists = groupByOrderId(dataList);
    for (List<LargeLoadingData> list : lists) {
      LargeLoadingData largeLoadingData = list.get(0);
      List<String> waybillNumberList = largeLoadingData.getWaybillNumberList();
      if (ValidationUtil.isEmpty(waybillNumberList)) {
        continue;
      }
      List<String> scanedOrderNumList =
          CollectionUtil.map(list, BaseRecordData::getAppLocalScanNum, true);
      List<String> notScanedOrders =
          CollectionUtil.filter(
              new ArrayList<>(waybillNumberList), num -> !scanedOrderNumList.contains(num));
      if (!ValidationUtil.isEmpty(notScanedOrders)) {
        componentNeedScan.addAll(notScanedOrders);
      }
    }

    return componentNeedScan;
  }

  private List<List<LargeLoadingData>> groupByOrderId(List<LargeLoadingData> dataList) {
    // Linear grouping that keeps first-appearance order. Each item is matched to a group by equals
    // on the first member's orderId. For example, order ids 7, 8, 7 give [[7,7],[8]].
    List<List<LargeLoadingData>> groupList = new ArrayList<>();
    if (ValidationUtil.isEmpty(dataList)) {
      return groupList;
    }

    for (LargeLoadingData largeLoadingData : dataList) {
      List<LargeLoadingData> group = null;
      if (!ValidationUtil.isEmpty(groupList)) {
        group =
            CollectionUtil.findOne(
                groupList,
                list -> list.get(0).getOrderId().equals(largeLoadingData.getOrderId()));
      }
      if (group == null) {
        group = new ArrayList<>();
        groupList.add(group);
      }
      group.add(largeLoadingData);
    }
    return groupList;
  }

  @Override
  protected void handleCode(String code) {
    // While the car tag dialog is open, a scanned code is the car tag number
    if (mCommonScanCarTagDialog.isShowing()) {
      // The dialog is dismissed before the finish screen opens; if that screen is cancelled,
      // finishLoadingLauncher shows the dialog again.
      mCommonScanCarTagDialog.dismiss();
      uploadCarTagNum(code);
    } else {
      super.handleCode(code);
    }
  }

  private void reset() {
    mBinding.flListTitle.setVisibility(View.GONE);
    mBinding.flBaseAjScanUpload.setVisibility(View.GONE);
    mTvActionButton.setVisibility(View.GONE);
  }

  /**
   * Registered in a field initializer, so registration happens during construction, before the
   * activity starts, as the Activity Result API requires.
   */
  private final ActivityResultLauncher<Intent> signLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartActivityForResult(),
          result -> {
            Intent data = result.getData();
            if (result.getResultCode() == RESULT_OK) {
              if (data != null) {
                List<String> orderList =
                    data.getStringArrayListExtra(IntentKeyConstant.LARGE_LOADING_SIGN_ORDER_LIST);
                List<String> imgList =
                    data.getStringArrayListExtra(IntentKeyConstant.LARGE_LOADING_SIGN_IMG_LIST);
                String signUrl = data.getStringExtra(IntentKeyConstant.LARGE_LOADING_SIGN_URL);
                // A missing or empty order list leaves every item unchanged.
                if (ValidationUtil.isEmpty(orderList)) {
                  return;
                }
                // Flags are updated on the UI thread and saved off it. The list refresh and
                // button switch then run back on the UI thread.
                List<LargeLoadingData> signedList = new ArrayList<>();
                CollectionUtil.forEach(
                    getAdapterDataList(),
                    (item, i) -> {
                      // Items are matched by scan number. Clearing the deletable flag is what
                      // later makes needSign false and labels the item as signed.
                      if (orderList.contains(item.getAppLocalScanNum())) {
                        item.setAppLocalCanDelete(false);
                        item.setAppLocalImgList(imgList);
                        item.setAppLocalSignImgUrl(signUrl);
                        signedList.add(item);
                      }
                    });
                ThreadUtil.execute(
                        () -> {
                          for (LargeLoadingData item : signedList) {
                            item.save();
                          }
                          runOnUiThread(
                              () -> {
                                EventBus.getDefault().post(new RefreshBaseScanUploadListEvent());
                                boolean needSign =
                                    CollectionUtil.findOne(
                                            getAdapterDataList(),
                                            BaseRecordData::isAppLocalCanDelete)
                                        != null;
                                // This only switches to bind-tag once no unsigned item is left; it
                                // never switches back to photo-sign.
                                if (!needSign) {
                                  changeActionButtonType(ACTION_BUTTON_TYPE_BIND_TAG);
                                }
                              });
                        });
              }
            }
          });

  /**
   * On OK, the whole adapter list is reported as uploaded, cached car info is cleared, and the
   * screen closes. On CANCELED, the tag dialog reopens so another tag can be scanned. Any other
   * result code does nothing.
   */
  private final ActivityResultLauncher<Intent> finishLoadingLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartActivityForResult(),
          result -> {
            if (result.getResultCode() == RESULT_OK) {
              LargeLoadingActivity.this.uploadSuccess(getAdapterDataList(), null, "");
              LargeLoadingUtil.clearCarInfoCache();
              ToastUtils.show(R.string.s_loaded_car_end);
              finish();
            } else if (result.getResultCode() == RESULT_CANCELED) {
              mCommonScanCarTagDialog.show();
            }
          });

  private void uploadCarTagNum(String tagNum) {
    Intent intent = new Intent(this, LargeLoadingFinishActivity.class);

    // One timestamp is taken for the whole upload, so every order parameter carries the same time.
    String now = DateUtils.toDateTimeStr(new Date());
    // Builds one parameter per adapter item from its sign images, sign URL, scan number and order
    // id, plus the next station. Null results are dropped.
    List<CargoScanCarTagNumberVO.CargoOrderImgParamVO> imgPathVOList =
        CollectionUtil.map(
            getAdapterDataList(),
            item ->
                new CargoScanCarTagNumberVO.CargoOrderImgParamVO(
                    item.getAppLocalImgList(),
                    item.getAppLocalSignImgUrl(),
                    item.getAppLocalScanNum(),
                    item.getOrderId() + "",
                    mNextStationId,
                    mNextStationName,
                    now),
            true);

    // The upload object bundles the car values, the scanned tag and the driver id with the
    // per-order list. It is handed to the finish screen as an extra rather than sent from here.
    CargoScanCarTagNumberVO uploadVO =
        new CargoScanCarTagNumberVO(
            carId,
            tagNum,
            carOperationType,
            carVechieleType,
            carVechieleNumber,
            PDAUtils.getDriverId(),
            new ArrayList<>(imgPathVOList));
    intent.putExtra(IntentKeyConstant.LARGE_LOADING_UPLOAD_VO, uploadVO);
    finishLoadingLauncher.launch(intent);
  }

  @Override
  public void onCameraScanCarTag() {
    // Camera results go through handleCode, so they count as a car tag only while the tag dialog
    // is showing.
    startScanCode(getString(R.string.s_large_loading_scan_view_tip), this::handleCode);
  }

  @Override
  protected OnDisplayItemListener<LargeLoadingData> getOnBindDataListener() {
    return item -> {
      // Builds the row label. A multi-piece item becomes, for example, "B(2/3)" when it is the
      // second counted piece of 3. Signed items get the separator "@@,@@" followed by the signed
      // text.
      StringBuilder sb = new StringBuilder(item.getAppLocalScanNum());
      List<String> waybillNumberList = item.getWaybillNumberList();

      if (!ValidationUtil.isEmpty(waybillNumberList)) {
        sb.append("(");
        sb.append(getIndexOfComponent(item.getAppLocalScanNum(), waybillNumberList) + 1);
        sb.append("/");
        sb.append(waybillNumberList.size());
        sb.append(")");
      }

      if (!item.isAppLocalCanDelete()) {
        sb.append("@@,@@");
        sb.append(getString(R.string.s_signed));
      }
      return sb.toString();
    };
  }

  /** Zero-based position of the piece among its order's scanned pieces, counted in scan order. */
  private int getIndexOfComponent(String orderNum, List<String> waybills) {
    // Returns -1 when the number is not in the waybill list. Otherwise it walks the reversed data
    // list and counts each piece of the order until it reaches orderNum. For example, reversed
    // [A,X,C,B] with waybills [A,B,C] and orderNum C counts A as 0 and C as 1, so the result is 1
    // and the label shows 2.
    int index = -1;
    if (ValidationUtil.isEmpty(waybills) || !waybills.contains(orderNum)) {
      return index;
    }
    for (LargeLoadingData data : CollectionUtil.reverseNew(getDataList())) {
      if (waybills.contains(data.getAppLocalScanNum())) {
        index++;
      }
      if (orderNum.equals(data.getAppLocalScanNum())) {
        break;
      }
    }
    return index;
  }

  @Override
  protected Call<ApiResponse<Object>> getUploadCall(List<LargeLoadingData> data) {
    return null;
  }

  @Override
  protected Call<ApiResponse<Object>> getScanOutCall(String expressOrderNum) {
    // The sender sent with a scan comes from the first item of the data list, or is null when
    // nothing has been scanned yet.
    List<LargeLoadingData> data = getDataList();
    String sender = null;
    if (!ValidationUtil.isEmpty(data)) {
      sender = data.get(0).getSenderName();
    }

    return ApiEnums.SUPPLIER_REFACTOR_6636()
        .cargoScanWaybillNumber(
            expressOrderNum,
            carId,
            mNextStationType + "",
            mNextStationId + "",
            null,
            1,
            sender);
  }

  @Override
  protected List<LargeLoadingData> json2EntityList(
      String jsonString, String appLocalScanExpressOrderNum) {
    // The reply is parsed as a single object, so the list holds one item, or none when parsing
    // yields null. The scanned code and the session's car and station values are written onto the
    // item.
    List<LargeLoadingData> list = new ArrayList<>();
    LargeLoadingData largeLoadingData =
        JSONObject.parseObject(jsonString, LargeLoadingData.class);
    if (largeLoadingData != null) {
      largeLoadingData.setAppLocalScanNum(appLocalScanExpressOrderNum);
      largeLoadingData.setAppLocalCarId(carId);
      largeLoadingData.setAppLocalCarOperationType(carOperationType);
      largeLoadingData.setAppLocalCarVechieleType(carVechieleType);
      largeLoadingData.setAppLocalCarVechieleNumber(carVechieleNumber);

      largeLoadingData.setAppLocalNextStationId(mNextStationId);
      largeLoadingData.setAppLocalNextStationType(mNextStationType);
      largeLoadingData.setAppLocalNextStationName(mNextStationName);

      list.add(largeLoadingData);
    }
    return list;
  }

  @Override
  protected Call<ApiResponse<Object>> getDeleteCall(LargeLoadingData item) {
    // Deletion is keyed by the item's scan number and this screen's car id.
    return ApiEnums.ORDER_REFACTOR_6636()
        .deletedVehicleLoadedBagNumber(item.getAppLocalScanNum(), carId);
  }

  @Override
  public void onDeleteSuccess(
      LargeLoadingData item, int position, int size, String appLocalScanCode) {
    // The total weight is recomputed from the adapter list after the base class removes the item.
    super.onDeleteSuccess(item, position, size, appLocalScanCode);
    displayWeightTotal(getAdapterDataList());
    EventBus.getDefault().post(new RefreshBaseScanUploadListEvent());
  }

  /**
   * Lint-only constraint, so changeActionButtonType accepts just the two constants below; source
   * retention leaves nothing at runtime.
   */
  @IntDef({ACTION_BUTTON_TYPE_PHOTO_SIGN, ACTION_BUTTON_TYPE_BIND_TAG})
  @Retention(RetentionPolicy.SOURCE)
  @interface ActionButtonType {}

  private static final int ACTION_BUTTON_TYPE_PHOTO_SIGN = 1;
  private static final int ACTION_BUTTON_TYPE_BIND_TAG = 2;
}
