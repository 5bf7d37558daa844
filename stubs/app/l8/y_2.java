/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names the channel adapters call and
 * that no registry serves. Only the members they call are here; each hands on to okhttp3.
 */
package l8;

/** OkHttpClient. */
public class y_2 {
    final okhttp3.OkHttpClient client;

    y_2(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    /** newCall */
    public e_2 a(a0_2 request) {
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

        /** build */
        public y_2 a() {
            return new y_2(builder.build());
        }
    }
}
