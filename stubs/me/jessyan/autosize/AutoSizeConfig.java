// Stand-in for AutoSize (not served here).
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public class AutoSizeConfig {
    static final AutoSizeConfig I = new AutoSizeConfig();
    final UnitsManager units = new UnitsManager();
    boolean noFontScale;
    /**
     * Settings here are only stored; no screen gets rescaled.
     */
    public static AutoSizeConfig getInstance() { return I; }
    public AutoSizeConfig setExcludeFontScale(boolean b) { noFontScale = b; return this; }
    public UnitsManager getUnitsManager() { return units; }
}
