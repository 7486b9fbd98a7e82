// Stand-in for MVPArt (not served here): one Retrofit (Gson, RxJava2) and cached services and models.
package me.jessyan.art.integration;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> cache = new HashMap<>();

    public RepositoryManager(String baseUrl) {
        retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Override
    public synchronized <T> T createRetrofitService(Class<T> service) {
        if (!cache.containsKey(service)) {
            cache.put(service, retrofit.create(service));
        }
        return service.cast(cache.get(service));
    }

    @Override
    public synchronized <T extends IModel> T createRepository(Class<T> repository) {
        try {
            if (!cache.containsKey(repository)) {
                cache.put(repository, repository.getConstructor(IRepositoryManager.class).newInstance(this));
            }
            return repository.cast(cache.get(repository));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
