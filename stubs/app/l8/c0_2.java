/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names the channel adapters call and
 * that no registry serves. Only the members they call are here; each hands on to okhttp3.
 */
package l8;

/** Response. */
public class c0_2 {
    private final okhttp3.Response response;

    c0_2(okhttp3.Response response) {
        this.response = response;
    }

    /** isSuccessful */
    public boolean r0() {
        return response.isSuccessful();
    }

    /** body */
    public d0_2 e() {
        return new d0_2(response.body());
    }

    /** close (Closeable keeps its name) */
    public void close() {
        response.close();
    }

    /** header */
    public String g0(String name) {
        return response.header(name);
    }
}
