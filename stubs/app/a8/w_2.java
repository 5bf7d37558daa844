/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names TVActivity calls and that no
 * registry serves. Only the members it calls are here; each hands on to okhttp3.
 */
package a8;

/** MediaType. */
public class w_2 {
    final okhttp3.MediaType mediaType;

    private w_2(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** parse */
    public static w_2 f(String text) {
        return new w_2(okhttp3.MediaType.parse(text));
    }
}
