/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names TVActivity calls and that no
 * registry serves. Only the members it calls are here; each hands on to okhttp3.
 */
package a8;

import java.net.Proxy;

/** OkHttpClient. */
public class x_2 {
    private final okhttp3.OkHttpClient client;

    x_2(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    /** newCall */
    public e_2 a(z_2 request) {
        return new e_2(client.newCall(request.request));
    }

    /** OkHttpClient.Builder */
    public static class a_2 {
        private final okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

        /** certificatePinner */
        public a_2 c(g_2 pinner) {
            builder.certificatePinner(pinner.pinner);
            return this;
        }

        /** proxy */
        public a_2 L(Proxy proxy) {
            builder.proxy(proxy);
            return this;
        }

        /** build */
        public x_2 a() {
            return new x_2(builder.build());
        }
    }
}
