/*
 * Shows the user layout with the title "用户". It returns 0 instead of a view id for the title bar.
 */
package com.norbenex.usermodule;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.norbenex.basemodule.BaseActivity;

public class UserActivity extends BaseActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("用户");
    }

    @Override
    public int getTitleBarId() {
        return 0;
    }
}
