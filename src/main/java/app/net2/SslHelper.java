/*
 * Builds JSSE key and trust managers for configuring an HTTPS client: createKeyManagers loads a
 * password-protected BKS client keystore, createTrustManagers puts each given X.509 certificate
 * stream into an in-memory keystore, and systemTrustManager returns the platform default X509
 * trust manager. Each builder returns null on missing input or on any exception, after printing
 * the stack trace, so callers must check for null before passing results on.
 */
package app.net2;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslHelper {

    public static X509TrustManager trustAllManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * The same password opens the keystore and unlocks its private keys, so both must match;
     * without a provider for the BKS type, getInstance throws and the method returns null.
     */
    public static KeyManager[] createKeyManagers(InputStream bksFile, String password) {
        KeyManagerFactory keyManagerFactory = null;
        if (bksFile == null || password == null)
            return null;
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return keyManagerFactory != null ? keyManagerFactory.getKeyManagers() : null;
    }

    public static TrustManager[] createTrustManagers(InputStream... certificates) {
        if (certificates == null || certificates.length <= 0)
            return null;
        TrustManagerFactory trustManagerFactory = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty keystore, and a keystore must be loaded before entries
            // can be set on it.
            keyStore.load(null);
            int index = 0;
            for (InputStream inputStream : certificates) {
                // Each certificate is stored under its position as the alias, "0", "1" and so on,
                // which keeps aliases unique within the keystore.
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(inputStream));
                // After a successful parse, each stream is closed here, so callers should not read
                // from it again.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            //使用生成的密钥库，来初始化 TrustManagerFactory
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The factory trusts only the certificates loaded above, not the system store.
            trustManagerFactory.init(keyStore);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return trustManagerFactory != null ? trustManagerFactory.getTrustManagers() : null;
    }

    // the platform's default X509 trust manager, backed by the system trust store
    public static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Returns the first X509TrustManager the factory offers; if none is found or setup
            // throws, the result is null.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
