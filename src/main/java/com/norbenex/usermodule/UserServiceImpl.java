package com.norbenex.usermodule;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norbenex.basemodule.utils.UserInfoUtils;
import com.norbenex.routermodule.UserModuleService;

import me.jessyan.art.utils.DataHelper;

/**
 * User module's service, an ARouter provider: finish logs out, forgetting the user and its saved
 * "user_info".
 */
@Route(path = "/user/userService")
public class UserServiceImpl implements UserModuleService {
    private Context mContext;

    @Override
    public void initContext(Context context) {
        mContext = context;
    }

    @Override
    public void finish() {
        UserInfoUtils.getInstance().clear();
        DataHelper.setStringSF(mContext, "user_info", null);
    }
}
