/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names the channel adapters call and
 * that no registry serves. Only the members they call are here; each hands on to okhttp3.
 */
package l8;

/** CertificatePinner. */
public class g_2 {
    final okhttp3.CertificatePinner pinner;

    g_2(okhttp3.CertificatePinner pinner) {
        this.pinner = pinner;
    }

    /** CertificatePinner.Builder */
    public static class a_2 {
        private final okhttp3.CertificatePinner.Builder builder = new okhttp3.CertificatePinner.Builder();

        /** add */
        public a_2 a(String pattern, String... pins) {
            builder.add(pattern, pins);
            return this;
        }

        /** build */
        public g_2 b() {
            return new g_2(builder.build());
        }
    }
}
