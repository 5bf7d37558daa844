/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names TVActivity calls and that no
 * registry serves. Only the members it calls are here; each hands on to okhttp3.
 */
package a8;

/** RequestBody. */
public class a0_2 {
    final okhttp3.RequestBody body;

    private a0_2(okhttp3.RequestBody body) {
        this.body = body;
    }

    /** create */
    public static a0_2 c(w_2 contentType, String content) {
        return new a0_2(okhttp3.RequestBody.create(contentType.mediaType, content));
    }
}
