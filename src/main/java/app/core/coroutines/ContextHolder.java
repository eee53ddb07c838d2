/*
 * Builds the service component. A chained setter records the Service, and build creates a
 * MessagingInjector from the singleton component, which then fills the messaging service's fields.
 */
package app.core.coroutines;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public final class ContextHolder implements ServiceComponentBuilder {

    public final SingletonCImpl singleton;

    public ContextHolder(SingletonCImpl singleton) {
        this.singleton = singleton;
    }

    public Service service;

    @Override
    public ContextHolder service(Service service) {
        this.service = service;
        return this;
    }

    @Override
    public MessagingInjector build() {
        return new MessagingInjector(singleton);
    }
}
