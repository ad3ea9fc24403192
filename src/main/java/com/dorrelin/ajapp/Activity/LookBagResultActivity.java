/*
 * Shows offline collect records kept on the device and lets the user filter them by client name.
 * Each onResume reloads every record through DataUtils.findCollectData and registers for
 * UiMessageUtils messages, and onPause unregisters, so messages arrive only while the screen is in
 * front. A search from the keyboard or the search icon replaces the list with
 * DataUtils.findCollectDataByClientName results. A message with id 3 reports a successful upload
 * and reloads the full list. The scroll area, the no-data text and the no-result text are switched
 * so that exactly one of them shows.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.CollectedListAdapter;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;

import java.util.List;

public class LookBagResultActivity extends BaseActivity implements View.OnClickListener, UiMessageUtils.UiMessageCallback {
    private ClearEditText albr_edit_content;
    private TextView albr_upload;
    private ImageView albr_search;
    private NestedScrollView albr_nest;
    private RecyclerView albr_list_record;
    private TextView albr_no_data;
    private ImageView albr_back;
    private TextView albr_no_search;
    private TextView albr_select_all;
    private TextView albr_select_no;
    private TextView albr_txt_count;
    private TextView albr_show_all;



    private CollectedListAdapter mCollectedListAdapter;
    @Override
    public int getLayout() {
        return R.layout.activity_look_bag_result;
    }

    @Override
    public void initView() {
        // Writes the stored account name to the log file when the screen is entered.
        FileUtils.writeLogToFile("（账号"+MmkvUtlis.getInstance().getValues("tag_user_account")+"）进入离线记录界面进行查看离线包裹记录...");
        albr_back = findViewById(R.id.albr_back);
        albr_edit_content = findViewById(R.id.albr_edit_content);
        albr_upload = findViewById(R.id.albr_upload);
        albr_search = findViewById(R.id.albr_search);
        albr_nest = findViewById(R.id.albr_nest);
        albr_list_record = findViewById(R.id.albr_list_record);
        albr_no_data = findViewById(R.id.albr_no_data);
        albr_no_search = findViewById(R.id.albr_no_search);
        albr_select_all = findViewById(R.id.albr_select_all);
        albr_select_no = findViewById(R.id.albr_select_no);
        albr_txt_count = findViewById(R.id.albr_txt_count);
        albr_show_all = findViewById(R.id.albr_show_all);

        albr_back.setOnClickListener(this);
        albr_search.setOnClickListener(this);
        albr_upload.setOnClickListener(this);
        albr_select_all.setOnClickListener(this);
        albr_select_no.setOnClickListener(this);
        albr_select_no.setOnClickListener(this);
        albr_show_all.setOnClickListener(this);
        // Returning false leaves the editor action unconsumed, so the keyboard's default handling
        // still runs after the search.
        albr_edit_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                toSearchCollect();

            }
            return false;
        });
    }

    /**
     * An empty or whitespace-only query only shows a toast and keeps the current list. Otherwise
     * the keyboard is hidden and the query runs as a direct call between showLoading and
     * showComplete.
     */
    private void toSearchCollect() {
        String content = albr_edit_content.getText().toString().trim();
        if (ObjectUtils.isEmpty(content)){
            ToastUtils.showShort(R.string.s_client_name_no_nulls);
        }else {
            hideInput();
            showLoading(this);
            List list = DataUtils.findCollectDataByClientName(content);
            // When there are matches, a new adapter is built over the result list. When there are
            // none, the no-result text replaces the list and the counter reads 0; this differs
            // from the no-data text used when nothing is stored at all.
            if (list.size()>0){
                albr_nest.setVisibility(View.VISIBLE);
                albr_no_data.setVisibility(View.GONE);
                albr_no_search.setVisibility(View.GONE);
                mCollectedListAdapter = new CollectedListAdapter(list,this);
                albr_list_record.setLayoutManager(new LinearLayoutManager(this));
                albr_list_record.setAdapter(mCollectedListAdapter);
                albr_txt_count.setText(""+list.size());
            }else {
                albr_nest.setVisibility(View.GONE);
                albr_no_data.setVisibility(View.GONE);
                albr_no_search.setVisibility(View.VISIBLE);
                albr_txt_count.setText("0");
            }
            showComplete();
        }

    }
    /**
     * The field is made focusable and given focus first, because the input method shows the
     * keyboard for the focused view.
     */
    public static void showInput(Context context, ClearEditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token covers the whole window, so the keyboard closes whichever
        // field holds focus.
        View v = getWindow().getDecorView();
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void initData() {

    }


    /**
     * Reloading here refreshes the list after returning from another screen. The listener
     * registered here is removed again in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetOfflineRecords();
        UiMessageUtils.getInstance().addListener(this);
    }

    private void GetOfflineRecords() {
        List list = DataUtils.findCollectData();
        // The counter is set before branching, so an empty store shows 0 alongside the no-data
        // text.
        albr_txt_count.setText(""+list.size());

        if (list.size()>0){
            albr_nest.setVisibility(View.VISIBLE);
            albr_no_data.setVisibility(View.GONE);
            albr_no_search.setVisibility(View.GONE);
            mCollectedListAdapter = new CollectedListAdapter(list,this);
            albr_list_record.setLayoutManager(new LinearLayoutManager(this));
            albr_list_record.setAdapter(mCollectedListAdapter);
        }else {
            albr_nest.setVisibility(View.GONE);
            albr_no_data.setVisibility(View.VISIBLE);
            albr_no_search.setVisibility(View.GONE);

        }
    }


    @Override
    public void onClick(View v) {
        if (v == albr_back){
            this.finish();
        }
        else if (v == albr_search){
            toSearchCollect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UiMessageUtils.getInstance().removeListener(this);
    }

    /**
     * Only message id 3 is handled. The reload is posted with runOnUiThread because it changes
     * views, and it replaces any search results currently shown.
     */
    @Override
    public void handleMessage(UiMessageUtils.UiMessage message) {
        if (message.getId() == 3){
            ToastUtils.showShort(R.string.s_upload_success);
            runOnUiThread(this::GetOfflineRecords);
        }
    }
}
