/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names the channel adapters call and
 * that no registry serves. Only the members they call are here; each hands on to okhttp3.
 */
package l8;

import java.io.IOException;

/** Call. */
public class e_2 {
    private final okhttp3.Call call;

    e_2(okhttp3.Call call) {
        this.call = call;
    }

    /** enqueue */
    public void j0(f_2 callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.b(e_2.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                callback.a(e_2.this, new c0_2(response));
            }
        });
    }

    public void cancel() {
        call.cancel();
    }
}
