/*
 * Shows one system message and lets the user jump from it to the related task's package details.
 * start packs the message model into the intent as a parcelable extra. initView reads it back
 * under the same key, binds it to the layout and wires the sign button to open the details.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Context;
import android.content.Intent;

import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.databinding.ActivitySystemMessageDetailsBinding;
import com.dorrelin.ajapp.model.SystemMessageListModel;

public class SystemMessageDetailsActivity extends BaseAJActivity<ActivitySystemMessageDetailsBinding> {
    @Override
    protected String getTitleText() {
        return getString(R.string.s_system_app_message);
    }

    public static void start(Context context, SystemMessageListModel model) {
        Intent intent = new Intent(context, SystemMessageDetailsActivity.class);
        intent.putExtra(IntentKeyConstant.SYSTEM_MESSAGE_LIST_MODEL, model);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        SystemMessageListModel model = intent.getParcelableExtra(IntentKeyConstant.SYSTEM_MESSAGE_LIST_MODEL);
        mBinding.setModel(model);
        mBinding.tvSign.setOnClickListener(v -> {
            // A missing extra leaves model null, and the tap then does nothing.
            if (model != null) {
                toMegPage(model);
            }
        });
    }

    private void toMegPage(SystemMessageListModel model) {

        // Express systems always open package details. Other systems open them only for message
        // type 5 with a task id that is neither null nor "0", and otherwise ignore the tap.
        if (PDAUtils.isExpressSystem()) {
            TaskPkgDetailsActivity.start(this, model.getWaybillNumber(), model.getTaskId(),model.getDispatchTaskNumber());
        } else {
            if (model.getMsgType() == 5 && model.getTaskId() != null && !"0".equals(model.getTaskId())) {
                TaskPkgDetailsActivity.start(this, model.getWaybillNumber(), model.getTaskId()+"",model.getDispatchTaskNumber());
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_system_message_details;
    }
}
