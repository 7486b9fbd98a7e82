// Stand-in for MVPArt (not served here): a presenter's model.
package me.jessyan.art.mvp;

public interface IModel {
    void onDestroy();
}
