package com.norbenex.shop;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;


import com.alibaba.android.arouter.launcher.ARouter;
import com.norbenex.backend.ShopBackend;
import com.norbenex.basemodule.utils.UserInfoUtils;
import com.norbenex.goodsmodule.mvp.model.GoodsServiceApi;
import com.norbenex.goodsmodule.mvp.model.vo.requestvo.AddCartRequestVo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part under Robolectric: runs the main looper in real time while the backend answers,
 * and launches each activity that the app starts, as Android would. Intents that open no activity
 * of the app (web pages, settings) are kept in {@link #started}.
 */
public class AppHost {
    public final List<Activity> activities = new ArrayList<>();
    public final List<Intent> started = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    public AppHost() {
        ShopBackend.start();
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        activities.add(activity);
        return activity;
    }

    /** Runs the app for at least ms milliseconds of real and looper time, then until no request is in flight. */
    public void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        for (int quiet = 0; System.currentTimeMillis() < end || quiet < 3; quiet = runningCalls() == 0 ? quiet + 1 : 0) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            List<Intent> newest = new ArrayList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                newest.add(0, next);
            }
            for (Intent next : newest) {
                started.add(next);
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    try {
                        launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private int runningCalls() {
        try {
            Object manager = ArtUtils.obtainAppComponentFromContext(app).repositoryManager();
            Field retrofit = manager.getClass().getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            return ((OkHttpClient) ((Retrofit) retrofit.get(manager)).callFactory()).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean launched(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            if (cls.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    /** The last activity launched that is not finishing. */
    public Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /** Adds to the backend's cart as another screen would; answers the new total. */
    public static int addToCart(int productId, int skuId, int count) {
        AddCartRequestVo vo = new AddCartRequestVo();
        vo.productId = productId;
        vo.skuId = skuId;
        vo.count = count;
        return ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager()
                .createRetrofitService(GoodsServiceApi.class).addCart(vo).blockingFirst().getData();
    }

    /** ARouter, EventBus and the user keep static state, which a new test's app must not see. */
    public static void reset() throws ReflectiveOperationException {
        for (Class<?> cls : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = cls.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        UserInfoUtils.getInstance().clear();
    }
}
