/*
 * Launch screen that gates entry on privacy consent and storage permissions. initData checks a
 * stored first-launch flag, and without it the consent dialog is shown. Agreeing saves the flag
 * and requests permissions, while refusing leads to a second dialog that either reopens the first
 * or closes the screen. Granted permissions start a one-second timer that routes any deep-link URI
 * on the launch intent, or otherwise calls JMLinkAPI's replay, whose callback either finishes this
 * screen or opens MainActivity.
 */
package com.norbenex.shop.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.ReplayCallback;

import com.norbenex.basemodule.BaseActivity;
import com.norbenex.basemodule.dialog.MessageDialog;
import com.norbenex.basemodule.utils.PermissionSettingPage;
import com.norbenex.basemodule.utils.StatusBarUtil;
import com.norbenex.basemodule.utils.WebUtils;
import com.norbenex.basemodule.utils.toast.ToastUtils;
import com.norbenex.shop.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.DataHelper;

public class LacherActivity extends BaseActivity {


    /**
     * Keeps the consent dialog builder; noAgree uses its own local builder instead.
     */
    private MessageDialog.Builder builder;
    /**
     * Saved under FIRST_KEY once the user accepts the consent dialog; any other stored value, or
     * none, shows the dialog again.
     */
    private final String FIRST_TRUE = "1";
    private final String FIRST_KEY = "first";

    @Override
    public int getTitleBarId() {
        return 0;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {


        return R.layout.activity_lauch;
    }

    @Override
    public void findViewById() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Turns off fitsSystemWindows on the root view so the launch layout can extend under the
        // status bar.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        /**
         * 是否第一次是否过启动应用
         */
        // Calling equals on the constant keeps a missing preference (null) on the dialog path.
        if (FIRST_TRUE.equals(DataHelper.getStringSF(this, FIRST_KEY))) {
            getPermisssions();

        } else {

            dialog();

        }


    }

    /**
     * 启动首页判断
     */
    private void startHome() {
        // intervalRange(1, 2, 0, 1, SECONDS) emits 1 at once and 2 one second later, then
        // completes. The link handling therefore runs about one second after permissions are
        // granted.
        Observable.intervalRange(1, 2, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {

                        // Tick 1 is ignored; only the second and final tick goes on to link
                        // handling.
                        if (tick == 2) {
                            intentJMLink();
                        }


                    }
                });
    }

    private void intentJMLink() {
        // A data URI on the launch intent goes straight to the link router and this screen closes.
        // Without one, a replay is requested and its callback decides what happens next.
        Uri uri = getIntent().getData();
        Log.e(TAG, "data = " + uri);
        if (uri != null) {
            JMLinkAPI.getInstance().router(uri);
            finish();
        } else {
            JMLinkAPI.getInstance().replay(new MyReplayCallback(this));
        }
    }


    /**
     * Holds the activity weakly so that a late replay result does not keep a finished screen in
     * memory.
     */
    class MyReplayCallback implements ReplayCallback {
        Context context;
        WeakReference<Activity> weakReference;

        MyReplayCallback(Activity activity) {
            context = activity.getApplicationContext();
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess() {
            Log.d(LacherActivity.class.getSimpleName(), "replay success");
            Activity activity = weakReference.get();
            // The activity may already be gone by the time the replay succeeds.
            if (activity != null) {
                Log.d(LacherActivity.class.getSimpleName(), "activity finish");
                activity.finish();
            }
        }

        @Override
        public void onFailed() {
            Log.d(LacherActivity.class.getSimpleName(), "replay failed");
            // When the replay fails, the main screen opens as the fallback destination before this
            // one closes.
            MainActivity.startMe(LacherActivity.this);
            weakReference.get().finish();
        }
    }


    /**
     * 获取启动应用权限
     */
    void getPermisssions() {

        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        // Both storage permissions are requested together; the single Boolean is true only when
        // all of them are granted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {

                            startHome();

                        } else {
                            // On denial the timer never starts; a toast explains why and the
                            // permission settings page opens.
                            ToastUtils.show( "未授权权限，部分功能不能使用");

                            PermissionSettingPage.start(LacherActivity.this, false);
                        }
                    }
                });

    }

    /**
     * 弹窗FX说明
     */
    public void dialog() {

        builder = new MessageDialog.Builder(this)
                .setTitle("")
                .setMessage(gennerBuilder())
                .setConfirm("同意")
                .setCancel("不同意")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        // The flag is saved before permissions are requested, so a later launch
                        // skips the dialog even if permissions are then denied.
                        DataHelper.setStringSF(LacherActivity.this, FIRST_KEY, FIRST_TRUE);
                        getPermisssions();

                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        noAgree();
                    }
                });
        // Not cancelable, so the user must choose to agree or disagree.
        builder.setCancelable(false);
        builder.show();

    }


    /**
     * 不同意
     */
    public void noAgree() {
        // Second-chance dialog: confirm rebuilds the consent dialog and cancel closes this screen,
        // so the loop ends only by agreeing or leaving.
        MessageDialog.Builder builder = new MessageDialog.Builder(this)
                .setTitle("同意隐私声明政策才能继续使用")
                .setMessage("若您不同意本隐私声明政策，很遗憾我们将无法为您提供服务")
                .setConfirm("再次查看")
                .setCancel("仍不同意")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog();

                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        finish();
                    }
                });
        builder.setCancelable(false);
        builder.show();

    }


    /**
     * Builds the consent text with two clickable titles, taking offsets from the builder length.
     * If the intro is n characters, 《服务协议》 spans n to n+6 and 《隐私说明》 spans n+6 to n+12.
     */
    private SpannableStringBuilder gennerBuilder() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("欢迎您使用码道商城！我们非常重视您的隐私保护和个人信息保护，特别提示您阅读并充分理解“服务协议”和“隐私政策”条款。\n" +
                "我们会严格按照法律规定存储和使用您的个人信息，未经您同意，我们不会提供给任何第三方进行使用。我们会采用业界领先的安全措施保护您的个人信息安全。\n" +
                "您可以阅读");
        int index = builder.length();
        builder.append("《服务协议》");
        int index1 = builder.length();
        // The colour span and the ClickableSpan share one range; updateDrawState repeats the
        // colour and drops the default link underline.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_027aff)),
                index, index1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span_protocol = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebUtils.goFuxy(LacherActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_027aff));
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(span_protocol, index, index1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("《隐私说明》");
        int index2 = builder.length();
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_027aff)),
                index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span_privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebUtils.goYssm(LacherActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_027aff));
                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended next, such as the closing sentence, from
        // taking on the link.
        builder.setSpan(span_privacy, index1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("全文了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");
        return builder;
    }



    /**
     * Only delegates to BaseActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
