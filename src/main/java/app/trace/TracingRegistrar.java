package app.trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import t7.b_2;
import t7.g_2;

/** Wraps components in {@link TracedComponent} to add tracing. */
public final class TracingRegistrar implements g_2 {

  @Override
  public List<b_2<?>> a(final ComponentRegistrar registrar) {
    List<b_2<?>> components = new ArrayList<>();

    for (b_2<?> component : registrar.getComponents()) {
      String name = component.a;
      // Components whose a is null are added unchanged and the output keeps the registrar's order.
      // Others are rebuilt with the same arguments plus a wrapper that holds the original for
      // delegation.
      if (name != null) {
        component =
            new b_2<>(
                name,
                component.b,
                component.c,
                component.d,
                component.e,
                new TracedComponent(name, component),
                component.g);
      }
      components.add(component);
    }

    return components;
  }
}
