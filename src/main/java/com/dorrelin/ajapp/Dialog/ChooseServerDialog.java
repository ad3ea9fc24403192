/*
 * Lists server addresses fetched through queryPdaIp and reports the tapped one to
 * OnChooseServerListener. All setup runs from the constructor: it builds the layout and adapter,
 * starts the request and shows the dialog at once, so creating the dialog is enough to display it.
 * The list stays empty until the response arrives. A listener must be set before any row is
 * tapped, because the row callback calls it directly.
 */
package com.dorrelin.ajapp.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.ChooseServerAdapter;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.AdminPresenter;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.R;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public class ChooseServerDialog extends Dialog implements AdminPresenter {
    private RecyclerView dcs_list_server;
    private Context mContext;
    /**
     * Read only when a row is tapped, not during construction, so setting it after the constructor
     * returns still takes effect.
     */
    public OnChooseServerListener mListener;

    public void setOnChooseServerListener(OnChooseServerListener listener) {
        mListener = listener;
    }

    public ChooseServerDialog(Context context) {
        super(context);
        mContext = context;
        initDialog();
    }

    public ChooseServerDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initDialog();
    }

    private void initDialog() {
        View view = LinearLayout.inflate(mContext, R.layout.dialog_choose_server, null);
        this.setContentView(view);
        dcs_list_server = (RecyclerView) view.findViewById(R.id.dcs_list_server);
        ChooseServerAdapter serverAdapter = new ChooseServerAdapter();
        serverAdapter.setOnChooseServerListener(mServer -> mListener.onChooseServer(mServer));
        dcs_list_server.setLayoutManager(new LinearLayoutManager(mContext));
        dcs_list_server.setAdapter(serverAdapter);
        // queryPdaIp comes from AdminPresenter. A successful payload is a JSON array of strings:
        // ["a","b"], for example, gives two rows. A failure leaves the list as it was.
        queryPdaIp(new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String object) {
                List<String> list = JSONArray.parseArray(object, String.class);
                serverAdapter.setData(list);
            }

            @Override
            public void onResultFail(String mError) {

            }
        });
        //设置显示动画
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogAnimation);
        //设置点击Dialog外部任意区域关闭Dialog//点击外部可dismiss
        this.setCancelable(true);
        // The width is applied after show(): the window's layout params are narrowed to screen
        // width minus 100 pixels, for example 980 on a 1080-pixel-wide screen.
        this.show();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth() - 100;
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    //选择服务器监听
    public interface OnChooseServerListener {
        void onChooseServer(String mServer);
    }


}
