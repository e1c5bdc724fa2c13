package okhttp3;

import java.io.IOException;

/**
 * Extends Cloneable, so Object.clone does not throw CloneNotSupportedException.
 */
public interface d extends Cloneable {

  Response a() throws IOException;

  void a(Callback callback);

  void b();

  boolean c();

  /** Creates a {@link d} for a request. */
  interface a_2 {
    d a(Request request);
  }
}
