/*
 * Stand-in for the HTTPS site that nok1 rows reach ("https://" + the row's host + a path): a JDK
 * HttpsServer on loopback that answers as the stand-in does, with a certificate made at run time
 * by the JDK's keytool. The run trusts that one certificate through javax.net.ssl.trustStore: the
 * app's OkHttp takes its trust manager from the first TrustManagerFactory provider, Conscrypt here,
 * whose default key store is the certificates of the JDK's own TrustManagerFactory, which reads
 * that property. Template variables: {tlsHost} (host:port) and {tlsPin} (the key's sha256 pin).
 */
package standin;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.conscrypt.Conscrypt;

final class TlsSite {
    private static final String PASSWORD = "standin";

    private TlsSite() {
    }

    static void start(String host) throws IOException {
        try {
            Path dir = Files.createTempDirectory("standin-tls");
            dir.toFile().deleteOnExit();
            Path keys = dir.resolve("site.p12");
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "site", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=" + host,
                    "-ext", "SAN=" + (host.matches("[0-9.]+") ? "ip:" : "dns:") + host, "-validity", "2",
                    "-storetype", "PKCS12", "-keystore", keys.toString(), "-storepass", PASSWORD)
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool could not make the site's certificate");
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keys)) {
                store.load(in, PASSWORD.toCharArray());
            }
            Certificate certificate = store.getCertificate("site");
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("site", certificate);
            Path trustFile = dir.resolve("trusted.p12");
            try (OutputStream out = Files.newOutputStream(trustFile)) {
                trusted.store(out, PASSWORD.toCharArray());
            }
            keys.toFile().deleteOnExit();
            trustFile.toFile().deleteOnExit();
            System.setProperty("javax.net.ssl.trustStore", trustFile.toString());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);

            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(store, PASSWORD.toCharArray());
            // Conscrypt serves, as it is the first security provider in this run: the JDK's own TLS
            // classes fail to initialize while Conscrypt is first.
            SSLContext context = SSLContext.getInstance("TLS", Conscrypt.newProvider());
            context.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(host, 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(context));
            server.createContext("/", Backend::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "standin-tls");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            byte[] spki = MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded());
            Backend.var("{tlsHost}", host + ":" + server.getAddress().getPort());
            Backend.var("{tlsPin}", "sha256/" + Base64.getEncoder().encodeToString(spki));
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }
}
