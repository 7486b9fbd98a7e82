/*
 * Lists addresses from a list the caller owns and routes each row's taps to one
 * OnBtnClickListener: the default checkbox, edit, delete or the row itself. Click handlers are
 * attached once per view holder and look up the row's current position and data when tapped, so
 * recycled holders report the right item. refresh swaps in a new list and redraws everything.
 */
package com.norbenex.usermodule.addr.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenex.basemodule.event.AddrListModel;
import com.norbenex.usermodule.R;

import java.util.List;

/**
 * Rows: name and phone, region and detail, the default mark, 编辑 and 删除.
 */
public class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnBtnClickListener {
        void onItemClick(AddrListModel data, int position);

        void onEdit(AddrListModel data, int position);

        void onDefault(AddrListModel data, int position);

        void onDalete(AddrListModel data, int position);
    }

    /**
     * Held by reference, not copied; getItemCount treats null as empty.
     */
    private List<AddrListModel> infos;
    /**
     * Must be set before rows can be tapped, because every click calls it.
     */
    private OnBtnClickListener listener;

    public AddressListAdapter(List<AddrListModel> infos) {
        this.infos = infos;
    }

    public void refresh(List<AddrListModel> list) {
        infos = list;
        notifyDataSetChanged();
    }

    public List<AddrListModel> getInfos() {
        return infos;
    }

    public AddrListModel getItem(int position) {
        return infos.get(position);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        CheckBox cbDefault = row.findViewById(R.id.cb_default);
        View.OnClickListener click = v -> {
            // Read at click time instead of captured at creation, because the holder is reused for
            // other positions.
            int position = holder.getAdapterPosition();
            AddrListModel data = infos.get(position);
            if (v == cbDefault) {
                // undo the toggle; the activity redraws the row on success
                cbDefault.setChecked(data.getDefaultShow() == 0);
                listener.onDefault(data, position);
            } else if (v.getId() == R.id.tv_edit) {
                listener.onEdit(data, position);
            } else if (v.getId() == R.id.tv_delete) {
                listener.onDalete(data, position);
            } else {
                listener.onItemClick(data, position);
            }
        };
        row.setOnClickListener(click);
        cbDefault.setOnClickListener(click);
        row.findViewById(R.id.tv_edit).setOnClickListener(click);
        row.findViewById(R.id.tv_delete).setOnClickListener(click);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Name and phone are joined by two spaces; the address line joins province, city, county
        // and detail with single spaces.
        AddrListModel data = infos.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_name)).setText(data.getLinkman() + "  " + data.getMobile());
        ((TextView) row.findViewById(R.id.tv_address)).setText(data.getProvName() + " " + data.getCityName()
                + " " + data.getCountyName() + " " + data.getAddress());
        ((CheckBox) row.findViewById(R.id.cb_default)).setChecked(data.getDefaultShow() == 0);
    }
}
