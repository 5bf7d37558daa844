/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names the channel adapters call and
 * that no registry serves. Only the members they call are here; each hands on to okhttp3.
 */
package l8;

/** MediaType. */
public class x_2 {
    final okhttp3.MediaType mediaType;

    private x_2(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** parse */
    public static x_2 f(String text) {
        return new x_2(okhttp3.MediaType.parse(text));
    }
}
