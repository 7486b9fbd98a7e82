/*
 * Pages the home menu entries in groups of eight. The constructor requests the "menu" jg list with
 * itself as the Message target, and handleMessage stores the list and refreshes. Each page is a
 * 4-column grid (two rows of four) built from that page's slice. Tapping an entry hands its
 * PublicIntentVo to PublicModelItentUtils.
 */
package com.stone.persistent.recyclerview.adapter;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norbenex.basemodule.basevo.PublicIntentVo;
import com.norbenex.basemodule.utils.GlideUtils;
import com.norbenex.basemodule.utils.PublicModelItentUtils;
import com.norbenex.goodsmodule.R;
import com.norbenex.goodsmodule.mvp.present.HomePresent;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class MenuPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IView {
    private final AppCompatActivity activity;
    /**
     * Empty until the menu answer arrives, so the adapter starts with no pages.
     */
    private List<PublicIntentVo> menus = new ArrayList<>();

    public MenuPagerAdapter(AppCompatActivity activity) {
        this.activity = activity;
        new HomePresent(ArtUtils.obtainAppComponentFromContext(activity)).homeJg(Message.obtain(this), "menu");
    }

    @Override
    public int getItemCount() {
        // Rounds up, e.g. 17 entries give (17 + 7) / 8 = 3 pages, and 0 entries give none.
        return (menus.size() + 7) / 8;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView rv = new RecyclerView(activity);
        // -1 is MATCH_PARENT, so each page fills its container.
        rv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ArtUtils.configRecyclerView(rv, new GridLayoutManager(activity, 4));
        return new RecyclerView.ViewHolder(rv) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // e.g. position 2 with 17 entries is subList(16, 17); the last page may hold fewer than
        // eight.
        List<PublicIntentVo> page = menus.subList(position * 8, Math.min(menus.size(), position * 8 + 8));
        BaseQuickAdapter<PublicIntentVo, BaseViewHolder> adapter = new BaseQuickAdapter<>(R.layout.home_menu_item, page) {
            @Override
            protected void convert(BaseViewHolder h, PublicIntentVo item) {
                GlideUtils.loadNormalImageAndInto(activity, item.detail.image, h.getView(R.id.iv_menu));
                h.setText(R.id.tv_menu, item.detail.title);
            }
        };
        // p is the position within this page, so page.get(p) is the tapped entry.
        adapter.setOnItemClickListener((a, v, p) -> PublicModelItentUtils.publicIntent(activity, page.get(p)));
        ((RecyclerView) holder.itemView).setAdapter(adapter);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message message) {
        // Replaces the whole list; obj is the List<PublicIntentVo> from homeJg.
        menus = (List<PublicIntentVo>) message.obj;
        notifyDataSetChanged();
    }
}
