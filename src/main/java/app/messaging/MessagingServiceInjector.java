/*
 * The single method receives the service instance whose members are to be injected.
 */
package app.messaging;

import com.dalmetra.utils.service.MyFirebaseMessagingService;

/**
 * The service component injects MyFirebaseMessagingService through this when the service is
 * created.
 */
public interface MessagingServiceInjector {
    void injectMyFirebaseMessagingService(MyFirebaseMessagingService service);
}
