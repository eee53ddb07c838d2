/*
 * Service component for the messaging service. It assigns the shared preferences store, plus a new
 * MainUseCase over a repository that SingletonCImpl.createRepository creates at injection time.
 */
package app.core.coroutines;

import com.dalmetra.utils.service.MyFirebaseMessagingService;

import usecase.MainUseCase;

public final class MessagingInjector extends BaseMessagingService {

    public final SingletonCImpl singleton;

    public MessagingInjector(
            SingletonCImpl singleton) {
        this.singleton = singleton;
    }

    @Override
    public final void injectMyFirebaseMessagingService(MyFirebaseMessagingService service) {
        service.dataStore = singleton.getDataStore();
        service.mainUseCase = new MainUseCase(SingletonCImpl.createRepository(singleton));
    }
}
