/*
 * Draws product cells with a square picture, the name and the price, and opens the product detail
 * screen for the tapped item's productId.
 */
package com.norbenex.goodsmodule.mvp.ui.adapter;

import android.widget.ImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norbenex.basemodule.utils.GlideUtils;
import com.norbenex.goodsmodule.R;
import com.norbenex.goodsmodule.mvp.model.vo.responsevo.GoodsListResponseVo.DataBean;
import com.norbenex.goodsmodule.mvp.ui.activity.GoodsInfoActivity;
import java.util.List;
import me.jessyan.art.utils.ArtUtils;

/** columns: the caller's grid columns; each picture is a square of screen width / columns. */
public class GoodsAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    private final int columns;

    public GoodsAdapter(List<DataBean> data, int columns) {
        super(R.layout.home_goods_item, data);
        this.columns = columns;
        // getItem(p) reads the clicked row's current data, so a list replaced later still opens
        // the right product.
        setOnItemClickListener((a, v, p) -> GoodsInfoActivity.startMe(v.getContext(), getItem(p).productId));
    }

    @Override
    protected void convert(BaseViewHolder holder, DataBean item) {
        ImageView iv = holder.getView(R.id.iv_goods);
        // Height is the screen width divided by columns, e.g. 1080 / 2 = 540 px; columns must not
        // be 0.
        iv.getLayoutParams().height = ArtUtils.getScreenWidth(getContext()) / columns;
        GlideUtils.loadNormalImageAndInto(getContext(), item.picUrl, iv);
        // The price shows with two decimals, e.g. 12.5 as ¥12.50.
        holder.setText(R.id.tv_goods_name, item.productName)
                .setText(R.id.tv_goods_price, String.format("¥%.2f", item.salePrice));
    }
}
