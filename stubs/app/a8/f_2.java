/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names TVActivity calls and that no
 * registry serves. Only the members it calls are here; each hands on to okhttp3.
 */
package a8;

import java.io.IOException;

/** Callback. */
public interface f_2 {
    /** onResponse */
    void a(e_2 call, b0_2 response) throws IOException;

    /** onFailure */
    void b(e_2 call, IOException e);
}
