package app.core.coroutines;

import app.messaging.MessagingServiceInjector;
import generated.GeneratedComponent;

/**
 * Base for MessagingInjector, which injects the messaging service.
 */
public abstract class BaseMessagingService implements MessagingServiceInjector, GeneratedComponent {
}
