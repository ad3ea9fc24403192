/*
 * Runs the vehicle-loading screen: the operator picks a next site, adds bag numbers by scanning or
 * typing, and each bag is checked by the server before it is shown in the list and cached locally
 * under the current carId. Finishing takes several steps in a fixed order. Photos must be chosen
 * first, then the server returns counts for the cached bags, then a signature sheet is captured
 * and uploaded. After that a car tag is scanned and the whole batch is submitted, which clears the
 * cache. The next-site fields, the local bag rows and several dialog fields are shared across
 * these steps. A non-null loading dialog, or a true isScanCarTag or isSigning, marks a request or
 * step that is already under way.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.thread.ThreadUtil;
import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Adapter.LoadCarAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.LoadCarQueryData;
import com.dorrelin.ajapp.Bean.ScanBagBean;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.Dialog.ProblemInterceptPromptDialog;
import com.dorrelin.ajapp.Dialog.ProgressLoadingDialog;
import com.dorrelin.ajapp.Dialog.TipListDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.CarPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.LoadCarScanResponse;
import com.dorrelin.ajapp.Util.ActionUtils;
import com.dorrelin.ajapp.Util.CosServiceUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.ThreadPoolManager;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.data.LoadCarBagData;
import com.dorrelin.ajapp.data.LoadCarUploadData;
import com.dorrelin.ajapp.data.QuerySiteData;
import com.dorrelin.ajapp.data.UploadCarBag;
import com.dorrelin.ajapp.vo.QueryBagCountAndSiteByBagNumberVO;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.SignTextView;
import com.dorrelin.ajapp.widget.searchSpinner.SearchableSpinner;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class LoadCarActivity extends BaseScanActivity implements View.OnClickListener, CarPresenter {

    private ImageView alc_back;
    private TextView alc_scan, alc_bag_num, alc_scan_num, alc_loading, alc_take_photo, alc_done;

    private RecyclerView alc_list_bag;

    /**
     * Clicking this row opens the PDAUtils site picker, which sets mChooseNextData directly; the
     * SearchableSpinner below offers a second way to choose the same value.
     */
    private LinearLayout alc_linear_choose;
    private TextView alc_tv_choose;

    private SearchableSpinner alc_search_spinner;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Display names for the spinner: the first entry is the preselected site or the "please
     * select" text, followed by every other site name from querySiteData.
     */
    private List<String> spinnerList = new ArrayList<>();
    /**
     * Site list from the server response, kept so that spinner selections and cached nextSiteId
     * values can be matched back to full site objects.
     */
    private List<QuerySiteData> querySiteData = new ArrayList<>();
    /**
     * 当前选中的下一站
     */
    private QuerySiteData mChooseNextData = null;
    //接口返回的预操作下一站
    private String mPreDeliverStationName = null;
    private String mPreDeliverStationId = null;

    /**
     * Manual bag entry dialog; addBagToList dismisses it after a successful add when the bag was
     * typed in (type 1).
     */
    private Dialog addBagDialog;
    private Dialog scanCarTagDialog;
    /**
     * While true, onScanResult treats each scan as a car tag and submits the load, instead of
     * adding a bag.
     */
    private boolean isScanCarTag = false;
    /**
     * Non-null while a bag check request is running; addBagToList returns early while it is set,
     * so only one bag is checked at a time.
     */
    private Dialog scanLoadingDialog;
    /**
     * Non-null while a delete request is running; DeleteBagData ignores further deletes until the
     * request succeeds or fails.
     */
    private Dialog deleteLoadingDialog;
    /**
     * Non-null while the final load submission is running, so a second tag scan cannot submit the
     * batch twice.
     */
    private Dialog scanCarTagLoadingDialog;
    private LoadCarAdapter mScanBagAdapter;
    /**
     * Bag rows shared with mScanBagAdapter; delete and reset modify this list and then notify the
     * adapter.
     */
    private List<ScanBagBean> scanList = new ArrayList<>();

    private String carId = "";
    private String carNumber = "";
    private String carOpType = "";
    private String carVType = "";
    /**
     * The padding character that getZeroStr repeats to build the four-digit bag counter.
     */
    private static final String STR_ZERO = "0";

    private ProblemInterceptPromptDialog problemInterceptPromptDialog;

    /**
     * Photo results from SelectPicsActivity (up to 5 are requested); the done button needs at
     * least one, and the list is sent with the final upload.
     */
    private List<String> clearPics = new ArrayList<>();
    /**
     * True from the moment the done button starts the count query until the signature dialog is
     * closed, dismissed or its upload ends, which blocks repeated taps.
     */
    private boolean isSigning = false;
    /**
     * URL of the uploaded signature sheet image, set by the upload success callback and sent in
     * LoadCarUploadData.
     */
    private String signPics = "";

    private TipListDialog tipListDialog;

    @Override
    public void initView() {
        alc_back = findViewById(R.id.alc_back);
        alc_scan = findViewById(R.id.alc_scan);
        alc_bag_num = findViewById(R.id.alc_bag_num);
        alc_scan_num = findViewById(R.id.alc_scan_num);
        alc_list_bag = findViewById(R.id.alc_list_bag);

        alc_loading = findViewById(R.id.alc_loading);
        alc_take_photo = findViewById(R.id.alc_take_photo);
        alc_done = findViewById(R.id.alc_done);
        alc_linear_choose = findViewById(R.id.alc_linear_choose);
        alc_tv_choose = findViewById(R.id.alc_tv_choose);
        alc_search_spinner = findViewById(R.id.alc_search_spinner);

        alc_back.setOnClickListener(this);
        alc_linear_choose.setOnClickListener(this);
        alc_scan.setOnClickListener(this);
        alc_bag_num.setOnClickListener(this);
        alc_take_photo.setOnClickListener(this);
        alc_done.setOnClickListener(this);

        // The camera scan button is hidden when isPDA() is true; onScanResult then handles the
        // incoming scans.
        alc_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);

        mScanBagAdapter = new LoadCarAdapter(this, scanList);
        // Each row's delete action goes through the server first; the row is removed locally only
        // after the delete request succeeds.
        mScanBagAdapter.setBagListener(item -> DeleteBagData(item.getBagNumber()));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Reverse layout combined with stack-from-end draws the adapter's items in reverse order,
        // anchored at the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        alc_list_bag.setLayoutManager(linearLayoutManager);
        alc_list_bag.setAdapter(mScanBagAdapter);
    }

    private void initNextStationSpinner() {
        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        alc_search_spinner.setAdapter(spinnerAdapter);

        // The wait dialog stays up until the site request returns; both callbacks dismiss it.
        WaitDialog.show("");

        getLoadCarNextSite(new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> data, String msg) {

                // The success payload is a JSON array of sites, and it replaces the previous list.
                querySiteData = JSONArray.parseArray(msg, QuerySiteData.class);

                // Reading the local bag table happens off the UI thread; only the spinner update
                // goes back to the UI thread.
                ThreadUtil.newSingleExecutor().execute(() -> {

                    String preSiteName = null;

                    // Cached bags are used to restore a next site only when none has been chosen
                    // yet. Preference goes to the first cached bag that carries a pre-deliver
                    // station id.
                    if (mChooseNextData == null) {
                        List<LoadCarBagData> allLoadCarBagData = DataUtils.findAllLoadCarBagData(carId);

                        LoadCarBagData carBagData = getFirstPreDeliverStationId(allLoadCarBagData);
                        if (carBagData != null) {
                            preSiteName = carBagData.getPreDeliverStationName();
                            if (!TextUtils.isEmpty(preSiteName)) {
                                // mChooseNextData stays null on this branch, so
                                // noneSelectedStation keeps blocking new bags until the user picks
                                // a site.
                                mPreDeliverStationName = preSiteName;
                                mPreDeliverStationId = carBagData.getPreDeliverStationId();
                            }
                        } else {
                            // With no pre-deliver data, the first cached bag's nextSiteId is
                            // looked up by id in the server list; a match becomes the chosen site
                            // and the spinner's first entry.
                            if (!ValidationUtil.isEmpty(allLoadCarBagData)) {
                                LoadCarBagData loadCarBagData = allLoadCarBagData.get(0);
                                QuerySiteData site = CollectionUtil.findOne(querySiteData, data1 -> {
                                    return data1.getId().intValue() == loadCarBagData.getNextSiteId();
                                });
                                if (site != null) {
                                    mChooseNextData = site;
                                    preSiteName = site.getName();
                                }
                            }
                        }
                    }

                    String finalPreSiteName = preSiteName;
                    // The name is copied into an effectively final local so the lambda can capture
                    // it; a null name makes setSpinnerData show "please select".
                    runOnUiThread(() -> setSpinnerData(querySiteData, finalPreSiteName));
                });

                //设置选择下一站选中事件
                alc_search_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        SchedulerUtils.reLoadTime();
                        String selectedSite = alc_search_spinner.getSelectedItem().toString();
                        // Picking the placeholder entry clears the chosen site, so bag adds are
                        // refused until a real site is picked.
                        if (StringUtils.getString(R.string.s_pls_select).equals(selectedSite)) {
                            mChooseNextData = null;
                        } else {
                            //设置已选择的下一站
                            List<QuerySiteData> list = CollectionUtil.filter(new ArrayList<>(querySiteData), qsd ->
                                    !TextUtils.isEmpty(qsd.getName()) && !qsd.getName().equals(mPreDeliverStationName));
                            QuerySiteData one = CollectionUtil.findOne(list, data -> data.getName().equals(selectedSite));
                            if (one != null) {
                                mChooseNextData = one;
                                // A site the user picks explicitly replaces the server's
                                // pre-deliver suggestion, so addBagToList stops sending preSiteId.
                                mPreDeliverStationName = null;
                                mPreDeliverStationId = null;
                                Log.e("TAG_ME", "选择：" + mChooseNextData.getName());
                            }
                        }
                        if (mChooseNextData != null) {
                            FileUtils.writeLogToFile("【装车——快递系统】触发选择下一站网点为：" + mChooseNextData.getName() + "_网点ID：" + mChooseNextData.getId());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        SchedulerUtils.reLoadTime();
                    }
                });

                WaitDialog.dismiss();
            }

            @Override
            public void onResultFail(ApiResponse<Object> data, String msg) {
                WaitDialog.dismiss();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Rebuilds the entries in place in spinnerList, which spinnerAdapter wraps, then reattaches
     * the adapter so the spinner redraws from the first entry.
     */
    private void setSpinnerData(List<QuerySiteData> preDeliverList, String preSiteName) {
        //首项为预选的下一站，没有时为"请选择"
        spinnerList.clear();

        if (TextUtils.isEmpty(preSiteName))
            preSiteName = StringUtils.getString(R.string.s_pls_select);

        spinnerList.add(preSiteName);

        for (QuerySiteData site : preDeliverList) {
            // Sites with an empty name, and the site whose name equals the first entry, are
            // skipped so that no name appears twice. For example, a preset of B with sites [A, B,
            // C] gives [B, A, C].
            if (!StrUtil.isEmpty(site.getName()) && !site.getName().equals(preSiteName)) {
                spinnerList.add(site.getName());
            }
        }

        alc_search_spinner.setAdapter(spinnerAdapter);
        spinnerAdapter.notifyDataSetChanged();
    }

    /**
     * 删除对应数据
     */
    private void DeleteBagData(String bagNumber) {

        // Only one delete can run at a time, so a tap while a delete is running is ignored.
        if (deleteLoadingDialog != null) {
            return;
        }

        deleteLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_deleteing));

        deletedVehicleLoadedBagNumber(bagNumber, carId, new CarPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> data, String msg) {

                // Only the first row with this bag number is removed, and the loop stops there.
                for (int i = 0; i < scanList.size(); i++) {
                    if (scanList.get(i).getBagNumber().equals(bagNumber)) {
                        scanList.remove(i);
                        break;
                    }
                }
                mScanBagAdapter.notifyDataSetChanged();
                // The cached row for this car and bag is removed as well, so it is not restored by
                // initData or sent at submit time.
                LoadCarBagData data1 = DataUtils.findLoadCarBagDataByBagNum(carId, bagNumber);
                if (data1 != null) {
                    data1.delete();
                }

                alc_bag_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
                // Pads the count to four digits: 7 items gives "7", of length 1, so 3 zeros are
                // added to make "0007". At 10000 or more items the pad length is negative, no
                // zeros are added, and the raw number is shown.
                alc_scan_num.setText("" + getZeroStr(4 - String.valueOf(mScanBagAdapter.getItemCount()).length()) + mScanBagAdapter.getItemCount());

                deleteLoadingDialog.dismiss();
                deleteLoadingDialog = null;

                // Once the list is empty, no bag binds the car to a site, so every next-site value
                // is cleared and the label is reset.
                if (scanList.isEmpty()) { //包裹为空 清空下一站选择
                    mChooseNextData = null;
                    mPreDeliverStationName = null;
                    mPreDeliverStationId = null;
                    alc_tv_choose.setText(StringUtils.getString(R.string.s_pls_select));
                }

                FileUtils.writeLogToFile("(装车)成功删除大包号：" + bagNumber);
            }

            @Override
            public void onResultFail(ApiResponse<Object> data, String msg) {
                ToastUtils.show(msg);
                deleteLoadingDialog.dismiss();
                deleteLoadingDialog = null;

                FileUtils.writeLogToFile("(装车)删除大包号" + bagNumber + "失败，原因：" + msg);
            }
        });

    }

    @Override
    public void initData() {
        // Missing extras leave these fields null. carId keys every local bag query, and the other
        // three values are sent only with the final upload.
        carId = getIntent().getStringExtra(IntentKeyConstant.TAG_CAR_ID);
        carNumber = getIntent().getStringExtra(IntentKeyConstant.TAG_CAR_NUM);
        carOpType = getIntent().getStringExtra(IntentKeyConstant.TAG_CAR_OP_TYPE);
        carVType = getIntent().getStringExtra(IntentKeyConstant.TAG_CAR_V_TYPE);

        Log.e("TAG_ME", "接收到车辆数据：" + carId + "__" + carOpType + "__" + carVType);

        //查询列表缓存
        new Thread(() -> {
            //查询列表
            List<LoadCarBagData> local_data = DataUtils.findAllLoadCarBagData(carId);
            List<ScanBagBean> cached = new ArrayList<>();

            for (LoadCarBagData d : local_data) {
                ScanBagBean entity = new ScanBagBean();
                entity.setScanTime(d.getScanTime());
                entity.setBagNumber(d.getBagNumber());
                cached.add(entity);
            }

            runOnUiThread(() -> {
                // Appending and notifying run on the UI thread because scanList is the adapter's
                // backing list.
                scanList.addAll(cached);
                mScanBagAdapter.notifyDataSetChanged();
            });

            // With no cached rows, the counter keeps whatever text the layout set.
            if (cached.size() > 0) {
                runOnUiThread(() -> {
                    //设置包裹数量
                    alc_scan_num.setText("" + getZeroStr(4 - String.valueOf(mScanBagAdapter.getItemCount()).length()) + mScanBagAdapter.getItemCount());
                });
            }

            // Whether or not anything was cached, the loading placeholder is swapped for the list.
            runOnUiThread(() -> {
                alc_loading.setVisibility(View.GONE);
                alc_list_bag.setVisibility(View.VISIBLE);
            });

            FileUtils.writeLogToFile("(装车)初始化缓存列表数据");
        }).start();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_load_car;
    }

    @Override
    public void onClick(View v) {
        if (v == alc_back) {
            finish();
        } else if (v == alc_linear_choose) { //选择下一站
            PDAUtils.showLoadCarNextStationDialog(true, next -> {
                alc_tv_choose.setText(next.getName());
                mChooseNextData = next;

                FileUtils.writeLogToFile("【装车】触发选择下一站为：" + next.getName() + "_ID：" + next.getId());
            });
        } else if (v == alc_bag_num) {
            //输入大包号
            SchedulerUtils.reLoadTime();
            showAddBagDialog();
        } else if (v == alc_scan) {
            //扫描 大包号
            startScanCode(data -> {

                // Each add path checks that a next site is chosen before calling addBagToList,
                // because the server check is sent with that site.
                if (noneSelectedStation()) {
                    ToastUtils.show(R.string.s_please_choose_next_state);
                    return;
                }

                alc_bag_num.setText(data);
                FileUtils.writeLogToFile("(装车)扫描到大包号：" + data);

                // Type 0 marks a scanned bag, so addBagToList does not touch the manual entry
                // dialog.
                addBagToList(data, 0);
            });
        } else if (v == alc_take_photo) {
            //拍照
            if (mScanBagAdapter.getResult().size() == 0) {
                ToastUtils.show(R.string.s_sign_tip);
                SchedulerUtils.reLoadTime();
                return;
            }
            // The callback replaces clearPics with the new selection rather than adding to it.
            SelectPicsActivity.start(this, 5, data -> clearPics = data);
        } else if (v == alc_done) {
            if (mScanBagAdapter.getResult().size() == 0) {
                ToastUtils.show(R.string.s_sign_tip);
                SchedulerUtils.reLoadTime();
                return;
            }
            if (clearPics.size() == 0) {
                ToastUtils.show(R.string.s_upload_load_car_pics);
                return;
            }
            //装车，入库签字界面
            if (isSigning) return;

            // 查询大包集合
            isSigning = true;
            WaitDialog.show("");
            // Runs on a pool thread because it reads the local bag table before calling the
            // server.
            ThreadPoolManager.getInstance().execute(() -> {
                List<LoadCarBagData> tempList = DataUtils.findAllLoadCarBagData(carId);
                List<QueryBagCountAndSiteByBagNumberVO> bagList = new ArrayList<>();
                for (LoadCarBagData data : tempList) {
                    Integer type = null;
                    try {
                        // A type that is not numeric is logged, and the bag is sent with a null
                        // type rather than being skipped.
                        type = Integer.parseInt(data.getType());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    bagList.add(new QueryBagCountAndSiteByBagNumberVO(data.getBagNumber(), type));
                }

                queryBagCountAndSiteByBagNumber(bagList, new CarPresenter.OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> data, String msg) {

                        LoadCarQueryData queryData = JSONObject.parseObject(msg, LoadCarQueryData.class);

                        // isSigning stays true here and is reset only when the signature dialog is
                        // closed or its upload ends.
                        signFirst(queryData);

                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onResultFail(ApiResponse<Object> data, String msg) {
                        WaitDialog.dismiss();
                        isSigning = false;
                        if (data != null) {
                            // With code 513, the response data is read as a list of strings and
                            // shown in the tip list dialog instead of an error toast.
                            if (data.getCode() == 513) {
                                List<String> list = JSONObject.parseArray(JSON.toJSONString(data.getData()), String.class);
                                showTipListDialog(list);
                                return;
                            }
                        }
                        PDAUtils.showErrorToast(msg);
                    }
                });
            });
        }
    }

    /**
     * An empty or null list shows nothing. The dialog is created once and reused for later calls.
     */
    private void showTipListDialog(List<String> list) {
        if (ValidationUtil.isEmpty(list)) return;
        if (tipListDialog == null)
            tipListDialog = new TipListDialog(this);
        tipListDialog.show(getString(R.string.s_load_tip_list_title), getString(R.string.s_load_tip_list_rv_title), list);
    }

    /**
     * Builds a full-screen bottom sheet with the load summary, a signature pad and remark fields.
     * On submit, the whole scrollable sheet is captured as an image and uploaded, and on success
     * the car tag dialog is opened through mHandler.
     */
    private void signFirst(LoadCarQueryData queryData) {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setCancelable(true);
        LinearLayout dialog_bag = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_load_car_scan_tag_sign, null);

        ImageView dlcs_close = dialog_bag.findViewById(R.id.dlcs_close);
        LinearLayout dlcs_sign_linear = dialog_bag.findViewById(R.id.dlcs_sign_linear);
        SignTextView dlcs_sign_view = dialog_bag.findViewById(R.id.dlcs_sign_view);
        dlcs_sign_view.setBackColor(Color.TRANSPARENT);
        ScrollView dlcs_scroll_view = dialog_bag.findViewById(R.id.dlcs_scroll_view);
        TextView dlcs_tv_car_num = dialog_bag.findViewById(R.id.dlcs_tv_car_num);
        TextView dlcs_tv_car_address = dialog_bag.findViewById(R.id.dlcs_tv_car_address);
        TextView dlcs_tv_car_operator = dialog_bag.findViewById(R.id.dlcs_tv_car_operator);
        TextView dlcs_tv_car_load_time = dialog_bag.findViewById(R.id.dlcs_tv_car_load_time);
        TextView dlcs_tv_car_sum_text = dialog_bag.findViewById(R.id.dlcs_tv_car_sum_text);
        RadioButton dlcs_choose_yes = dialog_bag.findViewById(R.id.dlcs_choose_yes);
        RadioButton dlcs_choose_no = dialog_bag.findViewById(R.id.dlcs_choose_no);
        EditText dlcs_edit_remark = dialog_bag.findViewById(R.id.dlcs_edit_remark);
        EditText dlcs_edit_fade = dialog_bag.findViewById(R.id.dlcs_edit_fade);
        TextView dlcs_clear_sign = dialog_bag.findViewById(R.id.dlcs_clear_sign);
        TextView dlcs_submit_sign = dialog_bag.findViewById(R.id.dlcs_submit_sign);

        dlcs_tv_car_num.setText(carNumber);
        dlcs_tv_car_address.setText(queryData.getLoadedSite());
        // Shows the driver's real name, or the username when the real name is empty.
        dlcs_tv_car_operator.setText(!PDAUtils.getDriver().getRealName().isEmpty() ? PDAUtils.getDriver().getRealName() : PDAUtils.getDriver().getUsername());
        dlcs_tv_car_load_time.setText(queryData.getSignerTime());
        dlcs_tv_car_sum_text.setText(queryData.getRealityNumber() + getString(R.string.s_per_bag) + " (" + queryData.getBagNumberCount() + getString(R.string.s_per_pkg_num) + ")");

        // Touching the pad moves focus from the remark field to dlcs_edit_fade. During a stroke
        // the ScrollView is told not to intercept, so drawing does not scroll it, and on ACTION_UP
        // scrolling is allowed again. Returning false lets the pad handle the event as usual.
        dlcs_sign_view.setOnTouchListener((v, event) -> {
            if (dlcs_edit_remark.hasFocus()) {
                dlcs_edit_remark.clearFocus();
                dlcs_edit_fade.setText(".");
                dlcs_edit_fade.requestFocus();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dlcs_scroll_view.requestDisallowInterceptTouchEvent(false);
            } else {
                dlcs_scroll_view.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });

        dlcs_close.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            dialog.dismiss();
            isSigning = false;
        });

        dlcs_clear_sign.setOnClickListener(v1 -> {
            SchedulerUtils.reLoadTime();
            dlcs_sign_view.clear();
        });

        // The dismiss listener clears isSigning when the dialog closes without a successful
        // upload, for example when it is cancelled.
        dialog.setOnDismissListener(dialog1 -> {
            SchedulerUtils.reLoadTime();
            isSigning = false;
        });

        dlcs_submit_sign.setOnClickListener(v12 -> {
            SchedulerUtils.reLoadTime();

            // Submitting without any stroke on the pad is refused.
            if (!dlcs_sign_view.getTouched()) {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                return;
            }

            final ProgressLoadingDialog progressLoadingDialog = new ProgressLoadingDialog(LoadCarActivity.this);
            // The object key uses the date, a seconds timestamp and a random number from 375 to
            // 10373, so two uploads in the same second are unlikely to clash.
            String path = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") +
                    (new Random().nextInt(9999) + 375) + ".png";
            FileUtils.writeLogToFile("准备上传签名图片，路径：" + path);
            FileUtils.makeDirectory("/sdcard/data/AjApp/Pic/");
            // The bitmap is captured before the pad is cleared, so it includes the signature along
            // with the summary and remarks.
            Bitmap bitmap = ScreenSaveUtils.scrollToBitmap(dlcs_scroll_view);
            FileUtils.writeLogToFile("获取到上传文件bitmap，bitmapFromView是否为空？--->" + (ObjectUtils.isEmpty(bitmap) ? "true" : "false"));
            // Clearing the pad here means an upload failure requires the user to sign again.
            dlcs_sign_view.clear();

            new Thread(() -> {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
                FileUtils.writeLogToFile("获取文件输入流，准备上传签名图片");

                CosServiceUtils.uploadPicToObs(LoadCarActivity.this, path, is, new CosServiceUtils.OnResultListener() {
                    @Override
                    public void onSuccess(String url, String serverPath) {
                        FileUtils.writeLogToFile("上传签名图片成功，链接：" + url);
                        signPics = url;
                        progressLoadingDialog.dismiss();
                        dialog.dismiss();
                        isSigning = false;

                        //上传完成后 弹出扫描车签号弹窗
                        Message message = new Message();
                        message.what = 99;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onProgress(int progress) {
                        progressLoadingDialog.updateProgress(progress);
                    }

                    // On failure, signPics is left unchanged and the sheet is closed, so the user
                    // has to reopen it from the done button.
                    @Override
                    public void onFail(String msg) {
                        FileUtils.writeLogToFile("装车扫描车签号之前 PDA上传图片失败---错误码：" + msg);
                        FileUtils.writeLogToFile("uploadPicToObs onFail：关闭对话框");
                        ToastUtils.show(R.string.s_upload_pic_fail);
                        progressLoadingDialog.dismiss();
                        dialog.dismiss();
                        SchedulerUtils.reLoadTime();
                        isSigning = false;
                    }
                });
            }).start();
        });

        dialog.setContentView(dialog_bag);
        //display setting
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The sheet fills the whole screen, both width and height.
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        dialog_bag.measure(0, 0);
        lp.height = this.getResources().getDisplayMetrics().heightPixels;
        lp.alpha = 7.0f;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Created while the activity is being constructed, so it runs messages on that thread's
     * looper. Returning false means the message is treated as unhandled by this callback.
     */
    private Handler mHandler = new Handler(message -> {
        if (message.what == 99) {
            showNewScanCarTagDialog();
        }
        return false;
    });

    private void showNewScanCarTagDialog() {
        // Guards against opening the dialog twice; the flag is cleared again on close, on dismiss
        // and after a successful submit.
        if (isScanCarTag) return;
        isScanCarTag = true;
        scanCarTagDialog = new Dialog(this, R.style.BottomDialog);
        scanCarTagDialog.setCancelable(true);
        LinearLayout dialog_bag = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_scan_car_tag, null);

        ImageView dsct_close = dialog_bag.findViewById(R.id.dsct_close);
        TextView dsct_scan = dialog_bag.findViewById(R.id.dsct_scan);
        // As with the main scan button, the camera entry is shown only when isPDA() is false;
        // onScanResult covers the scanner path.
        dsct_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
        // The camera path repeats onScanResult's tag handling step for step. A change to the
        // upload rules has to be made in both places.
        dsct_scan.setOnClickListener(v -> startScanCode(data -> {
            FileUtils.writeLogToFile("正在扫描车签号,准备装车数据上传");

            if (scanCarTagLoadingDialog != null) {
                return;
            }

            scanCarTagLoadingDialog = showLoading(LoadCarActivity.this);

            FileUtils.writeLogToFile("开始装车数据上传");

            List<LoadCarBagData> tempList = DataUtils.findAllLoadCarBagData(carId);
            // The tag is saved into each cached row before the upload is built, so a failed submit
            // keeps the tag on those rows.
            for (LoadCarBagData data1 : tempList) {
                data1.setCarNumber(data);
                data1.save();
            }

            List<UploadCarBag> bags = new ArrayList<>();
            for (LoadCarBagData data1 : tempList) {
                UploadCarBag uploadCarBag = new UploadCarBag();
                uploadCarBag.setBagNumber(data1.getBagNumber());
                // driverId and carId are turned into Integers; a non-numeric stored value makes
                // Integer.valueOf throw NumberFormatException.
                uploadCarBag.setScanUserId(Integer.valueOf(data1.getDriverId()));
                uploadCarBag.setScanTime(data1.getScanTime());
                uploadCarBag.setType(data1.getType());
                uploadCarBag.setVehicleId(Integer.valueOf(data1.getCarId()));
                uploadCarBag.setVehicleTag(data1.getCarNumber());
                uploadCarBag.setNextSiteId(data1.getNextSiteId());
                uploadCarBag.setNextSiteName(data1.getNextSiteName());
                bags.add(uploadCarBag);
            }

            FileUtils.writeLogToFile("装车数据组装完毕");

            // clearPics, signPics and the intent values go with the bag list. Only a success
            // clears the local cache, through loadedSuccess.
            loadedNewVehicle(new LoadCarUploadData(clearPics, bags, carOpType, carNumber, carVType, signPics), new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String msg) {
                    loadedSuccess();
                }

                @Override
                public void onResultFail(ApiResponse<Object> data, String msg) {
                    ToastUtils.show(msg);
                    scanCarTagLoadingDialog.dismiss();
                    scanCarTagLoadingDialog = null;

                    FileUtils.writeLogToFile("装车失败：" + msg);
                }
            });
        }));
        ImageView dsct_img = dialog_bag.findViewById(R.id.dsct_img);

        dsct_close.setOnClickListener(v -> {
            isScanCarTag = false;
            scanCarTagDialog.dismiss();
        });

        Glide.with(LoadCarActivity.this).load(R.drawable.ic_scan_code).into(dsct_img);

        scanCarTagDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            isScanCarTag = false;
        });

        scanCarTagDialog.setContentView(dialog_bag);
        //display setting
        Window window = scanCarTagDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        dialog_bag.measure(0, 0);
        // Unlike the signature sheet, this dialog takes only the height its content needs.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.alpha = 7.0f;
        dialog_bag.requestLayout();
        window.setAttributes(lp);
        scanCarTagDialog.show();
    }

    /**
     * 输入大包号弹窗
     */
    private void showAddBagDialog() {

        addBagDialog = new Dialog(this, R.style.BottomDialog);
        addBagDialog.setCancelable(true);
        LinearLayout dialog_bag = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_bag, null);

        ImageView dab_close = dialog_bag.findViewById(R.id.dab_close);
        ClearEditText dab_edit_package = dialog_bag.findViewById(R.id.dab_edit_package);
        TextView dab_add = dialog_bag.findViewById(R.id.dab_add);

        dab_close.setOnClickListener(v -> addBagDialog.dismiss());

        dab_add.setOnClickListener(v -> {
            if (noneSelectedStation()) {
                ToastUtils.show(R.string.s_please_choose_next_state);
                return;
            }
            SchedulerUtils.reLoadTime();

            // The text is trimmed, and an empty result is refused before any request is made.
            String bagNo = dab_edit_package.getText().toString().trim();
            if (ObjectUtils.isEmpty(bagNo)) {
                ToastUtils.show(R.string.s_bag_num_cant_null);
                return;
            }
            addBagToList(bagNo, 1);
        });

        dab_edit_package.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refreshes the SchedulerUtils timer.
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addBagDialog.setOnDismissListener(dialog -> SchedulerUtils.reLoadTime());

        addBagDialog.setContentView(dialog_bag);
        //display setting
        Window window = addBagDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        dialog_bag.measure(0, 0);
        // measure(0, 0) measures with unspecified limits, so the window is as tall as the content
        // wants to be.
        lp.height = dialog_bag.getMeasuredHeight();
        lp.alpha = 7.0f;
        window.setAttributes(lp);
        addBagDialog.show();
    }

    /**
     * 添加大包到列表
     */
    private void addBagToList(String bagNum, int type) {
        //网络请求-加载框显示
        if (scanLoadingDialog != null) return;
        scanLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));

        FileUtils.writeLogToFile("开始添加大包号：" + bagNum);

        SchedulerUtils.reLoadTime();
        //请求接口 添加大包
        new Thread(() -> {
            SchedulerUtils.reLoadTime();

            // Looks for a cached bag for this car that carries a pre-deliver station id.
            LoadCarBagData preDeliverData = getFirstPreDeliverStationId(DataUtils.findAllLoadCarBagData(carId));

            String nextSiteId = "";
            String siteType = "";
            String preSiteId = "";

            // If a site is chosen, or no cached bag has a pre-deliver id, the chosen site's id and
            // type are sent (both empty when none is chosen). Otherwise the stored pre-deliver id
            // is sent as preSiteId.
            if (preDeliverData == null || mChooseNextData != null) {
                if (mChooseNextData != null) {
                    nextSiteId = String.valueOf(mChooseNextData.getId());
                    siteType = String.valueOf(mChooseNextData.getSiteType());
                }
            } else {
                preSiteId = mPreDeliverStationId;
            }

            checkVehicleLoadedBagNumber(bagNum, carId, siteType, nextSiteId, preSiteId, new CarPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String msg) {
                    LoadCarScanResponse loadCarScanResponse = JSONObject.parseObject(msg, LoadCarScanResponse.class);
                    //成功
                    String bag;
                    // The server may return a replacement bag number; if so, that number is shown
                    // and cached instead of the one scanned.
                    if (ObjectUtils.isNotEmpty(loadCarScanResponse.getNewBagNumber()))
                        bag = loadCarScanResponse.getNewBagNumber();
                    else bag = bagNum;

                    //提示扫描成功
                    ActionUtils.ok(alc_bag_num, bag);

                    ScanBagBean scanBagBean = new ScanBagBean();
                    scanBagBean.setBagNumber(bag);
                    scanBagBean.setScanTime(loadCarScanResponse.getScanTime());
                    mScanBagAdapter.addScanData(scanBagBean);

                    if (problemInterceptPromptDialog == null)
                        problemInterceptPromptDialog = new ProblemInterceptPromptDialog(LoadCarActivity.this);
                    // The intercept prompt dialog is created once and reused, and the response's
                    // prompt map is passed to it after each successful scan.
                    problemInterceptPromptDialog.show(loadCarScanResponse.getProblemInterceptPromptMap());

                    // The server's pre-deliver suggestion is adopted only for the first bag: when
                    // nothing is cached with one and no site is chosen. Both the id and the name
                    // must be non-empty.
                    if (preDeliverData == null && mChooseNextData == null) {
                        String preId = loadCarScanResponse.getPreDeliverStationId(), preName = loadCarScanResponse.getPreDeliverStationName();
                        if (!TextUtils.isEmpty(preId) && !TextUtils.isEmpty(preName)) {
                            mPreDeliverStationId = loadCarScanResponse.getPreDeliverStationId();
                            mPreDeliverStationName = loadCarScanResponse.getPreDeliverStationName();
                            setSpinnerData(querySiteData, mPreDeliverStationName);
                        }
                    }

                    alc_scan_num.setText("" + getZeroStr(4 - String.valueOf(mScanBagAdapter.getItemCount()).length()) + mScanBagAdapter.getItemCount());

                    LoadCarBagData data1 = new LoadCarBagData();
                    data1.setBagNumber(bag); //大包号
                    data1.setScanTime(loadCarScanResponse.getScanTime()); //扫描时间
                    data1.setType(loadCarScanResponse.getType()); //类型
                    data1.setCarId(carId); //车id
                    data1.setDriverId(DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token"))); //扫描人id
                    data1.setCarNumber(""); //车签号
                    if (mChooseNextData != null) {
                        data1.setNextSiteId(mChooseNextData.getId()); //下一站id
                        data1.setNextSiteName(mChooseNextData.getName()); //下一站名称
                    } else {
                        if (mPreDeliverStationId != null) {
                            try {
                                data1.setNextSiteId(Integer.parseInt(mPreDeliverStationId)); //下一站id
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (mPreDeliverStationName != null)
                            data1.setNextSiteName(mPreDeliverStationName); //下一站名称
                    }
                    // Stored whether or not they are empty; getFirstPreDeliverStationId later
                    // finds rows by a non-empty value here.
                    data1.setPreDeliverStationId(loadCarScanResponse.getPreDeliverStationId());
                    data1.setPreDeliverStationName(loadCarScanResponse.getPreDeliverStationName());
                    DataUtils.addLoadCarBagData(data1);

                    // Only a typed entry closes addBagDialog; a scanned bag leaves any open entry
                    // dialog alone.
                    if (type == 1) { //手动输入 扫描成功/弹窗取消
                        addBagDialog.dismiss();
                        alc_bag_num.setText(StringUtils.getString(R.string.s_pkg_num));
                    }
                    // Clearing the dialog field lets the next scan or entry through the guard at
                    // the top.
                    scanLoadingDialog.dismiss();
                    scanLoadingDialog = null;

                    SchedulerUtils.reLoadTime();

                    FileUtils.writeLogToFile("大包号添加进列表：" + bagNum);
                }

                @Override
                public void onResultFail(ApiResponse<Object> data, String msg) {
                    PDAUtils.showErrorDialog(msg);
                    ActionUtils.error(alc_bag_num, bagNum);
                    scanLoadingDialog.dismiss();
                    scanLoadingDialog = null;
                    SchedulerUtils.reLoadTime();

                    FileUtils.writeLogToFile("大包号" + bagNum + "添加失败：" + msg);
                }
            });
        }).start();
    }

    /**
     * Returns the first cached row with a non-empty pre-deliver station id. Returns null for a
     * null or empty list, or when no row has one.
     */
    private LoadCarBagData getFirstPreDeliverStationId(List<LoadCarBagData> allLoadCarBagData) {
        if (ValidationUtil.isEmpty(allLoadCarBagData)) return null;
        return CollectionUtil.findOne(allLoadCarBagData, data -> !TextUtils.isEmpty(data.getPreDeliverStationId()));
    }

    /**
     * While the car tag dialog is open a scan submits the load; at any other time it adds a bag,
     * provided a next site is chosen.
     */
    @Override
    public void onScanResult(String data) {
        if (isScanCarTag) {
            FileUtils.writeLogToFile("正在扫描车签号,准备装车数据上传");

            if (scanCarTagLoadingDialog != null) {
                return;
            }

            scanCarTagLoadingDialog = showLoading(LoadCarActivity.this);

            FileUtils.writeLogToFile("开始装车数据上传");

            List<LoadCarBagData> tempList = DataUtils.findAllLoadCarBagData(carId);
            for (LoadCarBagData data1 : tempList) {
                data1.setCarNumber(data);
                data1.save();
            }

            List<UploadCarBag> bags = new ArrayList<>();
            for (LoadCarBagData data1 : tempList) {
                UploadCarBag uploadCarBag = new UploadCarBag();
                uploadCarBag.setBagNumber(data1.getBagNumber());
                uploadCarBag.setScanUserId(Integer.valueOf(data1.getDriverId()));
                uploadCarBag.setScanTime(data1.getScanTime());
                uploadCarBag.setType(data1.getType());
                uploadCarBag.setVehicleId(Integer.valueOf(data1.getCarId()));
                uploadCarBag.setVehicleTag(data1.getCarNumber());
                uploadCarBag.setNextSiteId(data1.getNextSiteId());
                uploadCarBag.setNextSiteName(data1.getNextSiteName());
                bags.add(uploadCarBag);
            }

            FileUtils.writeLogToFile("装车数据组装完毕");

            loadedNewVehicle(new LoadCarUploadData(clearPics, bags, carOpType, carNumber, carVType, signPics), new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String msg) {
                    loadedSuccess();
                }

                @Override
                public void onResultFail(ApiResponse<Object> data, String msg) {
                    ToastUtils.show(msg);
                    scanCarTagLoadingDialog.dismiss();
                    scanCarTagLoadingDialog = null;
                    FileUtils.writeLogToFile("装车失败：" + msg);
                }
            });
        } else {
            if (noneSelectedStation()) {
                ToastUtils.show(R.string.s_please_choose_next_state);
                return;
            }

            //扫描 大包号
            alc_bag_num.setText(data);
            FileUtils.writeLogToFile("(装车)扫描到大包号：" + data);

            addBagToList(data, 0);
            // Closes the spinner's search dialog after a bag scan.
            alc_search_spinner.dismissSearchDialog();
        }
    }

    private boolean noneSelectedStation() {
        return mChooseNextData == null;
    }

    /**
     * Resets the screen after a successful submit: the cached rows for this car, the list, the
     * counter, the photos and every next-site value are cleared, and both tag dialogs are closed.
     */
    private void loadedSuccess() {
        ToastUtils.show(R.string.s_loaded_car_end);
        DataUtils.deleteAllLoadCarBagDataByCarId(carId);
        scanList.clear();
        mScanBagAdapter.clearData();
        alc_bag_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
        alc_bag_num.setTextColor(Color.RED);
        alc_scan_num.setText("0000");
        clearPics.clear();
        mChooseNextData = null;
        // Moving the spinner back to its first entry can fire the selection listener, which sets
        // or clears the chosen site by itself.
        alc_search_spinner.setSelection(0);

        // Both dialogs must exist here, because this runs only from the tag submission callback,
        // which starts after scanCarTagLoadingDialog is set.
        scanCarTagLoadingDialog.dismiss();
        scanCarTagLoadingDialog = null;
        scanCarTagDialog.dismiss();
        isScanCarTag = false;

        FileUtils.writeLogToFile("已成功结束装车");

        mChooseNextData = null;
        mPreDeliverStationName = null;
        mPreDeliverStationId = null;
        alc_tv_choose.setText(StringUtils.getString(R.string.s_pls_select));
    }

    @Override
    public String getZeroStr(int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(STR_ZERO);
        }
        return sb.toString();
    }
}
