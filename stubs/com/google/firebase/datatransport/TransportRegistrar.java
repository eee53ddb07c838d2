// Stand-in for Firebase datatransport's TransportRegistrar: no transport runs here, so its factory hands out an inert transport factory.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

public final class TransportRegistrar {
    public static final class InertTransportFactory {
    }

    public static Object a(ComponentContainer container) {
        return new InertTransportFactory();
    }
}
