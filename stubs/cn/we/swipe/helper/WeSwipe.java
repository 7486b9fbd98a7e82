// Stand-in for WeSwipe (not served here).
package cn.we.swipe.helper;

import androidx.recyclerview.widget.RecyclerView;

public class WeSwipe {
    final RecyclerView rv;
    int type;
    WeSwipe(RecyclerView r) { rv = r; }
    /**
     * Adds no swipe handling to the list, unlike WeSwipe.
     */
    public static WeSwipe attach(RecyclerView r) { return new WeSwipe(r); }
    public WeSwipe setType(int t) { type = t; return this; }
}
