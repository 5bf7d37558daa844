/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names TVActivity calls and that no
 * registry serves. Only the members it calls are here; each hands on to okhttp3.
 */
package a8;

/** Response. */
public class b0_2 {
    private final okhttp3.Response response;

    b0_2(okhttp3.Response response) {
        this.response = response;
    }

    /** isSuccessful */
    public boolean n0() {
        return response.isSuccessful();
    }

    /** close (Closeable keeps its name) */
    public void close() {
        response.close();
    }

    /** body */
    public c0_2 f() {
        return new c0_2(response.body());
    }
}
