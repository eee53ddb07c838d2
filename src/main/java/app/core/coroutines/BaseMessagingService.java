/*
 * Abstract service component type that adds messaging-service injection. MessagingInjector
 * implements it.
 */
package app.core.coroutines;

import app.messaging.MessagingServiceInjector;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ServiceComponent;

public abstract class BaseMessagingService implements ServiceComponent, MessagingServiceInjector, GeneratedComponent {
}
