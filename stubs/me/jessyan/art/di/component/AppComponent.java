// Stand-in for MVPArt (not served here): the app-wide objects that presenters take.
package me.jessyan.art.di.component;

import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AppComponent {
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler = new RxErrorHandler();

    /**
     * Built by hand here; MVPArt's AppComponent is a Dagger interface.
     */
    public AppComponent(String baseUrl) {
        repositoryManager = new RepositoryManager(baseUrl);
    }

    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }
}
