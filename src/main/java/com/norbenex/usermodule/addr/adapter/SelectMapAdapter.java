/*
 * Lists places from the map screen with their title and detail, and shows the tv_check mark only
 * on entries whose isCheck is true.
 */
package com.norbenex.usermodule.addr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norbenex.usermodule.R;
import com.norbenex.usermodule.addr.model.AddressModel;

public class SelectMapAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {

    /**
     * Starts empty; the data is supplied later through the base adapter.
     */
    public SelectMapAdapter() {
        super(R.layout.item_select_map);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressModel item) {
        holder.setText(R.id.tv_title, item.addressTitle)
                .setText(R.id.tv_detail, item.addressDetail)
                .setGone(R.id.tv_check, !item.isCheck);
    }
}
