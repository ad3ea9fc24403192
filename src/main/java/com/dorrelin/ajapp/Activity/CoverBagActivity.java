/*
 * Runs a bag-sealing screen. Package numbers come from the device scanner broadcast, from a camera
 * scan or from a manual entry dialog, and each is checked by a remote direct-scan call. On success
 * the number is shown in the list and also stored locally through DataUtils. Scanner broadcasts
 * and camera results both go through mHandler, and the isOpenCover flag decides whether a barcode
 * is read as a package number or as a seal number for the open seal dialog. Sealing submits the
 * seal number with the order ids of tagged records and uploads untagged records in a second
 * request. The finish button uploads every record once none lacks a bag number. coverDatas,
 * scanList and the local store are updated together on add, delete and upload. onResume calls
 * initScan before registerReceiver(true), because registration needs a non-null scanManager.
 */
package com.dorrelin.ajapp.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.DeviceManager;
import android.device.ScanManager;
import android.device.scanner.configuration.Symbology;
import android.device.scanner.configuration.Triggering;
import android.os.Handler;
import android.os.Message;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Adapter.CoverScanAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.CoverPackageData;
import com.dorrelin.ajapp.Bean.CoverPkgData;
import com.dorrelin.ajapp.Bean.DirectScanData;
import com.dorrelin.ajapp.Bean.FastScanBean;
import com.dorrelin.ajapp.Bean.NumberCreatorResultVO;
import com.dorrelin.ajapp.Bean.ScanCoverBagVO;
import com.dorrelin.ajapp.Bean.SmallCoverBagData;
import com.dorrelin.ajapp.Bean.UploadCoverData;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.Presenter.QuickScanPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ActionUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.vo.CollectNumberCreatorVO;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles all button taps through a single onClick, which compares the tapped view against the
 * back, manual-add, camera-scan, seal and finish views.
 */
public class CoverBagActivity extends BaseActivity implements View.OnClickListener {
  private ImageView acb_back;
  private TextView acb_scan; //扫描封口外包裹
  private TextView acb_pkg_num; //包裹号
  private TextView acb_scan_num; //已扫描数量
  private RecyclerView acb_list_bag; //已扫描封口包裹列表
  private TextView acb_cover; // 封袋
  private TextView acb_over; // 完成扫描
  private TextView acb_loading; //加载扫描中

  /**
   * Holds the records that are sealed and uploaded; a record with a blank bag number counts as not
   * yet sealed. Restored records are inserted at the front, and its size sets the count text after
   * a restore.
   */
  private List<CoverPackageData> coverDatas = new ArrayList<>();
  /**
   * Backing list given to the adapter. After a restore this field points to nativeDatas, so from
   * then on the two names refer to one list.
   */
  private List<FastScanBean> scanList = new ArrayList<>();
  /**
   * Entries are removed per package number on delete and the whole map is cleared after an upload
   * or seal submit.
   */
  private HashMap<String, String> hasScanMap = new HashMap<>();
  /**
   * Set true while the seal dialog is open, so mReceiver sends scanner barcodes to the seal field
   * instead of adding them as packages. It is reset on cancel and after a successful seal submit.
   */
  private boolean isOpenCover = false;
  private ScanManager scanManager;
  /**
   * Keyed by a Symbology constant turned into a string (Symbology + ""). initBarcodeParameters
   * fills it, and onDestroy clears it and sets it to null.
   */
  private Map<String, ScanCustomerActivity.BarcodeHolder> mBarcodeMap = new HashMap<>();
  public static final int UPDATE_SCAN_LIST_TEXT = 0;        //扫描到包裹号
  public static final int UPDATE_COVER_TEXT = 1;        //扫描到封条号
  /**
   * The Handler takes a callback and no Looper, so it binds to the thread that constructs the
   * activity, which is the main thread. Barcodes posted from the receiver or the camera callback
   * are therefore handled where views can be touched. Returning false lets Handler.handleMessage
   * run afterwards as well.
   */
  private Handler mHandler = new Handler(msg -> {
    switch (msg.what) {
      case UPDATE_SCAN_LIST_TEXT:
        String result = String.valueOf(msg.obj);
        acb_pkg_num.setText(result);
        // Type 0 marks a scanner or camera source; only manual entry (type 1) has a dialog to
        // close.
        addPkgToList(result, 0);
        break;
      case UPDATE_COVER_TEXT:
        // The value is trimmed before it goes into the seal field. Unchecking the system-create
        // box fires its listener with false, which does nothing, so checking it again will request
        // a fresh generated number.
        String bagNum = String.valueOf(msg.obj).trim();
        this.dcb_barcode.setText(bagNum);
        VoiceUtils.getInstance().playSuccess();
        if (this.cbSystemCreate != null)
          this.cbSystemCreate.setChecked(false);
        break;
    }
    return false;
  });
  private CoverScanAdapter mCoverScanAdapter;
  private Dialog addPackageDialog;
  private Dialog coverDialog;
  private EditText dcb_barcode;
  private TextView dcb_cover;

  // 添加包裹号
  private void addPkgToList(String result, int type) {
    showComplete();
    showLoading(this, StringUtils.getString(R.string.s_loading));
    SchedulerUtils.reLoadTime();
    // The store lookups run on a worker thread; enqueue is asynchronous, and Retrofit on Android
    // delivers its callbacks on the main thread.
    new Thread(() -> {
      // A package number that is already stored is rejected before any network call is made.
      if (DataUtils.findCoverPkgDataByPkgNum(result) != null) {
        PDAUtils.showErrorDialog(R.string.s_pkgnum_has_scan);
        SchedulerUtils.reLoadTime();
        ActionUtils.error(acb_pkg_num, result);

        showComplete();
        return;
      }
      ScanCoverBagVO scanCoverBagVO = new ScanCoverBagVO();
      // The user record is decoded from the stored login token each time it is needed, both here
      // and in the upload methods.
      scanCoverBagVO.setDriverId(DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getId());
      // The PDA code is the platform DeviceManager id on a PDA and the library's unique device id
      // otherwise. The same expression is used everywhere a PDA code is recorded.
      scanCoverBagVO.setPdaCode(PDAUtils.isPDA() ? new DeviceManager().getDeviceId() : DeviceUtils.getUniqueDeviceId());
      scanCoverBagVO.setPackageNumber(result);
      scanCoverBagVO.setOperationType(2);
      scanCoverBagVO.setSiteId(Integer.valueOf(DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getSiteId()));
      // Customer id and order type code are copied from the first stored record. Both are null
      // when the store is empty, so the first scan of a batch sends no customer.
      scanCoverBagVO.setCustomerId(DataUtils.findCoverPkgData().size() == 0 ? null : DataUtils.findCoverPkgData().get(0).getCustomerId());
      scanCoverBagVO.setOrderTypeCode(DataUtils.findCoverPkgData().size() == 0 ? null : DataUtils.findCoverPkgData().get(0).getOrderTypeCode());
      // This request authenticates with PDAUtils.getUserToken; the delete and full-upload calls
      // pass the raw stored token value instead.
      RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.courier.example/", "7075", PDAUtils.getUserToken()).create(ApiService.class)
        .directScanPda(scanCoverBagVO).enqueue(new Callback<ApiResponse<Object>>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse<Object>> call, @NonNull Response<ApiResponse<Object>> response) {
          // Retrofit leaves the body null for unsuccessful HTTP responses, so that case is
          // reported as a server failure and the package is marked as an error.
          if (response.body() == null) {
            PDAUtils.showErrorDialog(R.string.s_net_server_fail);
            SchedulerUtils.reLoadTime();
            ActionUtils.error(acb_pkg_num, result);
            showComplete();
            return;
          }
          if (ResponseUtil.isSuccess(response)) {
            ActionUtils.ok(acb_pkg_num, result);
            // The data field arrives untyped. Serialising it back to JSON and parsing that into
            // ScanDataResponse turns it into a typed object.
            String s = JSONObject.toJSONString(response.body().getData());
            DirectScanData.ScanDataResponse scanDataResponse = JSONObject.parseObject(s, DirectScanData.ScanDataResponse.class);
            // The list row uses the server's date as its scan time, while the stored records below
            // use the device's current time.
            String scannerTime = scanDataResponse.getDate();
            FastScanBean bean = new FastScanBean();
            bean.setPkgNumber(result);
            bean.setScanTime(scannerTime);
            bean.setBagNumber("");
            bean.setOrderId(scanDataResponse.getOrderId());
            bean.setPdaCode(PDAUtils.isPDA() ? new DeviceManager().getDeviceId() : DeviceUtils.getUniqueDeviceId());
            bean.setCustomerId(scanDataResponse.getCustomerId());
            mCoverScanAdapter.addScanData(bean);
            // Pads the count to four digits: 7 items gives getZeroStr(3) + "7" = "0007", and 123
            // gives "0123". From 10000 items the length is negative, no zeros are added and
            // "10000" is shown.
            acb_scan_num.setText(getZeroStr(4 - String.valueOf(mCoverScanAdapter.getItemCount()).length()) + mCoverScanAdapter.getItemCount());

            CoverPkgData coverPkgData = new CoverPkgData();
            coverPkgData.setCusName("");
            coverPkgData.setScanTime(TimeUtils.getNowString());
            coverPkgData.setPackageNumber(result);
            coverPkgData.setPackageScanTime(TimeUtils.getNowString());
            coverPkgData.setOrderId(scanDataResponse.getOrderId());
            coverPkgData.setPdaCode(PDAUtils.isPDA() ? new DeviceManager().getDeviceId() : DeviceUtils.getUniqueDeviceId());
            coverPkgData.setCutOffId(scanDataResponse.getCutOffId());
            // Tag "1" marks records created by this direct-scan path. checkAndCommit submits
            // tagged records by order id and uploads records with an empty tag as full entries.
            coverPkgData.setDataTag("1");
            coverPkgData.setCustomerId(scanDataResponse.getCustomerId());
            coverPkgData.setOrderTypeCode(scanDataResponse.getOrderTypeCode());
            // Stored so that initView can rebuild the list after the screen is reopened.
            DataUtils.addCoverPkgData(coverPkgData);

            CoverPackageData coverPackageData = new CoverPackageData();
            coverPackageData.setPackageNumber(result);
            coverPackageData.setPackageScanTime(TimeUtils.getNowString());
            coverPackageData.setBagScanTime("");
            coverPackageData.setBagNumber("");
            coverPackageData.setOrderId(scanDataResponse.getOrderId());
            coverPackageData.setCutOffId(scanDataResponse.getCutOffId());
            coverPackageData.setDataTag("1");
            coverDatas.add(coverPackageData);
            // The manual dialog is closed only on success, so after a failed check the typed
            // number stays available for correction.
            if (type == 1) {
              addPackageDialog.dismiss();
              acb_pkg_num.setText(StringUtils.getString(R.string.s_pkg_num));
            }
            showComplete();
          } else {
            // On a logout response the method returns before showComplete and reLoadTime, and the
            // quit tip takes over.
            if (ResponseUtil.isLogOut(response)) {
              TipUtils.showQuitTip(response.body().getMsg());
              return;
            }
            ToastUtils.show(response.body().getMsg());
            ActionUtils.error(acb_pkg_num, result);
            showComplete();
          }
          SchedulerUtils.reLoadTime();
        }

        @Override
        public void onFailure(@NonNull Call<ApiResponse<Object>> call, @NonNull Throwable t) {
          // Network failures only mark the package as an error; nothing is added to the lists or
          // the store.
          ActionUtils.error(acb_pkg_num, result);
          //写入异常日志到文件
          FileUtils.writeLogToFile("[封袋]封袋校验失败，原因：接口请求超时-->" + t.getMessage());
          ToastUtils.show(R.string.s_check_pkg_fail_net);
          showComplete();
          SchedulerUtils.reLoadTime();
        }
      });
    }).start();
  }

  // 获取Length位的零字符串
  public String getZeroStr(int Length) {
    StringBuilder stringBuilder = new StringBuilder();
    for (int i = 0; i < Length; i++) {
      stringBuilder.append(STR_ZERO);
    }
    return stringBuilder.toString();
  }

  @Override
  public int getLayout() {
    return R.layout.activity_cover_bag;
  }

  public static final String STR_ZERO = "0";

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    acb_back = findViewById(R.id.acb_back);
    acb_scan = findViewById(R.id.acb_scan);
    acb_pkg_num = findViewById(R.id.acb_pkg_num);
    acb_scan_num = findViewById(R.id.acb_scan_num);
    acb_list_bag = findViewById(R.id.acb_list_bag);
    acb_cover = findViewById(R.id.acb_cover);
    acb_over = findViewById(R.id.acb_over);
    acb_loading = findViewById(R.id.acb_loading);

    acb_back.setOnClickListener(this);
    acb_scan.setOnClickListener(this);
    acb_pkg_num.setOnClickListener(this);
    acb_cover.setOnClickListener(this);
    acb_over.setOnClickListener(this);

    acb_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
    acb_loading.setVisibility(View.VISIBLE);
    acb_list_bag.setVisibility(View.GONE);

    mCoverScanAdapter = new CoverScanAdapter(this, scanList);
    // Looks up the stored record by order id first and falls back to the package number. A record
    // that already has a bag number cannot be deleted. Which lookup found the record decides
    // whether deletion goes by order id or by package number.
    mCoverScanAdapter.setFastDeleteListener(fastScanBean -> {
      CoverPkgData coverPkgData = DataUtils.findCoverPkgDataByOrderId(fastScanBean.getOrderId());
      if (coverPkgData == null) {
        CoverPkgData coverPkgDataByPkgNum = DataUtils.findCoverPkgDataByPkgNum(fastScanBean.getPkgNumber());
        if (!StrUtil.isBlank(coverPkgDataByPkgNum.getBagNumber())) {
          ToastUtils.show(R.string.s_bag_has_seal_cant_del);
          return;
        }
        DeletePackageDataByPkgNum(fastScanBean.getPkgNumber());
        return;
      }
      if (!StrUtil.isBlank(coverPkgData.getBagNumber())) {
        ToastUtils.show(R.string.s_bag_has_seal_cant_del);
        return;
      }
      DeletePackageDataByOrderId(fastScanBean.getPdaCode(), fastScanBean.getOrderId(), fastScanBean.getPkgNumber());
    });
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    // With reverse layout the adapter's last item is drawn first on screen.
    linearLayoutManager.setStackFromEnd(true);
    linearLayoutManager.setReverseLayout(true);
    acb_list_bag.setLayoutManager(linearLayoutManager);
    acb_list_bag.setAdapter(mCoverScanAdapter);

    // 获取本地数据
    new Thread(() -> {
      List<CoverPkgData> coverPkgDatas = DataUtils.findCoverPkgData();
      List<FastScanBean> loadedBeans = new ArrayList<>();
      List<CoverPackageData> loadedCovers = new ArrayList<>();
      for (CoverPkgData data : coverPkgDatas) {
        FastScanBean fastScanBean = new FastScanBean();
        fastScanBean.setPkgNumber(data.getPackageNumber());
        fastScanBean.setScanTime(data.getScanTime());
        fastScanBean.setBagNumber(data.getBagNumber());
        fastScanBean.setOrderId(data.getOrderId());
        fastScanBean.setPdaCode(data.getPdaCode());
        loadedBeans.add(fastScanBean);
        CoverPackageData coverPackageData = new CoverPackageData();
        coverPackageData.setBagNumber(data.getBagNumber());
        coverPackageData.setPackageNumber(data.getPackageNumber());
        coverPackageData.setBagScanTime(data.getBagScanTime());
        coverPackageData.setPackageScanTime(data.getPackageScanTime());
        coverPackageData.setOrderId(data.getOrderId());
        coverPackageData.setDataTag(data.getDataTag());
        loadedCovers.add(coverPackageData);
      }
      if (loadedBeans.size() > 0) {
        runOnUiThread(() -> {
          // Loaded rows come first, followed by any rows added while the restore was running.
          // scanList is then pointed at this merged list.
          nativeDatas.addAll(loadedBeans);
          nativeDatas.addAll(scanList);
          // Inserting at index 0 puts the stored records ahead of anything scanned in the
          // meantime, the same order as the merged list.
          coverDatas.addAll(0, loadedCovers);
          scanList = nativeDatas;
          mCoverScanAdapter.updateDatas(nativeDatas);
          // Here the count comes from coverDatas, while the add and delete paths count the
          // adapter's items.
          acb_scan_num.setText(getZeroStr(4 - String.valueOf(coverDatas.size()).length()) + coverDatas.size());
        });
      }
      // Runs even when nothing was stored, so the list always replaces the loading text.
      runOnUiThread(() -> {
        acb_loading.setVisibility(View.GONE);
        acb_list_bag.setVisibility(View.VISIBLE);
      });
    }).start();
  }

  /**
   * Deletes a package on the server by package number, passing null PDA code and order id. Local
   * lists and stored records change only after a successful response.
   */
  private void DeletePackageDataByPkgNum(String pkgNum) {
    showLoading(this, StringUtils.getString(R.string.s_delete_loading));
    new Thread(() -> {
      RetrofitUtils.getInstance().getTokenPortRetrofit("https://system.courier.example/", "7070", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
        .deleteRedisPackage(pkgNum, "", DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token")), 2, null, null).enqueue(new Callback<ApiResponse<Object>>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse<Object>> call, @NonNull Response<ApiResponse<Object>> response) {
          if (response != null) {
            if (response.body() != null) {
              if (ResponseUtil.isSuccess(response)) {
                for (int i = 0; i < scanList.size(); i++) {
                  if (scanList.get(i).getPkgNumber().equals(pkgNum)) {
                    scanList.remove(i);
                  }
                }
                for (int i = 0; i < coverDatas.size(); i++) {
                  if (coverDatas.get(i).getPackageNumber().equals(pkgNum)) {
                    coverDatas.remove(i);
                  }
                }
                // Deletes every stored record that carries this package number.
                List<CoverPkgData> coverPkgData = DataUtils.findCoverPkgData();
                for (CoverPkgData data : coverPkgData) {
                  if (data.getPackageNumber().equals(pkgNum)) {
                    data.delete();
                  }
                }
                hasScanMap.remove(pkgNum);
                // The count is recalculated from the adapter and the list is redrawn after the
                // removals.
                acb_scan_num.setText(getZeroStr(4 - String.valueOf(mCoverScanAdapter.getItemCount()).length()) + mCoverScanAdapter.getItemCount());
                mCoverScanAdapter.notifyDataSetChanged();
                showComplete();
              } else {
                if (ResponseUtil.isLogOut(response)) {
                  TipUtils.showQuitTip(response.body().getMsg());
                  return;
                }
                ToastUtils.show(R.string.s_delete_fail_retry);
                showComplete();
              }
            } else {
              ToastUtils.show(R.string.s_delete_fail_retry);
              showComplete();
            }
          } else {
            ToastUtils.show(R.string.s_delete_fail_retry);
            showComplete();
          }
        }

        @Override
        public void onFailure(@NonNull Call<ApiResponse<Object>> call, @NonNull Throwable t) {
          ToastUtils.show(R.string.s_delete_fail_retry);
          //写入异常日志到文件
          FileUtils.writeLogToFile("[封袋]删除包裹失败，原因：接口请求超时-->" + t.getMessage());
          showComplete();
        }
      });
    }).start();
  }

  /**
   * Deletes on the server by order id, also sending the PDA code and package number. On success it
   * removes every list entry and stored record with that order id.
   */
  private void DeletePackageDataByOrderId(String pdaCode, long orderId, String pkgNum) {
    showLoading(this, StringUtils.getString(R.string.s_delete_loading));
    new Thread(() -> {
      RetrofitUtils.getInstance().getTokenPortRetrofit("https://system.courier.example/", "7070", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
        .deleteRedisPackage(pkgNum, "", DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token")), 2, pdaCode, orderId).enqueue(new Callback<ApiResponse<Object>>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse<Object>> call, @NonNull Response<ApiResponse<Object>> response) {
          if (response != null) {
            if (response.body() != null) {
              if (ResponseUtil.isSuccess(response)) {
                for (int i = 0; i < scanList.size(); i++) {
                  if (scanList.get(i).getOrderId() == orderId) {
                    // Stepping back after a removal keeps the index on the element that moved into
                    // the gap. For order ids [5, 5, 7] when removing 5: index 0 is removed, steps
                    // back to -1 and advances to 0, the second 5 is removed the same way, and 7 is
                    // kept.
                    scanList.remove(i--);
                  }
                }
                for (int i = 0; i < coverDatas.size(); i++) {
                  if (coverDatas.get(i).getOrderId() == orderId) {
                    coverDatas.remove(i--);
                  }
                }
                List<CoverPkgData> coverPkgData = DataUtils.findCoverPkgData();
                for (CoverPkgData data : coverPkgData) {
                  if (data.getOrderId() == orderId) {
                    data.delete();
                  }
                }
                hasScanMap.remove(pkgNum);
                acb_scan_num.setText(getZeroStr(4 - String.valueOf(mCoverScanAdapter.getItemCount()).length()) + mCoverScanAdapter.getItemCount());
                mCoverScanAdapter.notifyDataSetChanged();
                showComplete();
              } else {
                if (ResponseUtil.isLogOut(response)) {
                  TipUtils.showQuitTip(response.body().getMsg());
                  return;
                }
                ToastUtils.show(R.string.s_delete_fail_retry);
                showComplete();
              }
            } else {
              ToastUtils.show(R.string.s_delete_fail_retry);
              showComplete();
            }
          } else {
            ToastUtils.show(R.string.s_delete_fail_retry);
            showComplete();
          }
        }

        @Override
        public void onFailure(@NonNull Call<ApiResponse<Object>> call, @NonNull Throwable t) {
          ToastUtils.show(R.string.s_delete_fail_retry);
          //写入异常日志到文件
          FileUtils.writeLogToFile("[封袋]删除包裹失败，原因：接口请求超时-->" + t.getMessage());
          showComplete();
        }
      });
    }).start();
  }

  /**
   * Creates a new ScanManager. If the scanner service is off, it tries to open it and shows a
   * warning dialog when that fails. The barcode holder table is built only when the service was
   * already on.
   */
  private void initScan() {
    //模组初始化
    scanManager = new ScanManager();
    boolean turnOnScannerService = scanManager.getScannerState();
    if (!turnOnScannerService) {
      boolean status = scanManager.openScanner();
      if (!status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.s_may_cant_scan);
        builder.setPositiveButton(R.string.s_ok, (dialog, which) -> dialog.dismiss());
        builder.create().show();
      }

    } else {
      initBarcodeParameters();
    }
  }

  /**
   * Overloads registerReceiver. true registers mReceiver for the decode action; false stops
   * decoding and unregisters. When scanManager is null, as on a device that is not a PDA, both
   * branches do nothing.
   */
  private void registerReceiver(boolean register) {
    if (register && null != scanManager) {
      IntentFilter filter = new IntentFilter();
      filter.addAction(ACTION_DECODE);
      registerReceiver(mReceiver, filter);
    } else {
      if (null != scanManager) {
        scanManager.stopDecode();
        unregisterReceiver(mReceiver);
      }
    }
  }

  private static final String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";        //广播接收扫描消息
  private static final String BARCODE_STRING_TAG = "barcode_string";      //接收扫描里面的条形码值标识
  /**
   * These are the two output modes accepted by setScanOutputMode. onResume picks 0 so barcodes
   * arrive as broadcasts to mReceiver.
   */
  private static final int DECODE_OUTPUT_MODE_INTENT = 0;   //发送广播方式
  private static final int DECODE_OUTPUT_MODE_FOCUS = 1;    //焦点输出方式
  /**
   * Restore buffer that becomes the adapter's list; see initView.
   */
  private List<FastScanBean> nativeDatas = new ArrayList<>();
  /**
   * Wraps each decoded barcode in a Message whose type depends on isOpenCover and posts it to
   * mHandler, so package and seal handling share one place.
   */
  private BroadcastReceiver mReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals(ACTION_DECODE)) {
        String barcode = intent.getStringExtra(BARCODE_STRING_TAG);
        Message message;
        if (isOpenCover) {
          message = new Message();
          message.what = UPDATE_COVER_TEXT;
        } else {
          message = new Message();
          message.what = UPDATE_SCAN_LIST_TEXT;
        }
        message.obj = barcode;
        mHandler.sendMessage(message);
      }
    }
  };


  /**
   * Switches only when the requested mode differs from the current one and is one of the two known
   * modes; any other value is ignored.
   */
  private void setScanOutputMode(int mode) {
    int curScanMode = getScanOutputMode();
    if (mode != curScanMode) {
      if (mode == DECODE_OUTPUT_MODE_FOCUS || mode == DECODE_OUTPUT_MODE_INTENT) {
        scanManager.switchOutputMode(mode);
      }
    }
  }

  private int getScanOutputMode() {
    int mode = scanManager.getOutputMode();
    return mode;
  }

  /**
   * Changes the trigger mode only when it differs from the one reported by the scanner.
   */
  private void setTrigger(Triggering mode) {
    Triggering curMode = getTriggerMode();
    if (mode != curMode) {
      scanManager.setTriggerMode(mode);
    }
  }

  private Triggering getTriggerMode() {
    Triggering mode = scanManager.getTriggerMode();
    return mode;
  }

  /**
   * Rebuilds the symbology table. Each holder keeps preference objects next to parallel mParaIds
   * and mParaKeys arrays of equal length, where index i of one pairs with index i of the other and
   * index 0 is the enable entry. Clearing first means each call replaces the table.
   */
  private void initBarcodeParameters() {
    mBarcodeMap.clear();

    ScanCustomerActivity.BarcodeHolder parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{2840};
    parameter.mParaKeys = new String[]{"AZTEC_ENABLE"};
    mBarcodeMap.put(Symbology.AZTEC + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{276};
    parameter.mParaKeys = new String[]{"C25_ENABLE"};
    mBarcodeMap.put(Symbology.CHINESE25 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mBarcodeLength1 = new EditTextPreference(this);
    parameter.mBarcodeLength2 = new EditTextPreference(this);
    parameter.mBarcodeNOTIS = new CheckBoxPreference(this);
    parameter.mBarcodeCLSI = new CheckBoxPreference(this);
    // Five ids line up with five keys by position; the length, NOTIS and CLSI entries follow the
    // enable entry.
    parameter.mParaIds = new int[]{768, 800, 801, 773, 774};
    parameter.mParaKeys = new String[]{"CODABAR_ENABLE", "CODABAR_LENGTH1", "CODABAR_LENGTH2", "CODABAR_NOTIS", "CODABAR_CLSI"};
    mBarcodeMap.put(Symbology.CODABAR + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mBarcodeLength1 = new EditTextPreference(this);
    parameter.mBarcodeLength2 = new EditTextPreference(this);
    parameter.mBarcodeCheckDigit = new ListPreference(this);
    parameter.mParaIds = new int[]{522, 548, 549, 524};
    parameter.mParaKeys = new String[]{"CODE11_ENABLE", "CODE11_LENGTH1", "CODE11_LENGTH2", "CODE11_SEND_CHECK"};
    mBarcodeMap.put(Symbology.CODE11 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{272};
    parameter.mParaKeys = new String[]{"CODE32_ENABLE"};
    mBarcodeMap.put(Symbology.CODE32 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mBarcodeLength1 = new EditTextPreference(this);
    parameter.mBarcodeLength2 = new EditTextPreference(this);
    parameter.mBarcodeChecksum = new CheckBoxPreference(this);
    parameter.mBarcodeSendCheck = new CheckBoxPreference(this);
    parameter.mBarcodeFullASCII = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{256, 288, 289, 258, 259, 261};
    parameter.mParaKeys = new String[]{"CODE39_ENABLE", "CODE39_LENGTH1", "CODE39_LENGTH2", "CODE39_ENABLE_CHECK", "CODE39_SEND_CHECK", "CODE39_FULL_ASCII"};
    mBarcodeMap.put(Symbology.CODE39 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mBarcodeLength1 = new EditTextPreference(this);
    parameter.mBarcodeLength2 = new EditTextPreference(this);
    parameter.mParaIds = new int[]{1024, 1056, 1057};
    parameter.mParaKeys = new String[]{"CODE93_ENABLE", "CODE93_LENGTH1", "CODE93_LENGTH2"};
    mBarcodeMap.put(Symbology.CODE93 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mBarcodeLength1 = new EditTextPreference(this);
    parameter.mBarcodeLength2 = new EditTextPreference(this);
    parameter.mBarcodeISBT = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{1032, 1060, 1061, 1064};
    parameter.mParaKeys = new String[]{"CODE128_ENABLE", "CODE128_LENGTH1", "CODE128_LENGTH2", "CODE128_CHECK_ISBT_TABLE"};
    mBarcodeMap.put(Symbology.CODE128 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{2608};
    parameter.mParaKeys = new String[]{"COMPOSITE_CC_AB_ENABLE"};
    mBarcodeMap.put(Symbology.COMPOSITE_CC_AB + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{2624};
    parameter.mParaKeys = new String[]{"COMPOSITE_CC_C_ENABLE"};
    mBarcodeMap.put(Symbology.COMPOSITE_CC_C + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{2816};
    parameter.mParaKeys = new String[]{"DATAMATRIX_ENABLE"};
    mBarcodeMap.put(Symbology.DATAMATRIX + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{512};
    parameter.mParaKeys = new String[]{"D25_ENABLE"};
    mBarcodeMap.put(Symbology.DISCRETE25 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{1304};
    parameter.mParaKeys = new String[]{"EAN8_ENABLE"};
    mBarcodeMap.put(Symbology.EAN8 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mBarcodeBookland = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{1296, 1300};
    parameter.mParaKeys = new String[]{"EAN13_ENABLE", "EAN13_BOOKLANDEAN"};
    mBarcodeMap.put(Symbology.EAN13 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{2048};
    parameter.mParaKeys = new String[]{"GS1_14_ENABLE"};
    mBarcodeMap.put(Symbology.GS1_14 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{1036};
    parameter.mParaKeys = new String[]{"CODE128_GS1_ENABLE"};
    mBarcodeMap.put(Symbology.GS1_128 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mBarcodeLength1 = new EditTextPreference(this);
    parameter.mBarcodeLength2 = new EditTextPreference(this);
    parameter.mParaIds = new int[]{2064, 2084, 2085};
    parameter.mParaKeys = new String[]{"GS1_EXP_ENABLE", "GS1_EXP_LENGTH1", "GS1_EXP_LENGTH2"};
    mBarcodeMap.put(Symbology.GS1_EXP + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{2056};
    parameter.mParaKeys = new String[]{"GS1_LIMIT_ENABLE"};
    mBarcodeMap.put(Symbology.GS1_LIMIT + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mBarcodeLength1 = new EditTextPreference(this);
    parameter.mBarcodeLength2 = new EditTextPreference(this);
    parameter.mBarcodeChecksum = new CheckBoxPreference(this);
    parameter.mBarcodeSendCheck = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{528, 552, 553, 530, 531};
    parameter.mParaKeys = new String[]{"I25_ENABLE", "I25_LENGTH1", "I25_LENGTH2", "I25_ENABLE_CHECK", "I25_SEND_CHECK"};
    mBarcodeMap.put(Symbology.INTERLEAVED25 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{520};
    parameter.mParaKeys = new String[]{"M25_ENABLE"};
    mBarcodeMap.put(Symbology.MATRIX25 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{2824};
    parameter.mParaKeys = new String[]{"MAXICODE_ENABLE"};
    mBarcodeMap.put(Symbology.MAXICODE + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{2568};
    parameter.mParaKeys = new String[]{"MICROPDF417_ENABLE"};
    mBarcodeMap.put(Symbology.MICROPDF417 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mBarcodeLength1 = new EditTextPreference(this);
    parameter.mBarcodeLength2 = new EditTextPreference(this);
    parameter.mBarcodeSecondChecksum = new CheckBoxPreference(this);
    parameter.mBarcodeSendCheck = new CheckBoxPreference(this);
    parameter.mBarcodeSecondChecksumMode = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{1544, 1572, 1573, 1546, 1547, 1548};
    parameter.mParaKeys = new String[]{"MSI_ENABLE", "MSI_LENGTH1", "MSI_LENGTH2", "MSI_REQUIRE_2_CHECK", "MSI_SEND_CHECK", "MSI_CHECK_2_MOD_11"};
    mBarcodeMap.put(Symbology.MSI + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{2560};
    parameter.mParaKeys = new String[]{"PDF417_ENABLE"};
    mBarcodeMap.put(Symbology.PDF417 + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{2832};
    parameter.mParaKeys = new String[]{"QRCODE_ENABLE"};
    mBarcodeMap.put(Symbology.QRCODE + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{264};
    parameter.mParaKeys = new String[]{"TRIOPTIC_ENABLE"};
    mBarcodeMap.put(Symbology.TRIOPTIC + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mBarcodeChecksum = new CheckBoxPreference(this);
    parameter.mBarcodeSystemDigit = new CheckBoxPreference(this);
    parameter.mBarcodeConvertEAN13 = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{1280, 1282, 1283, 1284};
    parameter.mParaKeys = new String[]{"UPCA_ENABLE", "UPCA_SEND_CHECK", "UPCA_SEND_SYS", "UPCA_TO_EAN13"};
    mBarcodeMap.put(Symbology.UPCA + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mBarcodeChecksum = new CheckBoxPreference(this);
    parameter.mBarcodeSystemDigit = new CheckBoxPreference(this);
    parameter.mBarcodeConvertUPCA = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{1288, 1289, 1290, 1291};
    parameter.mParaKeys = new String[]{"UPCE_ENABLE", "UPCE_SEND_CHECK", "UPCE_SEND_SYS", "UPCE_TO_UPCA"};
    mBarcodeMap.put(Symbology.UPCE + "", parameter);

    parameter = new ScanCustomerActivity.BarcodeHolder();
    parameter.mBarcodeEnable = new CheckBoxPreference(this);
    parameter.mParaIds = new int[]{1292};
    parameter.mParaKeys = new String[]{"UPCE1_ENABLE"};
    mBarcodeMap.put(Symbology.UPCE1 + "", parameter);
  }

  @Override
  public void onClick(View v) {
    if (v == acb_back) {
      finish();
    } else if (v == acb_pkg_num) {
      AddPackage();
    } else if (v == acb_scan) {
      //扫描包裹，添加到列表
      startScanCode(result -> {
        Message message = new Message();
        message.what = UPDATE_SCAN_LIST_TEXT;
        message.obj = result;
        mHandler.sendMessage(message);
      });
    } else if (v == acb_cover) {
      //从没有封口的第一个包裹里面开始封口
      List<CoverPackageData> unCoverPkgDatas = new ArrayList<>();
      if (!ValidationUtil.isEmpty(coverDatas)) {
        unCoverPkgDatas = new ArrayList<>(CollectionUtil.filterNew(coverDatas, item -> StrUtil.isBlank(item.getBagNumber())));
      }
      //判断包裹是否全部封口
      if (unCoverPkgDatas.isEmpty()) {
        SchedulerUtils.reLoadTime();
        PDAUtils.showErrorToast(R.string.s_no_pkg_to_cover);
        return;
      }
      String pkgNum = unCoverPkgDatas.get(0).getPackageNumber();
      int num = unCoverPkgDatas.size();
      coverBag(pkgNum, num);
    } else if (v == acb_over) {
      // Counts records without a bag number. Finishing needs that count to be zero and at least
      // one record present; an empty list passes the first check and is stopped by the size check.
      int error = 0;
      for (CoverPackageData data : coverDatas) {
        if (StrUtil.isBlank(data.getBagNumber())) error++;
      }
      if (error > 0) {
        PDAUtils.showErrorToast(R.string.s_cant_over_cover_has_error);
        SchedulerUtils.reLoadTime();
        return;
      }
      if (coverDatas.size() == 0) {
        PDAUtils.showErrorToast(R.string.s_cant_over_cover_to_scan);
        SchedulerUtils.reLoadTime();
        return;
      }
      uploadToServer();
    }
  }

  // 数据上传
  private void uploadToServer() {
    Dialog loading = showLoading(this, StringUtils.getString(R.string.s_loading));
    SchedulerUtils.reLoadTime();
    new Thread(() -> {
      UploadCoverData uploadCoverData = new UploadCoverData();
      uploadCoverData.setCustomerId(null);
      uploadCoverData.setScanTime(DateUtils.toDateStr(new Date(), "yyyy-MM-dd HH:mm:ss"));
      uploadCoverData.setBagList(coverDatas);
      // longValue assumes the resolved user id is present; the request is built on the worker
      // thread.
      uploadCoverData.setScanUserId(DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getId().longValue());
      uploadCoverData.setSiteId(DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getSiteId());
      uploadCoverData.setPdaCode(PDAUtils.isPDA() ? new DeviceManager().getDeviceId() : DeviceUtils.getUniqueDeviceId());
      RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.courier.example/", "7075", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class)
        .individualSealBag(uploadCoverData).enqueue(new Callback<ApiResponse<Object>>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse<Object>> call, @NonNull Response<ApiResponse<Object>> response) {
          if (response.body() == null) {
            PDAUtils.showErrorToast(R.string.s_upload_cover_data_error);
            loading.dismiss();
            SchedulerUtils.reLoadTime();
            return;
          }
          if (ResponseUtil.isSuccess(response)) {
            PDAUtils.showSuccessToast(R.string.s_upload_cover_data_success);
            coverDatas.clear();
            hasScanMap.clear();
            scanList.clear();
            acb_scan_num.setText("0000");
            acb_pkg_num.setText(R.string.s_pkg_num);
            mCoverScanAdapter.clearData();
            List<CoverPkgData> coverPkgData = DataUtils.findCoverPkgData();
            // Every stored record is deleted, not only the tagged ones, because the whole batch
            // has just been accepted.
            for (CoverPkgData data : coverPkgData) data.delete();
            loading.dismiss();

          } else {
            if (ResponseUtil.isLogOut(response)) {
              TipUtils.showQuitTip(response.body().getMsg());
              return;
            }
            PDAUtils.showErrorToast(response.body().getMsg());
            loading.dismiss();
          }
          SchedulerUtils.reLoadTime();
        }

        @Override
        public void onFailure(@NonNull Call<ApiResponse<Object>> call, @NonNull Throwable t) {
          PDAUtils.showErrorToast(R.string.s_upload_collect_error_retry);
          //写入异常日志到文件
          FileUtils.writeLogToFile("[封袋]封袋数据上传失败，原因：接口请求超时-->" + t.getMessage());
          loading.dismiss();
          SchedulerUtils.reLoadTime();
        }
      });
    }).start();
  }

  // 扫描封条
  private void coverBag(String packageNum, int num) {
    isOpenCover = true;
    coverDialog = new Dialog(this, R.style.BottomDialog);
    coverDialog.setCancelable(true);
    coverDialog.setCanceledOnTouchOutside(true);//点击对话框以外消失
    // Only cancelling resets the flag; the dismiss listener further down only restarts the
    // countdown, so the success path resets the flag itself.
    coverDialog.setOnCancelListener(dialogInterface -> {
      isOpenCover = false;
      FileUtils.writeLogToFile("isOpenCover = false");
    });
    // 设置内容
    @SuppressLint("InflateParams") LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_cover_bag, null);
    dcb_barcode = root.findViewById(R.id.dcb_barcode);
    TextView dcb_scan = root.findViewById(R.id.dcb_scan);
    dcb_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
    dcb_scan.setOnClickListener(v -> {
      startScanCode(result -> {
        Message message = new Message();
        message.what = UPDATE_COVER_TEXT;
        message.obj = result;
        mHandler.sendMessage(message);
      });
    });
    dcb_barcode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        //监听文字变化 恢复倒计时
        SchedulerUtils.reLoadTime();
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    cbSystemCreate = root.findViewById(R.id.cb_system_create);
    cbSystemCreate.setVisibility(View.VISIBLE);
    // Checking the box requests a generated seal number for the first unsealed package and the
    // count; unchecking does nothing.
    cbSystemCreate.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        systemCreateBag(packageNum, num);
      }
    });
    dcb_cover = root.findViewById(R.id.dcb_cover);
    dcb_cover.setOnClickListener(v -> {
      SchedulerUtils.reLoadTime();
      // The typed seal number is not trimmed here; a value that is blank after trimming is
      // rejected by StrUtil.isBlank.
      String bagNum = dcb_barcode.getText().toString();
      if (StrUtil.isBlank(bagNum)) {
        SchedulerUtils.reLoadTime();
        ToastUtils.show(R.string.s_no_cover_number);
        return;
      }
      // The wait dialog stays up until checkAndCommit or the duplicate branch below closes it.
      WaitDialog.show("");
      // 检测是否已经封袋
      if (DataUtils.findBagByBagNum(bagNum) == null) {
        checkAndCommit(bagNum);
      } else {
        PDAUtils.showErrorToast(R.string.s_cover_again);
        WaitDialog.dismiss();
        SchedulerUtils.reLoadTime();
      }
    });
    coverDialog.setOnDismissListener(dialogInterface -> {
      SchedulerUtils.reLoadTime();
    });
    coverDialog.setContentView(root);
    Window dialogWindow = coverDialog.getWindow();
    dialogWindow.setGravity(Gravity.CENTER);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.x = 0;
    lp.y = 0;
    // Measuring with 0, the UNSPECIFIED spec with size 0, gives the layout its natural size, which
    // then sets the window's width and height.
    root.measure(0, 0);
    lp.width = root.getMeasuredWidth();
    lp.height = root.getMeasuredHeight();
    lp.alpha = 9f;
    dialogWindow.setAttributes(lp);
    coverDialog.show();
  }

  private CheckBox cbSystemCreate;

  /**
   * Requests a generated seal number from the server on the calling thread through an asynchronous
   * enqueue. A successful result is written into the seal field, where the seal button can then
   * submit it.
   */
  private void systemCreateBag(String packageNum, int num) {
    systemCreateDialog = showLoading(this);
    RetrofitUtils.getInstance().getTokenPortRetrofit("https://newmanage.courier.example/", true, "6686", PDAUtils.getUserToken()).create(ApiService.class)
      .collectNumberCreator(new CollectNumberCreatorVO(packageNum, num)).enqueue(new Callback<ApiResponse<Object>>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse<Object>> call, @NonNull Response<ApiResponse<Object>> response) {
          if (response.body() == null) {
            PDAUtils.showErrorToast(R.string.s_upload_cover_data_error);
            if (systemCreateDialog != null) systemCreateDialog.dismiss();
            return;
          }
          if (ResponseUtil.isSuccess(response)) {
            String s = JSONObject.toJSONString(response.body().getData());
            // Same JSON round trip as in addPkgToList. A null result or a closed dialog leaves the
            // field unchanged.
            NumberCreatorResultVO resultVO = JSONObject.parseObject(s, NumberCreatorResultVO.class);
            if (resultVO != null && dcb_barcode != null)
              dcb_barcode.setText(resultVO.getNumber());
          } else {
            PDAUtils.showErrorToast(response.body().getMsg());
          }
          if (systemCreateDialog != null)
            systemCreateDialog.dismiss();
        }

        @Override
        public void onFailure(@NonNull Call<ApiResponse<Object>> call, @NonNull Throwable t) {
          PDAUtils.showErrorToast(R.string.s_net_server_fail);
          if (systemCreateDialog != null)
            systemCreateDialog.dismiss();
        }
      });

  }

  private Dialog systemCreateDialog;

  // 检查封条号码并提交封袋数据
  private void checkAndCommit(String number) {
    QuickScanPresenter.checkBagNumber(number, "2", this, new QuickScanPresenter.OnQuickScanListener() {
      @Override
      public void onCheckPass() {
        List<Long> orderIds = new ArrayList<>();
        // 分离出新老数据
        List<CoverPackageData> olds = new ArrayList<>();
        for (CoverPackageData data : coverDatas) {
          // A non-empty data tag means the record came from the direct-scan path.
          if (ObjectUtils.isNotEmpty(data.getDataTag())) {
            orderIds.add(data.getOrderId());
          } else {
            olds.add(data);
          }
        }
        Log.e("TAG_ME", "旧数据：" + olds);
        //新数据提交
        SmallCoverBagData outerData = new SmallCoverBagData();
        outerData.setBagNumber(number);
        outerData.setPdaCode(PDAUtils.getPDACode());
        outerData.setOrderIdList(orderIds);
        ApiService apiService = RetrofitUtils.getInstance().getTokenPortRetrofit("https://collection.courier.example/", "7075", PDAUtils.getUserToken()).create(ApiService.class);
        apiService.pdaSealBagSubmit(outerData).enqueue(new Callback<ApiResponse<Object>>() {
          @Override
          public void onResponse(@NonNull Call<ApiResponse<Object>> call, @NonNull Response<ApiResponse<Object>> response) {
            if (response.body() == null) {
              PDAUtils.showErrorToast(R.string.s_upload_cover_data_error);
              WaitDialog.dismiss();
              if (systemCreateDialog != null && systemCreateDialog.isShowing())
                systemCreateDialog.dismiss();
              SchedulerUtils.reLoadTime();
              return;
            }
            // The in-memory lists are cleared completely, but only stored records whose order id
            // was submitted are deleted here. Untagged stored records are removed by the second
            // request's success callback.
            if (ResponseUtil.isSuccess(response)) {
              PDAUtils.showSuccessToast(R.string.s_upload_cover_data_success);
              coverDatas.clear();
              hasScanMap.clear();
              scanList.clear();
              acb_scan_num.setText("0000");
              acb_pkg_num.setText(R.string.s_pkg_num);
              mCoverScanAdapter.clearData();
              List<CoverPkgData> coverPkgData = DataUtils.findCoverPkgData();
              for (CoverPkgData data : coverPkgData) {
                for (Long id : orderIds) {
                  if (data.getOrderId() == id)
                    data.delete();
                }
              }
              WaitDialog.dismiss();
              // The dialog is dismissed before its field is nulled, and isOpenCover is reset here
              // because dismissal alone leaves it true.
              coverDialog.dismiss();
              if (systemCreateDialog != null && systemCreateDialog.isShowing())
                systemCreateDialog.dismiss();
              isOpenCover = false;
              FileUtils.writeLogToFile("isOpenCover = false");
              if (coverDialog != null) coverDialog = null;
            } else {
              // The fail sound plays before the logout check, so it is heard on a logout response
              // as well.
              VoiceUtils.getInstance().playFail();
              if (ResponseUtil.isLogOut(response)) {
                TipUtils.showQuitTip(response.body().getMsg());
                return;
              }
              ToastUtils.show(response.body().getMsg());
              WaitDialog.dismiss();
              if (systemCreateDialog != null && systemCreateDialog.isShowing())
                systemCreateDialog.dismiss();
            }
            SchedulerUtils.reLoadTime();
          }

          @Override
          public void onFailure(@NonNull Call<ApiResponse<Object>> call, @NonNull Throwable t) {
            ToastUtils.show(R.string.s_net_server_fail);
            //写入异常日志到文件
            FileUtils.writeLogToFile("[封袋]封袋数据上传失败，原因：接口请求超时-->" + t.getMessage());
            WaitDialog.dismiss();
            if (systemCreateDialog != null && systemCreateDialog.isShowing())
              systemCreateDialog.dismiss();
            SchedulerUtils.reLoadTime();
          }
        });
        //旧数据提交
        if (olds.size() > 0) {
          new Thread(() -> {
            UploadCoverData uploadCoverData = new UploadCoverData();
            uploadCoverData.setCustomerId(null);
            uploadCoverData.setScanTime(DateUtils.toDateStr(new Date(), "yyyy-MM-dd HH:mm:ss"));
            uploadCoverData.setBagList(olds);
            uploadCoverData.setScanUserId(DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getId().longValue());
            uploadCoverData.setSiteId(DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token")).getSiteId());
            uploadCoverData.setPdaCode(PDAUtils.isPDA() ? new DeviceManager().getDeviceId() : DeviceUtils.getUniqueDeviceId());
            apiService.individualSealBag(uploadCoverData).enqueue(new Callback<ApiResponse<Object>>() {
              @Override
              public void onResponse(@NonNull Call<ApiResponse<Object>> call, @NonNull Response<ApiResponse<Object>> response) {
                if (response.body() == null) {
                  return;
                }
                if (ResponseUtil.isSuccess(response)) {
                  List<CoverPkgData> coverPkgData = DataUtils.findCoverPkgData();
                  for (CoverPkgData data : coverPkgData) {
                    // Deletes stored records with an empty tag, the same rule that put records
                    // into olds.
                    if (ObjectUtils.isEmpty(data.getDataTag())) {
                      data.delete();
                    }
                  }
                } else {
                  if (ResponseUtil.isLogOut(response))
                    TipUtils.showQuitTip(response.body().getMsg());
                }
              }

              @Override
              public void onFailure(@NonNull Call<ApiResponse<Object>> call, @NonNull Throwable t) {
                //写入异常日志到文件
                FileUtils.writeLogToFile("[封袋]封袋旧数据上传失败，原因：接口请求超时-->" + t.getMessage());
              }
            });
          }).start();
        }

      }

      @Override
      public void onCheckFail(String errorMsg) {
        ToastUtils.show(errorMsg);
        WaitDialog.dismiss();
        if (systemCreateDialog != null && systemCreateDialog.isShowing())
          systemCreateDialog.dismiss();
      }
    });
  }

  // 添加包裹
  private void AddPackage() {
    addPackageDialog = new Dialog(this, R.style.BottomDialog);
    addPackageDialog.setCancelable(true);
    // 设置内容
    @SuppressLint("InflateParams") LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_package, null);
    ImageView dap_close = root.findViewById(R.id.dap_close);
    ClearEditText dap_edit_package = root.findViewById(R.id.dap_edit_package);
    TextView dap_add = root.findViewById(R.id.dap_add);

    dap_close.setOnClickListener(view -> addPackageDialog.dismiss());
    dap_add.setOnClickListener(view -> {
      String pkgNum = dap_edit_package.getText().toString().trim();
      if (ObjectUtils.isEmpty(pkgNum)) {
        SchedulerUtils.reLoadTime();
        ToastUtils.show(R.string.s_pkg_cant_null);
        return;
      }
      addPkgToList(pkgNum, 1);
    });
    addPackageDialog.setContentView(root);
    Window dialogWindow = addPackageDialog.getWindow();
    dialogWindow.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.x = 0;
    lp.y = 0;
    lp.width = getResources().getDisplayMetrics().widthPixels;
    root.measure(0, 0);
    lp.height = root.getMeasuredHeight();
    lp.alpha = 7f;
    dialogWindow.setAttributes(lp);
    addPackageDialog.show();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Stops decoding and unregisters the scanner receiver while the screen is not in front.
    registerReceiver(false);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    scanManager = null;
    // Pending barcode messages are dropped before the handler is set to null.
    if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    mHandler = null;
    if (null != mBarcodeMap) {
      mBarcodeMap.clear();
      mBarcodeMap = null;
    }
    VoiceUtils.releaseVoice();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // On a PDA each resume creates a scanner, registers the receiver and forces output mode 0, so
    // barcodes arrive as broadcasts to mReceiver.
    if (isPDA()) {
      initScan();
      registerReceiver(true);
      setScanOutputMode(0);
    }
  }

}
