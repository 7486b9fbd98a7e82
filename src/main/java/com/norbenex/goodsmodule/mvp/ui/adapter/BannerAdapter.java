/*
 * Shows a list of picture URLs, one image per row, loaded through GlideUtils.
 */
package com.norbenex.goodsmodule.mvp.ui.adapter;

import android.widget.ImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norbenex.basemodule.utils.GlideUtils;
import com.norbenex.goodsmodule.R;
import java.util.List;

public class BannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BannerAdapter(List<String> data) {
        super(R.layout.home_banner_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        // The row's root view is cast to ImageView, so home_banner_item's root must be an
        // ImageView.
        GlideUtils.loadNormalImageAndInto(getContext(), url, (ImageView) holder.itemView);
    }
}
