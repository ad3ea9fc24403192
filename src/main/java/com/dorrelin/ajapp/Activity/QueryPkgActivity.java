/*
 * Package lookup screen: a code typed into the input, scanned by the device, or scanned with the
 * camera button is sent to one of two backends, and the response is shown in the sender, receiver,
 * package and invoice views. Every entry path ends in searchPkgInfo. That method shows a loading
 * dialog and queues the request. On the UI thread it parses the data into PkgInvoiceBean or
 * ServicePkgInfo and hands it to showPkgInfo or showServiceInfo. The invoice secret keys kept by
 * showPkgInfo can later be drawn as QR codes in a bottom dialog. All handlers write to views that
 * initView binds, so they depend on those fields being set first.
 */
package com.dorrelin.ajapp.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Base.HandlerAction;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.PkgInvoiceBean;
import com.dorrelin.ajapp.Enums.DEBUG_CHOICE;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.Util.ZXingUtils;
import com.dorrelin.ajapp.data.ServicePackageInfoData;
import com.dorrelin.ajapp.data.ServicePkgInfo;
import com.dorrelin.ajapp.data.ServiceReceiverInfoData;
import com.dorrelin.ajapp.data.ServiceSenderInfoData;
import com.dorrelin.ajapp.widget.BorderTextView;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for its own buttons and keeps the loading and QR dialogs in fields, so repeated
 * triggers reuse or skip an open dialog.
 */
public class QueryPkgActivity extends BaseScanActivity implements View.OnClickListener, HandlerAction {

    /**
     * Scroll container holding the result panels; made visible on a successful lookup and hidden
     * on every failure branch.
     */
    private NestedScrollView aqp_nest;
    private TextView aqp_no_data, aqp_query_tip;
    private BorderTextView
            aqp_sender_name, aqp_sender_phone, aqp_sender_zipcode, aqp_sender_address,
            aqp_receiver_name, aqp_receiver_phone, aqp_receiver_zipcode, aqp_receiver_address,
            aqp_pkg_weight, aqp_claim_money,
            aqp_goods_name, aqp_goods_num, aqp_goods_invoice_num, aqp_goods_express_invoice_type,
            aqp_goods_good_invoice_key, aqp_goods_express_invoice_num, aqp_goods_express_invoice_key;

    /**
     * Holds the code to look up; scans overwrite it and the search button reads it.
     */
    private ClearEditText aqp_edit_content;

    private ImageView aqp_back, aqp_search;
    private TextView aqp_scan;
    /**
     * Non-null only between the start of a search and loadOver; a search started while it is set
     * keeps the existing dialog instead of creating another.
     */
    private Dialog loadingDialog;


    @Override
    public int getLayout() {
        return R.layout.activity_query_pkg;
    }

    @Override
    public void initData() {

    }

    /**
     * Device scan callback: puts the code in the input, plays the success sound and starts the
     * lookup, the same steps as the camera-scan callback in onClick.
     */
    @Override
    public void onScanResult(String result) {
        aqp_edit_content.setText(result);
        VoiceUtils.getInstance().playSuccess();
        searchPkgInfo(result);
    }

    /**
     * Builds a token-bearing Retrofit service with the user's token and queues one lookup for the
     * code. enqueue is asynchronous, so the new thread only builds and queues the call, and
     * results arrive in the callbacks.
     */
    private void searchPkgInfo(String scanCode) {
        // Only one loading dialog is kept; a second search while one is showing reuses it.
        if (loadingDialog == null) {
            loadingDialog = showLoading(QueryPkgActivity.this, StringUtils.getString(R.string.s_loading));
        }

        // The debug choice for this activity's tag picks the backend. DEBUG_发版模式 calls
        // getInvoiceMsg and fills the invoice layout through showPkgInfo. Any other choice calls
        // getOrderMsg and fills the service layout through showServiceInfo.
        if (DebugUtils.getInstance().getDebugTAG("QueryPkgActivity") == DEBUG_CHOICE.DEBUG_发版模式) {
            new Thread(() -> RetrofitUtils.getInstance()
                    .getTokenPortRetrofit("https://manage-api.example/", true, "6636", PDAUtils.getUserToken())
                    .create(ApiService.class)
                    .getInvoiceMsg(scanCode)
                    .enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                            // Three outcomes count as a plain failure: no body, a body with null
                            // data, or onFailure. Each one hides the result, shows the generic
                            // query-failed toast and dismisses the loading dialog.
                            if (response.body() != null) {
                                if (response.body().getData() != null) {
                                    // Parsing and view updates are posted to the UI thread because
                                    // they touch views.
                                    runOnUiThread(() -> {
                                        if (ResponseUtil.isSuccess(response)) {
                                            // The payload is typed as Object, so fastjson turns it
                                            // back into JSON text and parses that into
                                            // PkgInvoiceBean.
                                            PkgInvoiceBean packageDetailBean = JSONObject
                                                    .parseObject(JSON.toJSON(response.body().getData()).toString(), PkgInvoiceBean.class);
                                            loadOver();
                                            showPkgInfo(true, packageDetailBean);
                                        } else if (ResponseUtil.isLogOut(response)) {
                                            // A logout response shows the quit prompt with the
                                            // server message; the result panel is left as it was.
                                            TipUtils.showQuitTip(response.body().getMsg());
                                        } else {
                                            // Any other non-success response hides the result and
                                            // shows the server's own message rather than the
                                            // generic one.
                                            showPkgInfo(false, null);
                                            ToastUtils.show(response.body().getMsg());
                                            loadOver();
                                        }
                                    });
                                } else {
                                    showPkgInfo(false, null);
                                    ToastUtils.show(R.string.s_query_scan_fail);
                                    loadOver();
                                }
                            } else {
                                showPkgInfo(false, null);
                                ToastUtils.show(R.string.s_query_scan_fail);
                                loadOver();
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            showPkgInfo(false, null);
                            ToastUtils.show(R.string.s_query_scan_fail);
                            // Appends the failure reason and the throwable's message to the log
                            // file.
                            FileUtils.writeLogToFile("[包裹详情查询]查询失败，原因：接口请求超时-->" + t.getMessage());
                            loadOver();
                        }
                    })).start();
        } else {
            // Service path: the same flow as above, but it calls getOrderMsg, parses into
            // ServicePkgInfo and shows the result through showServiceInfo.
            new Thread(() -> RetrofitUtils.getInstance()
                    .getTokenPortRetrofit("https://supplier-api.example/", true, "6636", PDAUtils.getUserToken())
                    .create(ApiService.class)
                    .getOrderMsg(scanCode)
                    .enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                            if (response.body() != null) {
                                if (response.body().getData() != null) {
                                    runOnUiThread(() -> {
                                        if (ResponseUtil.isSuccess(response)) {
                                            // Same re-serialize-then-parse step as the invoice
                                            // path, into ServicePkgInfo.
                                            ServicePkgInfo servicePkgInfo = JSONObject
                                                    .parseObject(JSON.toJSON(response.body().getData()).toString(), ServicePkgInfo.class);
                                            loadOver();
                                            showServiceInfo(true, servicePkgInfo);
                                        } else if (ResponseUtil.isLogOut(response)) {
                                            TipUtils.showQuitTip(response.body().getMsg());
                                        } else {
                                            showServiceInfo(false, null);
                                            ToastUtils.show(response.body().getMsg());
                                            loadOver();
                                        }
                                    });
                                } else {
                                    showServiceInfo(false, null);
                                    ToastUtils.show(R.string.s_query_scan_fail);
                                    loadOver();
                                }
                            } else {
                                showServiceInfo(false, null);
                                ToastUtils.show(R.string.s_query_scan_fail);
                                loadOver();
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            showServiceInfo(false, null);
                            ToastUtils.show(R.string.s_query_scan_fail);
                            FileUtils.writeLogToFile("[包裹详情查询]查询失败，原因：接口请求超时-->" + t.getMessage());
                            loadOver();
                        }
                    })).start();
        }
    }

    /**
     * Dismisses the loading dialog and clears the field so the next search creates a fresh one; a
     * repeated call does nothing once the field is null.
     */
    private void loadOver() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Secret keys from the last successful invoice lookup, used as QR content by the QR buttons.
     * They start empty, and only showPkgInfo sets them, so a service-path lookup never supplies a
     * key.
     */
    private String goodInvoiceKeyNum = "";
    private String expressinvoiceKeyNum = "";
    private TextView aqp_build_good_qrcode, aqp_build_express_qrcode;

    /**
     * Sections of the service layout that showPackageInfo switches between.
     */
    private LinearLayout ll_invoice, ll_package, ll_goods_invoice, ll_logistics_invoice, ll_status;
    private BorderTextView tv_station, tv_status, tv_track_time, tv_consolidated_count;
    private TextView tv_package_status, tv_package_status_left;

    /**
     * With isShow true, fills every invoice-layout field from the bean, which must then be
     * non-null. With isShow false, hides the scroll panel and the status row.
     */
    private void showPkgInfo(boolean isShow, PkgInvoiceBean packageDetailBean) {
        if (isShow) {
            aqp_nest.setVisibility(View.VISIBLE);
            ll_status.setVisibility(View.VISIBLE);

            aqp_sender_name.setText(packageDetailBean.getSenderName());
            aqp_sender_phone.setText(packageDetailBean.getSenderPhone());
            aqp_sender_zipcode.setText(packageDetailBean.getSenderZipcode());
            // Sender address joined by generateAddress; blank parts are dropped.
            aqp_sender_address.setText(generateAddress(packageDetailBean.getSenderState(), packageDetailBean.getSenderCity(), packageDetailBean.getSenderArea(),
                    packageDetailBean.getSenderAddress(), packageDetailBean.getSenderStreet()));

            aqp_receiver_name.setText(packageDetailBean.getReceiveName());
            aqp_receiver_phone.setText(packageDetailBean.getReceivePhone());
            aqp_receiver_zipcode.setText(packageDetailBean.getReceiveZipcode());
            aqp_receiver_address.setText(generateAddress(packageDetailBean.getReceiveState(), packageDetailBean.getReceiveCity(), packageDetailBean.getReceiveArea(),
                    packageDetailBean.getReceiveAddress(), packageDetailBean.getReceiveStreet()));

            aqp_pkg_weight.setText(packageDetailBean.getWeight());
            aqp_claim_money.setText(packageDetailBean.getDeclaredValue());

            aqp_goods_name.setText(packageDetailBean.getGoodsName());
            // Appending an empty string turns the goods count into text before it reaches setText.
            aqp_goods_num.setText(packageDetailBean.getGoodsNumber() + "");
            aqp_goods_invoice_num.setText(packageDetailBean.getGoodsInvoicNo());
            aqp_goods_express_invoice_type.setText(packageDetailBean.getLogisticsInvoiceType());
            aqp_goods_good_invoice_key.setText(packageDetailBean.getGoodsInvoiceSecretKey());
            aqp_goods_express_invoice_num.setText(packageDetailBean.getLogisticsInvoiceNo());
            aqp_goods_express_invoice_key.setText(packageDetailBean.getLogisticsInvoiceSecretKey());

            // Label text is the status string resource followed by ": ".
            tv_package_status_left.setText(getString(R.string.s_pkg_status) + ": ");
            tv_package_status.setText(packageDetailBean.getPackageStatusName());
            // Waybill status 2 or 13 makes the status bold red. Any other status resets it to
            // normal black, which matters because the same view is reused across lookups.
            if (packageDetailBean.getWaybillStatus() == 2 || packageDetailBean.getWaybillStatus() == 13) {
                tv_package_status.setTextColor(getResources().getColor(R.color.redColor));
                tv_package_status.setTypeface(null, Typeface.BOLD);
            } else {
                tv_package_status.setTextColor(getResources().getColor(R.color.blackColor));
                tv_package_status.setTypeface(null, Typeface.NORMAL);
            }

            // Kept for the QR buttons in onClick; these are the same values shown in the two key
            // fields above.
            expressinvoiceKeyNum = packageDetailBean.getLogisticsInvoiceSecretKey();
            goodInvoiceKeyNum = packageDetailBean.getGoodsInvoiceSecretKey();
        } else {
            aqp_nest.setVisibility(View.GONE);
            ll_status.setVisibility(View.GONE);
        }
    }

    /**
     * Service-layout counterpart. The package, sender and receiver sections are each written only
     * when present in the response, so an absent section keeps whatever the previous lookup
     * displayed. Null strings are shown as empty text.
     */
    private void showServiceInfo(boolean isShow, ServicePkgInfo servicePkgInfo) {
        if (isShow) {
            aqp_nest.setVisibility(View.VISIBLE);

            if (servicePkgInfo.getPackageInfo() != null) {
                showPackageInfo(servicePkgInfo.getPackageInfo());
            }

            if (servicePkgInfo.getSenderInfo() != null) {
                ServiceSenderInfoData senderInfoData = servicePkgInfo.getSenderInfo();
                aqp_sender_name.setText(senderInfoData.getSenderName() == null ? "" : senderInfoData.getSenderName());
                aqp_sender_phone.setText(senderInfoData.getSenderPhone() == null ? "" : senderInfoData.getSenderPhone());
                aqp_sender_zipcode.setText(senderInfoData.getSenderZipcode() == null ? "" : senderInfoData.getSenderZipcode());
                aqp_sender_address.setText(generateAddress(senderInfoData.getSenderState(), senderInfoData.getSenderCity(), senderInfoData.getSenderArea(),
                        senderInfoData.getSenderAddress(), senderInfoData.getSenderStreet()));
            }

            if (servicePkgInfo.getReceiverInfo() != null) {
                ServiceReceiverInfoData receiverInfoData = servicePkgInfo.getReceiverInfo();
                aqp_receiver_name.setText(receiverInfoData.getReceiveName() == null ? "" : receiverInfoData.getReceiveName());
                aqp_receiver_phone.setText(receiverInfoData.getReceivePhone() == null ? "" : receiverInfoData.getReceivePhone());
                aqp_receiver_zipcode.setText(receiverInfoData.getReceiveZipcode() == null ? "" : receiverInfoData.getReceiveZipcode());
                aqp_receiver_address.setText(generateAddress(receiverInfoData.getReceiveState(), receiverInfoData.getReceiveCity(), receiverInfoData.getReceiveArea(),
                        receiverInfoData.getReceiveAddress(), receiverInfoData.getReceiveStreet()));
            }
        } else {
            aqp_nest.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the parts from most to least specific: area, street, address, city, state. Blank parts
     * vanish along with their separators. Example: area "A", blank street, address "12 Main", city
     * "B", state "C" gives "A, 12 Main, B - C". With a blank state the result ends in the city's "
     * - ".
     */
    private String generateAddress(String state, String city, String area, String address, String street) {
        return getNullOrNonNull(area) + getNullOrNonNull(street) + getNullOrNonNull(address) + getCityNullOrNonNull(city) + getNullOrNonNullLast(state);
    }

    private String getNullOrNonNull(String source) {
        // hutool's isBlank treats null, empty and whitespace-only as blank, so null parts add
        // nothing.
        if (!StrUtil.isBlank(source)) {
            return source + ", ";
        }
        return "";
    }

    /**
     * City is followed by " - " rather than ", ", which marks it off from the state that comes
     * after it.
     */
    private String getCityNullOrNonNull(String source) {
        if (!StrUtil.isBlank(source)) {
            return source + " - ";
        }
        return "";
    }

    /**
     * State comes last, so no separator is appended.
     */
    private String getNullOrNonNullLast(String source) {
        if (!StrUtil.isBlank(source)) {
            return source;
        }
        return "";
    }

    /**
     * Binds every view the lookup and display methods write to, then wires the clickable views to
     * onClick.
     */
    @Override
    public void initView() {
        aqp_back = findViewById(R.id.aqp_back);
        aqp_scan = findViewById(R.id.aqp_scan);
        aqp_edit_content = findViewById(R.id.aqp_edit_content);
        aqp_search = findViewById(R.id.aqp_search);
        aqp_nest = findViewById(R.id.aqp_nest);
        aqp_no_data = findViewById(R.id.aqp_no_data);
        aqp_query_tip = findViewById(R.id.aqp_query_tip);

        aqp_sender_name = findViewById(R.id.aqp_sender_name);
        aqp_sender_phone = findViewById(R.id.aqp_sender_phone);
        aqp_sender_zipcode = findViewById(R.id.aqp_sender_zipcode);
        aqp_sender_address = findViewById(R.id.aqp_sender_address);

        aqp_receiver_name = findViewById(R.id.aqp_receiver_name);
        aqp_receiver_phone = findViewById(R.id.aqp_receiver_phone);
        aqp_receiver_zipcode = findViewById(R.id.aqp_receiver_zipcode);
        aqp_receiver_address = findViewById(R.id.aqp_receiver_address);

        aqp_pkg_weight = findViewById(R.id.aqp_pkg_weight);
        aqp_claim_money = findViewById(R.id.aqp_claim_money);

        aqp_goods_name = findViewById(R.id.aqp_goods_name);
        aqp_goods_num = findViewById(R.id.aqp_goods_num);
        aqp_goods_invoice_num = findViewById(R.id.aqp_goods_invoice_num);
        aqp_goods_express_invoice_type = findViewById(R.id.aqp_goods_express_invoice_type);
        aqp_goods_good_invoice_key = findViewById(R.id.aqp_goods_good_invoice_key);
        aqp_goods_express_invoice_num = findViewById(R.id.aqp_goods_express_invoice_num);
        aqp_goods_express_invoice_key = findViewById(R.id.aqp_goods_express_invoice_key);
        aqp_build_good_qrcode = findViewById(R.id.aqp_build_good_qrcode);
        aqp_build_express_qrcode = findViewById(R.id.aqp_build_express_qrcode);

        ll_invoice = findViewById(R.id.ll_invoice);
        ll_package = findViewById(R.id.ll_package);
        ll_goods_invoice = findViewById(R.id.ll_goods_invoice);
        ll_logistics_invoice = findViewById(R.id.ll_logistics_invoice);

        tv_station = findViewById(R.id.tv_station);
        tv_status = findViewById(R.id.tv_status);
        tv_track_time = findViewById(R.id.tv_track_time);
        tv_consolidated_count = findViewById(R.id.tv_consolidated_count);

        ll_status = findViewById(R.id.ll_status);
        tv_package_status = findViewById(R.id.tv_package_status);
        tv_package_status_left = findViewById(R.id.tv_package_status_left);


        // The camera-scan button is hidden when isPDA() is true and shown otherwise.
        aqp_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
        aqp_back.setOnClickListener(this);
        aqp_search.setOnClickListener(this);
        aqp_scan.setOnClickListener(this);
        aqp_build_good_qrcode.setOnClickListener(this);
        aqp_build_express_qrcode.setOnClickListener(this);

    }

    /**
     * Shows only the package section of the service layout and hides the three invoice sections.
     * Fills station, waybill status name, last track time and consolidated count, showing null
     * strings as empty text.
     */
    private void showPackageInfo(ServicePackageInfoData servicePackageInfoData) {
        ll_invoice.setVisibility(View.GONE);
        ll_package.setVisibility(View.VISIBLE);
        ll_goods_invoice.setVisibility(View.GONE);
        ll_logistics_invoice.setVisibility(View.GONE);

        tv_station.setText(servicePackageInfoData.getPreDeliverStationName() == null ? "" : servicePackageInfoData.getPreDeliverStationName());
        tv_status.setText(servicePackageInfoData.getWaybillStatusName() == null ? "" : servicePackageInfoData.getWaybillStatusName());
        tv_track_time.setText(servicePackageInfoData.getLastTrackTime() == null ? "" : servicePackageInfoData.getLastTrackTime());
        tv_consolidated_count.setText(servicePackageInfoData.getConsolidatedCount() + "");

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on view id for back, search, camera scan and the two QR buttons.
        switch (v.getId()) {
            case R.id.aqp_back:
                finish();
                break;
            case R.id.aqp_search:
                String keyword = aqp_edit_content.getText().toString();
                // Only an exactly empty string is rejected; whitespace-only input is still sent as
                // the lookup code.
                if (keyword.equals("")) {
                    ToastUtils.show(R.string.s_order_num_cant_null);
                    return;
                }
                searchPkgInfo(keyword);
                break;
            case R.id.aqp_scan:
                // The camera scan result takes the same steps as onScanResult: fill the input,
                // play the sound, search.
                startScanCode((scanCode) -> {
                    aqp_edit_content.setText(scanCode);
                    VoiceUtils.getInstance().playSuccess();
                    searchPkgInfo(scanCode);
                });
                break;
            case R.id.aqp_build_good_qrcode:
                // A blank key means no invoice lookup has supplied one, so there is nothing to
                // encode.
                if (StrUtil.isBlank(goodInvoiceKeyNum)) {
                    return;
                }
                // Encodes the key as a 350 by 350 QR bitmap.
                Bitmap goodBitmap = ZXingUtils.createQRImage(goodInvoiceKeyNum, 350, 350);
                showQrCodeDialog(goodBitmap);
                break;
            case R.id.aqp_build_express_qrcode:
                if (StrUtil.isBlank(expressinvoiceKeyNum)) {
                    return;
                }
                Bitmap bitmap = ZXingUtils.createQRImage(expressinvoiceKeyNum, 350, 350);
                showQrCodeDialog(bitmap);
                break;
            default:
                break;
        }
    }

    /**
     * Non-null while a QR dialog is open; showQrCodeDialog returns early in that case, so only one
     * can be shown at a time.
     */
    private Dialog qrCodeDialog;

    /**
     * Builds a cancelable dialog anchored to the bottom of the screen. It shows the bitmap at full
     * display width and content height.
     */
    private void showQrCodeDialog(Bitmap bitmap) {
        if (qrCodeDialog != null) {
            return;
        }
        qrCodeDialog = new Dialog(QueryPkgActivity.this, R.style.BottomDialog);
        qrCodeDialog.setCancelable(true);
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(QueryPkgActivity.this).inflate(R.layout.dialog_show_invoice_key, null);

        ImageView close = inflate.findViewById(R.id.dsik_close);
        ImageView dsik_qrcode = inflate.findViewById(R.id.dsik_qrcode);
        dsik_qrcode.setImageBitmap(bitmap);

        // Both the close icon and any other dismissal, such as a back press, reset the
        // SchedulerUtils timer and clear the field, so the next QR request can open a new dialog.
        close.setOnClickListener((v)->{
            SchedulerUtils.reLoadTime();
            qrCodeDialog.dismiss();
            qrCodeDialog = null;
        });

        qrCodeDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            qrCodeDialog = null;
        });

        qrCodeDialog.setContentView(inflate);
        Window window = qrCodeDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams dialogParams = window.getAttributes();
        dialogParams.x = 0;
        dialogParams.y = 0;
        // Width is set to the display width so the dialog spans the screen.
        dialogParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.measure(0, 0);
        dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogParams.alpha = 7f;
        // 设置显示位置
        window.setAttributes(dialogParams);
        qrCodeDialog.show();
    }
}
