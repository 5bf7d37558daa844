/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names TVActivity calls and that no
 * registry serves. Only the members it calls are here; each hands on to okhttp3.
 */
package a8;

import java.io.IOException;

/** ResponseBody. */
public class c0_2 {
    private final okhttp3.ResponseBody body;

    c0_2(okhttp3.ResponseBody body) {
        this.body = body;
    }

    /** string */
    public String w() throws IOException {
        return body.string();
    }
}
