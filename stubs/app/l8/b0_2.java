/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names the channel adapters call and
 * that no registry serves. Only the members they call are here; each hands on to okhttp3.
 */
package l8;

/** RequestBody. */
public class b0_2 {
    final okhttp3.RequestBody body;

    private b0_2(okhttp3.RequestBody body) {
        this.body = body;
    }

    /** create */
    public static b0_2 c(x_2 contentType, String content) {
        return new b0_2(okhttp3.RequestBody.create(contentType.mediaType, content));
    }
}
