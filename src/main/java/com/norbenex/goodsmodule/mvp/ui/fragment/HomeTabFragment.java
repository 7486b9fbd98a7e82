/*
 * Shows the goods of one category as a two-column grid. Each time its view is created, it builds a
 * fresh RecyclerView, attaches the shared adapter and asks HomePresent for that category's goods;
 * the answer replaces the adapter's list.
 */
package com.norbenex.goodsmodule.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenex.goodsmodule.mvp.model.vo.responsevo.GoodsListResponseVo;
import com.norbenex.goodsmodule.mvp.present.HomePresent;
import com.norbenex.goodsmodule.mvp.ui.adapter.GoodsAdapter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class HomeTabFragment extends Fragment implements IView {
    private final String cateId;
    /**
     * Starts with no data and is kept when the view is recreated, so a rebuilt view shows the last
     * list until the new answer comes.
     */
    private final GoodsAdapter adapter = new GoodsAdapter(null, 2);

    public HomeTabFragment(String type, String cateName, String cateId) {
        this.cateId = cateId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rv = new RecyclerView(inflater.getContext());
        ArtUtils.configRecyclerView(rv, new GridLayoutManager(rv.getContext(), 2));
        rv.setAdapter(adapter);
        new HomePresent(ArtUtils.obtainAppComponentFromContext(rv.getContext())).tagGoods(Message.obtain(this), cateId);
        return rv;
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message message) {
        // obj is the GoodsListResponseVo from tagGoods; setNewData swaps in its rows.
        adapter.setNewData(((GoodsListResponseVo) message.obj).data);
    }
}
