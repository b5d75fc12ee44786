package unnamed;

import javax.net.ssl.SSLSocket;

/** The TLS versions and cipher suites a connection may use; null allows what the socket has. */
public class ConnectionSpec {
    public final String[] cipherSuites;
    public final String[] tlsVersions;

    public ConnectionSpec(Builder builder) {
        this.cipherSuites = builder.cipherSuites;
        this.tlsVersions = builder.tlsVersions;
    }

    /** True when the socket has at least one of the versions and one of the suites enabled. */
    public boolean isCompatible(SSLSocket socket) {
        if (tlsVersions != null && CharsetConstants.intersect(CharsetConstants.naturalOrder,
                tlsVersions, socket.getEnabledProtocols()).length == 0) {
            return false;
        }
        return cipherSuites == null || CharsetConstants.intersect(CipherSuite.orderByName,
                cipherSuites, socket.getEnabledCipherSuites()).length != 0;
    }

    public static class Builder {
        public String[] cipherSuites;
        public String[] tlsVersions;

        public Builder(ConnectionSpec spec) {
            this.cipherSuites = spec.cipherSuites;
            this.tlsVersions = spec.tlsVersions;
        }

        public Builder cipherSuites(String... cipherSuites) {
            this.cipherSuites = cipherSuites.clone();
            return this;
        }

        public Builder tlsVersions(String... tlsVersions) {
            this.tlsVersions = tlsVersions.clone();
            return this;
        }
    }
}
