// Stand-in for MVPArt (not served here): the view side of a presenter's messages.
package me.jessyan.art.mvp;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(String message);

    void handleMessage(Message message);
}
