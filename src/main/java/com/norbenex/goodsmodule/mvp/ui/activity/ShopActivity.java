/*
 * Shows one shop. On start it reads the shop id from the intent and asks GoodsInfoPresent for
 * shop/info. When the answer comes back, it sets the shop name and fills a two-column product grid
 * from the shop's goods. Only this one request answers through handleMessage, so message.what is
 * not checked.
 */
package com.norbenex.goodsmodule.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenex.basemodule.BaseActivity;
import com.norbenex.goodsmodule.R;
import com.norbenex.goodsmodule.mvp.model.vo.responsevo.GoodsInfoResponseVo;
import com.norbenex.goodsmodule.mvp.present.GoodsInfoPresent;
import com.norbenex.goodsmodule.mvp.ui.adapter.GoodsAdapter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/** A shop's name and goods; the bundle holds String "shopId". */
public class ShopActivity extends BaseActivity<GoodsInfoPresent> implements IView {
    private TextView tvShopName;
    private RecyclerView recyclerView;

    /**
     * The bundle is copied into the intent extras, so it must carry the String "shopId" that
     * initData reads.
     */
    public static void startMe(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, ShopActivity.class).putExtras(bundle));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shop;
    }

    @Override
    public int getTitleBarId() {
        return R.id.titlebar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvShopName = findViewById(R.id.tv_shop_name);
        recyclerView = findViewById(R.id.recyclerView);
        // Two grid columns here match the 2 given to GoodsAdapter, so each picture is a square
        // half the screen width wide.
        ArtUtils.configRecyclerView(recyclerView, new GridLayoutManager(this, 2));
        mPresenter.shopInfo(Message.obtain(this), getIntent().getStringExtra("shopId"));
    }

    @Override
    public GoodsInfoPresent obtainPresenter() {
        return new GoodsInfoPresent(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message message) {
        // obj is the ShopDTOBean from shop/info, whose goods list becomes the adapter's rows.
        GoodsInfoResponseVo.ShopDTOBean shop = (GoodsInfoResponseVo.ShopDTOBean) message.obj;
        tvShopName.setText(shop.shopName);
        recyclerView.setAdapter(new GoodsAdapter(shop.goods, 2));
    }
}
