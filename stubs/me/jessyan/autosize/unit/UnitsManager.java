// Stand-in for AutoSize (not served here).
package me.jessyan.autosize.unit;

public class UnitsManager {
    int width;
    boolean sp, dp;
    /**
     * Stored only; nothing applies these units.
     */
    public UnitsManager setDesignWidth(int w) { width = w; return this; }
    public UnitsManager setSupportSP(boolean b) { sp = b; return this; }
    public UnitsManager setSupportDP(boolean b) { dp = b; return this; }
}
