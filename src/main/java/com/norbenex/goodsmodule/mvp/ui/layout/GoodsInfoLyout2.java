/*
 * Owns the current SKU and count. The constructor lays out the views and wires them up. Every −/+
 * tap and every SKU switch goes through setCount, so the count is always re-clamped, and a SKU
 * switch also tells the listener. Callers read the result with getCount.
 */
package com.norbenex.goodsmodule.mvp.ui.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norbenex.goodsmodule.mvp.model.vo.responsevo.GoodsInfoResponseVo;

/** SKU RadioButtons (first chosen) and a count stepper, in rl_goods_info_2. */
public class GoodsInfoLyout2 {
    public interface SelectedListener {
        void selected(GoodsInfoResponseVo.SkuDTOBean b);
    }

    private SelectedListener listener;
    private GoodsInfoResponseVo.SkuDTOBean sku;
    private final int limit;
    private int count;
    private final TextView tvCount;

    /**
     * skuList must hold at least one entry, because the first one is read as the default.
     */
    public GoodsInfoLyout2(View root, Context context, GoodsInfoResponseVo vo) {
        ViewGroup panel = (ViewGroup) root;
        panel.removeAllViews(); // the activity builds a new panel on every reload
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        panel.addView(box);
        add(box, "规格");
        RadioGroup group = new RadioGroup(context);
        box.addView(group);
        for (int i = 0; i < vo.skuList.size(); i++) {
            RadioButton rb = new RadioButton(context);
            rb.setId(i + 1); // id = SKU index + 1
            rb.setText(vo.skuList.get(i).specParam);
            group.addView(rb);
        }
        // Checked before the change listener is attached, so the initial choice does not reach the
        // listener.
        group.check(1);
        sku = vo.skuList.get(0);
        limit = vo.limit;
        LinearLayout stepper = new LinearLayout(context);
        box.addView(stepper);
        add(stepper, "数量");
        add(stepper, "−").setOnClickListener(v -> setCount(count - 1));
        tvCount = add(stepper, "");
        add(stepper, "+").setOnClickListener(v -> setCount(count + 1));
        // Runs only after sku, limit and tvCount are set, because setCount reads all three.
        setCount(1);
        group.setOnCheckedChangeListener((g, id) -> {
            // Maps the checked id back to its SKU, e.g. id 3 is skuList.get(2).
            sku = vo.skuList.get(id - 1);
            // Re-clamps the current count to the new SKU's stock, e.g. a count of 5 drops to 2
            // when the new SKU has stock 2.
            setCount(count);
            listener.selected(sku);
        });
    }

    private static TextView add(ViewGroup parent, String text) {
        TextView tv = new TextView(parent.getContext());
        tv.setText(text);
        tv.setPadding(24, 16, 24, 16);
        parent.addView(tv);
        return tv;
    }

    // count: 1 up to min(chosen SKU's stock, limit); 1 when that is below 1
    private void setCount(int c) {
        // e.g. c = 4 with stock 5 and limit 3 gives 3; stock 0 gives min 0, which is raised to 1.
        count = Math.max(1, Math.min(c, Math.min(sku.stock, limit)));
        tvCount.setText(String.valueOf(count));
    }

    public void setSelectedListener(SelectedListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return count;
    }
}
