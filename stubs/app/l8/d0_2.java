/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names the channel adapters call and
 * that no registry serves. Only the members they call are here; each hands on to okhttp3.
 */
package l8;

import java.io.IOException;
import java.io.UncheckedIOException;

/** ResponseBody. */
public class d0_2 {
    private final okhttp3.ResponseBody body;

    d0_2(okhttp3.ResponseBody body) {
        this.body = body;
    }

    /** string */
    public String Q() {
        try {
            return body.string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
