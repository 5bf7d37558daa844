/*
 * Stand-in: a facade for a build of OkHttp whose obfuscated names TVActivity calls and that no
 * registry serves. Only the members it calls are here; each hands on to okhttp3.
 */
package a8;

/** Request. */
public class z_2 {
    final okhttp3.Request request;

    z_2(okhttp3.Request request) {
        this.request = request;
    }

    /** Request.Builder */
    public static class a_2 {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        /** url */
        public a_2 s(String url) {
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

        /** post */
        public a_2 m(a0_2 body) {
            builder.post(body.body);
            return this;
        }

        /** build */
        public z_2 b() {
            return new z_2(builder.build());
        }
    }
}
