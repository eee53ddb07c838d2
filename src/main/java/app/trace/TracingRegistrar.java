/*
 * Copies a Firebase registrar's component list and replaces each named component with an
 * equivalent one whose factory is a TracedComponent. Instances of those components are then
 * created inside a trace section labelled with the component's name.
 */
package app.trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

/** Wraps components in {@link TracedComponent} to add tracing. */
public final class TracingRegistrar implements ComponentRegistrarProcessor {

  @Override
  public List<Component<?>> processRegistrar(final ComponentRegistrar registrar) {
    List<Component<?>> components = new ArrayList<>();

    for (Component<?> component : registrar.getComponents()) {
      String name = component.getName();
      // Components without a name are passed through unchanged, because there would be no label
      // for the trace section.
      if (name != null) {
        component =
            new Component<>(
                name,
                component.getProvidedInterfaces(),
                component.getDependencies(),
                component.getInstantiation(),
                component.getType(),
                new TracedComponent(name, component),
                component.getPublishedEvents());
      }
      // Both wrapped and unwrapped components are added in the registrar's original order.
      components.add(component);
    }

    return components;
  }
}
