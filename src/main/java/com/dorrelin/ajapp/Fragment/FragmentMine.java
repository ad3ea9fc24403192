/*
 * "My" page showing the signed-in user's name, account and site, with rows that open password
 * change, about, today's scan and dispatch info, system messages, and a re-login action.
 * onViewCreated binds the views and clicks. Each onResume rebuilds the user fields from the stored
 * login token parsed by DataUtils.analyUser. The system message row is made visible only when
 * PDAUtils.isServiceSystem() is true.
 */
package com.dorrelin.ajapp.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrelin.ajapp.Activity.ChangePasswordActivity;
import com.dorrelin.ajapp.Activity.LookAboutActivity;
import com.dorrelin.ajapp.Activity.SystemMessageListActivity;
import com.dorrelin.ajapp.Activity.TodayDispatchInfoActivity;
import com.dorrelin.ajapp.Activity.TodayScanInfoActivity;
import com.dorrelin.ajapp.Bean.CollectUserRes;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.OfflineUploadUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的
 */
public class FragmentMine extends Fragment implements View.OnClickListener {
    private CircleImageView fm_my_avatar;
    private TextView fm_my_account, fm_mysite_id, fm_site_name; //站点
    private LinearLayout fm_change_password, fm_to_about;  //修改密码，关于软件
    private TextView fm_re_login;  //重新登录
    private TextView fm_today_scan_num, fm_today_upload_num;
    private LinearLayout fm_look_today_info, fm_look_today_dispatch;
    /**
     * Shown only in the service system; initView makes it visible and never hides it.
     */
    private LinearLayout mLlSystemMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * There are three outcomes: no stored token, or a token that parses to null, shows the
     * not-logged-in text in both labels; otherwise the labels are filled from the parsed user. For
     * example, realName R and username u display as "R (u)". The token is read from MMKV twice,
     * once for the emptiness check and once for parsing.
     */
    private void initMyInfo() {
        if (ObjectUtils.isNotEmpty(MmkvUtlis.getInstance().getValues("tag_user_login_token"))) {
            CollectUserRes collectUserRes = DataUtils.analyUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
            if (collectUserRes != null) {
                fm_my_account.setText(collectUserRes.getRealName() + " (" + collectUserRes.getUsername() + ")");

                // The test uses siteId but shows siteName, so a user with a site id sees the site
                // name and a user without one sees the not-yet text. Because of the "" +
                // concatenation, a null siteName shows as the text "null".
                if (ObjectUtils.isNotEmpty(collectUserRes.getSiteId())) {
                    fm_mysite_id.setText("" + collectUserRes.getSiteName());
                } else {
                    fm_mysite_id.setText(R.string.s_not_yet);
                }
                // In this branch the avatar is always the fixed driver drawable.
                fm_my_avatar.setImageResource(R.drawable.ic_driver);
                // Set without the site-id check, so this label shows siteName as it is.
                fm_site_name.setText(collectUserRes.getSiteName());
            } else {
                // The not-logged-in branches leave the avatar and fm_site_name unchanged from
                // earlier.
                fm_my_account.setText(R.string.s_not_login);
                fm_mysite_id.setText(R.string.s_not_login);
            }
        } else {
            fm_my_account.setText(R.string.s_not_login);
            fm_mysite_id.setText(R.string.s_not_login);
        }

    }

    /**
     * Every lookup goes through the host activity's view tree rather than the fragment's own view.
     */
    private void initView() {
        fm_my_avatar = requireActivity().findViewById(R.id.fm_my_avatar);
        fm_my_account = requireActivity().findViewById(R.id.fm_my_account);
        fm_mysite_id = requireActivity().findViewById(R.id.fm_mysite_id);
        fm_site_name = requireActivity().findViewById(R.id.fm_site_name);
        fm_change_password = requireActivity().findViewById(R.id.fm_change_password);
        fm_to_about = requireActivity().findViewById(R.id.fm_to_about);
        fm_re_login = requireActivity().findViewById(R.id.fm_re_login);
        fm_today_scan_num = requireActivity().findViewById(R.id.fm_today_scan_num);
        fm_today_upload_num = requireActivity().findViewById(R.id.fm_today_upload_num);
        fm_look_today_info = requireActivity().findViewById(R.id.fm_look_today_info);
        fm_look_today_dispatch = requireActivity().findViewById(R.id.fm_look_today_dispatch);
        mLlSystemMessage = requireActivity().findViewById(R.id.ll_system_message);

        fm_re_login.setOnClickListener(this);
        fm_to_about.setOnClickListener(this);
        fm_change_password.setOnClickListener(this);
        fm_look_today_info.setOnClickListener(this);
        fm_look_today_dispatch.setOnClickListener(this);
        mLlSystemMessage.setOnClickListener(this);

        if (PDAUtils.isServiceSystem()){
            mLlSystemMessage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // Re-login first shuts down the offline uploader, then relaunches the app, then logs the
        // account read from the "tag_user_account" key.
        if (v == fm_re_login) {
            OfflineUploadUtils.getInstance().unInit();
            AppUtils.relaunchApp();
            FileUtils.writeLogToFile("PDA重新登录操作：退出账号为：" + MmkvUtlis.getInstance().getValues("tag_user_account"));
        } else if (v == fm_to_about) {
            startActivity(new Intent(requireActivity(), LookAboutActivity.class));
        } else if (v == fm_change_password) {
            startActivity(new Intent(requireActivity(), ChangePasswordActivity.class));
        } else if (v == fm_look_today_info) {
            startActivity(new Intent(requireActivity(), TodayScanInfoActivity.class));
        } else if (v == fm_look_today_dispatch) {
            startActivity(new Intent(requireActivity(), TodayDispatchInfoActivity.class));
        } else if (v.getId() == R.id.ll_system_message) {
            startActivity(new Intent(requireActivity(), SystemMessageListActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume lets changes made on other screens appear when the user
        // returns.
        initMyInfo();
    }
}
