/*
 * Describes a body read from a BufferedSource, with an optional media type and declared length
 * supplied by subclasses through a(), b() and c(). The static factories wrap a byte array or an
 * existing source, and d() layers a character Reader on top whose charset comes from the media
 * type, falling back to UTF-8.
 */
package okhttp3;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import okhttp3.internal.Util;
import okio.Buffer;
import okio.BufferedSource;

public abstract class ab implements Closeable {
  /** Multiple calls to {@link #d()} must return the same instance. */
  private Reader a;

  public final Reader d() {
    Reader r = a;
    // The first call builds the Reader from c() and e() and caches it in a.
    return (r != null) ? r : (a = new a_2(c(), e()));
  }

  private Charset e() {
    MediaType type = a();
    // With no media type, or one without a charset, the result is UTF-8.
    return type != null ? type.charset(Util.UTF_8) : Util.UTF_8;
  }

  @Override public void close() {
    Util.closeQuietly(c());
  }

  /** Returns a new body that reads {@code content}. */
  public static ab a(final MediaType type, byte[] content) {
    Buffer source = new Buffer().write(content);
    // The declared length is content.length, so a 5-byte array gives b() == 5.
    return a(type, content.length, source);
  }

  /** Returns a new body that reads from {@code source}. */
  public static ab a(final MediaType type, final long length,
                     final BufferedSource source) {
    if (source == null) throw new NullPointerException("source == null");
    return new ab() {
      @Override public MediaType a() {
        return type;
      }

      @Override public long b() {
        return length;
      }

      @Override public BufferedSource c() {
        return source;
      }
    };
  }

  public abstract MediaType a();

  public abstract long b();

  public abstract BufferedSource c();

  /** Reader that picks the charset and opens the decoder on the first read. */
  static final class a_2 extends Reader {
    private final BufferedSource a;
    private final Charset b;
    private boolean c;
    private Reader d;

    a_2(BufferedSource source, Charset charset) {
      this.a = source;
      this.b = charset;
    }

    @Override public int read(char[] cbuf, int off, int len) throws IOException {
      // Once close sets c, every read fails without touching the source.
      if (c) throw new IOException("Stream closed");
      Reader delegate = this.d;
      if (delegate == null) {
        Charset charset = Util.bomAwareCharset(this.a, this.b);
        delegate = this.d = new InputStreamReader(a.inputStream(), charset);
      }
      return delegate.read(cbuf, off, len);
    }

    @Override public void close() throws IOException {
      c = true;
      // If no read ever created the decoder, the source itself is closed.
      if (d != null) {
        d.close();
      } else {
        a.close();
      }
    }
  }
}
