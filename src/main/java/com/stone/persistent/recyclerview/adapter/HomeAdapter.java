/*
 * Lays out the home list as four fixed rows, each with its own view type: carousel, menu, feeds
 * and a recommend row, in that order.
 */
package com.stone.persistent.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenex.goodsmodule.R;
import com.stone.persistent.recyclerview.adapter.viewholder.CarouselViewHolder;
import com.stone.persistent.recyclerview.adapter.viewholder.EmptyViewHolder;
import com.stone.persistent.recyclerview.adapter.viewholder.FeedsViewHolder;
import com.stone.persistent.recyclerview.adapter.viewholder.MenuViewHolder;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed by view type, which equals the position, so the order here sets the row order.
     */
    private final int[] layouts = {R.layout.home_item_carousel, R.layout.home_item_menu,
            R.layout.home_item_feeds, R.layout.home_item_recommend};
    private final AppCompatActivity activity;

    public HomeAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each of the four rows its own type, so no row
        // is recycled into another row's layout.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(layouts[viewType], parent, false);
        if (viewType == 0) {
            return new CarouselViewHolder(v, activity);
        }
        if (viewType == 1) {
            return new MenuViewHolder(v, activity);
        }
        if (viewType == 2) {
            return new FeedsViewHolder(v, activity);
        }
        // Position 3 gets the home_item_recommend layout with an EmptyViewHolder.
        return new EmptyViewHolder(v, activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
