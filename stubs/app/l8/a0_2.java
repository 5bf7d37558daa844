/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names the channel adapters call and
 * that no registry serves. Only the members they call are here; each hands on to okhttp3.
 */
package l8;

/** Request. */
public class a0_2 {
    final okhttp3.Request request;

    a0_2(okhttp3.Request request) {
        this.request = request;
    }

    /** Request.Builder */
    public static class a_2 {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        /** url */
        public a_2 p(String url) {
            builder.url(url);
            return this;
        }

        /** addHeader */
        public a_2 a(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /** get */
        public a_2 d() {
            builder.get();
            return this;
        }

        /** get: the callers always set the method again after it */
        public a_2 f() {
            builder.get();
            return this;
        }

        /** post */
        public a_2 j(b0_2 body) {
            builder.post(body.body);
            return this;
        }

        /** build */
        public a0_2 b() {
            return new a0_2(builder.build());
        }
    }
}
