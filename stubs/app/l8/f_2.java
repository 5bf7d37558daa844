/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names the channel adapters call and
 * that no registry serves. Only the members they call are here; each hands on to okhttp3.
 */
package l8;

import java.io.IOException;

/** Callback. */
public interface f_2 {
    /** onResponse */
    void a(e_2 call, c0_2 response);

    /** onFailure */
    void b(e_2 call, IOException e);
}
