// Stand-in for MVPArt (not served here): small helpers the screens call.
package me.jessyan.art.utils;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;

public class ArtUtils {

    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        // Only this here; MVPArt's also sets fixed size and an item animator.
        recyclerView.setLayoutManager(layoutManager);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
