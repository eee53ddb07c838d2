// Stand-in for Firebase's Component: a named factory with the interfaces it provides, its dependencies and events.
package com.google.firebase.components;

import java.util.Set;

public final class Component<T> {
    private final String name;
    private final Set<Class<? super T>> providedInterfaces;
    private final Set<Class<?>> dependencies;
    private final int instantiation;
    private final int type;
    private final ComponentFactory<T> factory;
    private final Set<Class<?>> publishedEvents;

    /**
     * Public, and keeps the sets as given; Firebase's constructor is private, and its components
     * are made through Component.builder.
     */
    public Component(String name, Set<Class<? super T>> providedInterfaces, Set<Class<?>> dependencies,
            int instantiation, int type, ComponentFactory<T> factory, Set<Class<?>> publishedEvents) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }

    public String getName() {
        return name;
    }

    public Set<Class<? super T>> getProvidedInterfaces() {
        return providedInterfaces;
    }

    public Set<Class<?>> getDependencies() {
        return dependencies;
    }

    public int getInstantiation() {
        return instantiation;
    }

    public int getType() {
        return type;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }

    public Set<Class<?>> getPublishedEvents() {
        return publishedEvents;
    }
}
