package app.trace;

import android.os.Trace;

import t7.b_2;
import t7.e_2;
import t7.z;

/**
 * Factory that runs the delegate component's factory inside a trace section.
 */
public final class TracedComponent implements e_2 {
  public final String sectionName;

  public final b_2 delegate;

  public TracedComponent(String sectionName, b_2 delegate) {
    this.sectionName = sectionName;
    this.delegate = delegate;
  }

  @Override
  public Object c(final z container) {
    try {
      Trace.beginSection(sectionName);
      return delegate.f.c(container);
    } finally {
      // Runs even when the delegate throws, so every begin on this thread is matched by an end.
      Trace.endSection();
    }
  }
}
