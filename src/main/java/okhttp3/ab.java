package okhttp3;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import okhttp3.internal.b_2;

public abstract class ab implements Closeable {
  /** Multiple calls to {@link #d()} must return the same instance. */
  private Reader a;

  public final Reader d() {
    Reader r = a;
    // Built on the first call and cached, so later calls share one reader and its position.
    return (r != null) ? r : (a = new a_2(c(), e()));
  }

  private Charset e() {
    u type = a();
    return type != null ? type.a(b_2.e) : b_2.e;
  }

  @Override public void close() {
    // Closes the source returned by c().
    b_2.a(c());
  }

  /** Returns a new body that reads {@code content}. */
  public static ab a(final u type, byte[] content) {
    b.c_2 source = new b.c_2().b(content);
    // The length is the byte count of the array, for example 5 for a 5-byte array.
    return a(type, content.length, source);
  }

  /** Returns a new body that reads from {@code source}. */
  public static ab a(final u type, final long length,
                     final b.e source) {
    if (source == null) throw new NullPointerException("source == null");
    return new ab() {
      @Override public u a() {
        return type;
      }

      @Override public long b() {
        return length;
      }

      @Override public b.e c() {
        return source;
      }
    };
  }

  public abstract u a();

  public abstract long b();

  public abstract b.e c();

  /** Reader that picks the charset and opens the decoder on the first read. */
  static final class a_2 extends Reader {
    private final b.e a;
    private final Charset b;
    private boolean c;
    private Reader d;

    a_2(b.e source, Charset charset) {
      this.a = source;
      this.b = charset;
    }

    @Override public int read(char[] cbuf, int off, int len) throws IOException {
      // Once close() has run, reads fail instead of reaching the source.
      if (c) throw new IOException("Stream closed");
      Reader delegate = this.d;
      if (delegate == null) {
        // The charset is settled only on the first read, so nothing is read from the source before
        // then.
        Charset charset = b_2.a(this.a, this.b);
        delegate = this.d = new InputStreamReader(a.h(), charset);
      }
      return delegate.read(cbuf, off, len);
    }

    @Override public void close() throws IOException {
      c = true;
      // Only one is closed. The delegate wraps the source's stream, so it is closed in the
      // source's place once it exists.
      if (d != null) {
        d.close();
      } else {
        a.close();
      }
    }
  }
}
