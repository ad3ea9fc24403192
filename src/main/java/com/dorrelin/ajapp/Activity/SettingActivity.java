/*
 * Shows the settings layout. initView and initData are both empty, so the screen has no behavior
 * beyond that layout.
 */
package com.dorrelin.ajapp.Activity;

import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.R;

public class SettingActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }


}
