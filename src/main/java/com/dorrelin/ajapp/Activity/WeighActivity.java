/*
 * Lets the user type a measured weight and three package dimensions for one waybill, shows a
 * derived volumetric weight, and submits both to the server. start packs the waybill's id, totals
 * and number into the launch Intent, and initData reads them back into the header labels. The four
 * input fields share one set of text watchers that recompute the volumetric label and re-check
 * whether every field holds a non-zero number before submit is enabled. submitData sends the typed
 * strings plus the computed volumetric weight through executeCall, then closes the screen half a
 * second after a success.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.thread.ThreadUtil;

import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Dialog.SubmitWeightDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DecimalDigitsInputFilter;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.data.ArriveGoodsData;
import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Views are bound in initView before initListener attaches listeners, because every listener reads
 * these fields.
 */
public class WeighActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_net_weight;
    private EditText et_weigh;
    private TextView tv_net_volume;
    private EditText et_volume;
    private EditText et_volume_width;
    private EditText et_volume_height;
    private TextView submit;
    /**
     * Set only by initData, so it stays null if the screen was opened without extras, and that
     * null is what submitData would send.
     */
    private Integer waybillId;
    private TextView vag_site_name;
    private TextView tv_count;
    private TextView tv_weigh;
    private TextView tv_volume;

    /**
     * Request code 101 lets the calling activity recognise this screen's result in its
     * onActivityResult.
     */
    public static void start(Activity activity, ArriveGoodsData deliveryData) {
        Intent intent = new Intent(activity, WeighActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("waybillId",deliveryData.getWaybillId());
        bundle.putDouble("receiveVolume",deliveryData.getTotalVolume());
        bundle.putDouble("receiveWeight",deliveryData.getTotalWeight());
        bundle.putInt("receiveCount",deliveryData.getTotalNumber());
        bundle.putString("scanNumber",deliveryData.getWaybillNumber());
        intent.putExtras(bundle);
        Log.e("WeighActivity", "start waybillId = " + deliveryData.getWaybillId()
                + ";receiveVolume = " + deliveryData.getTotalVolume()
                + ";receiveWeight = " + deliveryData.getTotalWeight()
                + ";receiveCount = " + deliveryData.getTotalNumber()
                + ";scanNumber = " + deliveryData.getScanNumber());
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Binding must finish before initListener runs, since the listeners dereference the view
     * fields.
     */
    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        vag_site_name = findViewById(R.id.vag_site_name);
        tv_net_weight = findViewById(R.id.tv_net_weight);
        et_weigh = findViewById(R.id.et_weigh);
        tv_net_volume = findViewById(R.id.tv_net_volume);
        et_volume = findViewById(R.id.et_volume);
        et_volume_width = findViewById(R.id.et_volume_width);
        et_volume_height = findViewById(R.id.et_volume_height);
        tv_count = findViewById(R.id.tv_count);
        tv_weigh = findViewById(R.id.tv_weigh);
        tv_volume = findViewById(R.id.tv_volume);
        submit = findViewById(R.id.submit);

        initListener();
    }

    private void initListener() {
        // If any field holds text, leaving goes through a confirmation dialog whose callback
        // finishes the activity; with all four fields empty it finishes at once.
        iv_back.setOnClickListener(v -> {
            String weigh = et_weigh.getText().toString();
            String volume = et_volume.getText().toString();
            String volumeWidth = et_volume_width.getText().toString();
            String volumeHeight = et_volume_height.getText().toString();
            if (!weigh.isEmpty() || !volume.isEmpty() || !volumeWidth.isEmpty() || !volumeHeight.isEmpty()) {
                SubmitWeightDialog submitWeightDialog = new SubmitWeightDialog(WeighActivity.this, () -> WeighActivity.this.finish());
                submitWeightDialog.initDialog();
                submitWeightDialog.show();
            } else {
                finish();
            }
        });

        // Submit starts dimmed and disabled; only setSubmitBtnEnable turns it on, once all four
        // fields hold non-zero values.
        submit.setAlpha(0.5F);
        submit.setEnabled(false);
        submit.setOnClickListener(v -> {
            String weigh = et_weigh.getText().toString();
            String volume = et_volume.getText().toString();
            String volumeWidth = et_volume_width.getText().toString();
            String volumeHeight = et_volume_height.getText().toString();
            submitData(weigh, volume, volumeWidth, volumeHeight);
            Log.e("WeighActivity", "initListener weigh = " + weigh + ";volume = " + volume
                    + ";volumeWidth = " + volumeWidth + ";volumeHeight = " + volumeHeight);
        });

        // setFilters replaces any filters already on the field, so each field ends up with just
        // this one decimal-digits filter; weight gets arguments 5 and 3, while the three dimension
        // fields each get 2 and 3.
        InputFilter[] weighFilter = new InputFilter[]{new DecimalDigitsInputFilter(5, 3)};
        et_weigh.setFilters(weighFilter);

        InputFilter[] volumeFilter = new InputFilter[]{new DecimalDigitsInputFilter(2, 3)};
        et_volume.setFilters(volumeFilter);

        InputFilter[] volumeWidthFilter = new InputFilter[]{new DecimalDigitsInputFilter(2, 3)};
        et_volume_width.setFilters(volumeWidthFilter);

        InputFilter[] volumeHeightFilter = new InputFilter[]{new DecimalDigitsInputFilter(2, 3)};
        et_volume_height.setFilters(volumeHeightFilter);

        et_weigh.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // An empty entry or a bare "0" shows the label with no value; otherwise, for example,
            // "12.5" becomes the label followed by "12.5kg".
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty() && (!"0".equals(s.toString()))) {
                    tv_net_weight.setText(getString(R.string.s_actual_weight) + s.toString() + "kg");
                } else {
                    tv_net_weight.setText(getString(R.string.s_actual_weight));
                }
                setSubmitBtnEnable();
            }
        });

        et_volume.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The three dimension fields share this pair of calls, so editing any one of them
            // recomputes the volumetric label and the submit state.
            @Override
            public void afterTextChanged(Editable s) {
                setVolumeWeight();
                setSubmitBtnEnable();
            }
        });

        et_volume_width.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setVolumeWeight();
                setSubmitBtnEnable();
            }
        });

        et_volume_height.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setVolumeWeight();
                setSubmitBtnEnable();
            }
        });
    }

    /**
     * Enables submit only when each field is non-empty, is not the literal "0.", and parses to a
     * non-zero double. For example "12.5", "30", "20", "10" enables it, while a width of "0" or
     * "0.000" parses to 0 and keeps it disabled.
     */
    private void setSubmitBtnEnable() {
        String weigh = et_weigh.getText().toString();
        String volume = et_volume.getText().toString();
        String volumeWidth = et_volume_width.getText().toString();
        String volumeHeight = et_volume_height.getText().toString();
        if (!weigh.isEmpty() && !volume.isEmpty() && !volumeWidth.isEmpty() && !volumeHeight.isEmpty()
                && !(weigh.equals("0.")) && !(volume.equals("0."))
                && !(volumeWidth.equals("0.")) && !(volumeHeight.equals("0."))
                && Double.parseDouble(weigh) != 0 && Double.parseDouble(volume) != 0
                && Double.parseDouble(volumeWidth) != 0 && Double.parseDouble(volumeHeight) != 0) {
            submit.setAlpha(1.0F);
            submit.setEnabled(true);
        } else {
            submit.setAlpha(0.5F);
            submit.setEnabled(false);
        }
    }

    /**
     * Computes (a/100)*(b/100)*(c/100)*300 from the three dimension fields and writes it into the
     * volumetric label. With 10, 10 and 10 this is 0.1*0.1*0.1*300; the double result is about
     * 0.3000000000004, and the "#.########" pattern keeps at most eight decimals and drops
     * trailing zeros, so the label shows "0.3kg". A zero product or any empty field shows the bare
     * label.
     */
    private void setVolumeWeight() {
        Double mVolume;
        Double mVolumeWidth;
        Double mVolumeHeight;
        String volume = et_volume.getText().toString();
        String volumeWidth = et_volume_width.getText().toString();
        String volumeHeight = et_volume_height.getText().toString();

        if (!volume.toString().isEmpty() && !volumeWidth.isEmpty() && !volumeHeight.isEmpty()) {
            mVolume = Double.parseDouble(volume.toString()) / 100;
            mVolumeWidth = Double.parseDouble(volumeWidth) / 100;
            mVolumeHeight = Double.parseDouble(volumeHeight) / 100;
            double resultVolumeWeight = mVolume * mVolumeWidth * mVolumeHeight * 300;
            if (resultVolumeWeight != 0) {
                DecimalFormat decimalFormat = new DecimalFormat("#.########");
                String p = decimalFormat.format(resultVolumeWeight);
                tv_net_volume.setText(getString(R.string.s_volumetric_weight) + p + "kg");
            } else {
                tv_net_volume.setText(getString(R.string.s_volumetric_weight));
            }
        } else {
            tv_net_volume.setText(getString(R.string.s_volumetric_weight));
        }

    }

    @Override
    public void initData() {
        // getInt and getDouble return 0 for missing keys, so absent totals display as 0 or 0.0
        // rather than failing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            waybillId = bundle.getInt("waybillId");
            Double receiveVolume = bundle.getDouble("receiveVolume");
            Double receiveWeight = bundle.getDouble("receiveWeight");
            Integer receiveCount = bundle.getInt("receiveCount");
            String scanNumber = bundle.getString("scanNumber");
            Log.e("WeighActivity", "initData waybillId = " + waybillId
                    + ";receiveVolume = " + receiveVolume
                    + ";receiveWeight = " + receiveWeight
                    + ";receiveCount = " + receiveCount
                    + ";scanNumber = " + scanNumber);

            scanNumber = scanNumber != null ? scanNumber : "";
            vag_site_name.setText(scanNumber);
            tv_count.setText(receiveCount + "");
            // Concatenating a Double uses its toString, so a whole weight such as 12 is shown as
            // "12.0".
            tv_weigh.setText(receiveWeight + "");
            tv_volume.setText(receiveVolume + "");
        }
    }

    /**
     * Dimensions and weight are sent as the exact strings typed. The volumetric weight uses the
     * same formula as setVolumeWeight but is sent as the plain Double string without the label's
     * eight-decimal formatting.
     */
    private void submitData(String weigh, String volume, String volumeWidth, String volumeHeight) {
        Map<String,Object> request = new HashMap<>();
        request.put("waybillId",waybillId);
        request.put("receiveVolumeWeight",""+
                (Double.parseDouble(volume) /100) *
                (Double.parseDouble(volumeWidth) /100) *
                (Double.parseDouble(volumeHeight) /100) * 300);
        request.put("transportLength", volume);
        request.put("transportWidth",volumeWidth);
        request.put("transportHeight",volumeHeight);
        request.put("transportWeight", weigh);
        showWaitDialog("");
        executeCall(request, new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String mGson) {
                WaitDialog.dismiss();
                TipUtils.showTip(getString(R.string.s_comm_invite_code_submit));
                // The Timer runs its task on a background thread, so finish is posted back to the
                // UI thread; the 500 ms delay leaves the success tip on screen before the activity
                // closes.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        WeighActivity.this.runOnUiThread(() -> {
                            WeighActivity.this.finish();
                        });
                    }
                }, 500);
                Log.e("onResultSuccess", "onResultSuccess response = " + response + ";jsonData = " + mGson);
            }

            // On failure only the wait dialog is closed and the message logged; the activity and
            // the entered values stay, so the user can press submit again.
            @Override
            public void onResultFail(String message) {
                WaitDialog.dismiss();
                Log.e("onResultSuccess", "onResultFail msg = " + message);
            }
        });
    }

    /**
     * Builds the authenticated Retrofit client and the submitWeight call each time this runs,
     * using the stored user token.
     */
    private void executeCall(Map<String,Object> objectMap, BaseCallBackPresenter.OnResultListener listener){
        RetrofitUtils retrofitUtils = RetrofitUtils.getInstance();
        Retrofit retrofit = retrofitUtils.getTokenPortRetrofit("https://supplier.example/",true,"3021", PDAUtils.getUserToken());
        ApiService service = retrofit.create(ApiService.class);
        Call<ApiResponse<Object>> call = service.submitWeight(objectMap);
        // The single-thread executor only issues enqueue, which is itself asynchronous; MyCallBack
        // forwards the outcome to the listener, with s_net_server_fail as its failure text.
        ExecutorService executorService = ThreadUtil.newSingleExecutor();
        executorService.execute(() -> {
            call.enqueue(new BaseCallBackPresenter.MyCallBack(listener, StringUtils.getString(R.string.s_net_server_fail)));
        });
        // shutdown lets the already-submitted task run to completion and then releases the thread,
        // so a new executor is created per submission.
        executorService.shutdown();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_weigh;
    }
}
