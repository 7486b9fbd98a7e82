/*
 * One Builder drives a three-step pick through a single ListView and adapter: provinces, then the
 * chosen province's cities, then that city's areas. The province and city fields record the
 * progress. The third tap dismisses the dialog and reports all three names. Cancel dismisses it
 * and reports onCancel. The listener has to be set before the user taps.
 */
package com.norbenex.basemodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norbenex.basemodule.R;

import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Picks province, city, then area from res/raw/region.json ({province: {city: [area]}}).
 */
public class AddressDialog {

    public interface OnListener {
        void onSelected(Dialog dialog, String province, String city, String area);

        void onCancel(Dialog dialog);
    }

    public static class Builder {
        private final Dialog dialog;
        private final TextView tvTitle;
        private final ArrayAdapter<String> adapter;
        private final Map<String, Map<String, List<String>>> regions;
        private String province, city;
        private OnListener listener;

        public Builder(Context context) {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_address);
            tvTitle = dialog.findViewById(R.id.tv_title);
            // The region file is parsed once, and the cast to the nested map type is unchecked, so
            // later lookups rely on the file having exactly province, city, area-list nesting.
            regions = new Gson().fromJson(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.region)), Map.class);
            adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
            // The list starts at the province level.
            fill(regions.keySet());
            ListView lvRegion = dialog.findViewById(R.id.lv_region);
            lvRegion.setAdapter(adapter);
            lvRegion.setOnItemClickListener((parent, view, position, id) -> {
                String name = adapter.getItem(position);
                // A null field marks the level still open. Tap "A": province = "A" and A's cities
                // are shown. Tap "B": city = "B" and B's areas are shown. A third tap reports (A,
                // B, the tapped area).
                if (province == null) {
                    province = name;
                    fill(regions.get(province).keySet());
                } else if (city == null) {
                    city = name;
                    fill(regions.get(province).get(city));
                } else {
                    // The dialog closes before the listener runs.
                    dialog.dismiss();
                    listener.onSelected(dialog, province, city, name);
                }
            });
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                listener.onCancel(dialog);
            });
        }

        /**
         * Clearing, then adding, replaces the list in place, so the same adapter serves all three
         * levels.
         */
        private void fill(Collection<String> names) {
            adapter.clear();
            adapter.addAll(names);
        }

        public Builder setTitle(CharSequence title) {
            tvTitle.setText(title);
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        public void show() {
            dialog.show();
        }
    }
}
