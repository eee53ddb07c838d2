/*
 * Firebase component factory that wraps the delegate component's own factory in an Android trace
 * section named sectionName, so each creation appears as its own span in a system trace.
 */
package app.trace;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Factory that runs the delegate component's factory inside a trace section.
 */
public final class TracedComponent implements ComponentFactory {
  public final String sectionName;

  public final Component delegate;

  public TracedComponent(String sectionName, Component delegate) {
    this.sectionName = sectionName;
    this.delegate = delegate;
  }

  @Override
  public Object create(final ComponentContainer container) {
    try {
      Trace.beginSection(sectionName);
      return delegate.getFactory().create(container);
    } finally {
      // Placed in finally so the section is closed even if the delegate factory throws, which
      // keeps begin and end calls balanced on this thread.
      Trace.endSection();
    }
  }
}
