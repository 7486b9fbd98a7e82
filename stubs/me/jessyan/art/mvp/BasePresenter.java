// Stand-in for MVPArt (not served here): a presenter over one model that disposes its requests with the screen.
package me.jessyan.art.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<M extends IModel> {
    protected M mModel;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BasePresenter(M model) {
        mModel = model;
    }

    public void addDispose(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void onDestroy() {
        mDisposables.dispose();
        mModel.onDestroy();
    }
}
