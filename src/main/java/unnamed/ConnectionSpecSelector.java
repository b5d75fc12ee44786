/*
 * Picks, for one SSL socket, the next connection spec in list order that the socket is compatible
 * with. It remembers where it stopped, so a later call resumes with the following spec. It records
 * whether any later spec could still be tried. It then narrows the socket's enabled protocols and
 * cipher suites to those of the chosen spec, and appends TLS_FALLBACK_SCSV on a fallback attempt.
 */
package unnamed;

import java.io.IOException;
import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpecSelector {

	public final List<ConnectionSpec> connectionSpecs;

	/**
	 * Index of the first spec not yet tried; it only moves forward, so each spec is offered at
	 * most once by a given selector.
	 */
	public int nextModeIndex = 0;
	public boolean isFallbackPossible;
	public boolean isFallback;

	public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {

		this.connectionSpecs = connectionSpecs;
	}

	public ConnectionSpec selectConnectionSpec(SSLSocket sslSocket) throws IOException {
		int nextIndex = nextModeIndex;
		int connectionSpecsSize = connectionSpecs.size();
		ConnectionSpec tlsConfiguration = null;
		for ( ; nextIndex < connectionSpecsSize; nextIndex++) {
			ConnectionSpec connectionSpec = connectionSpecs.get(nextIndex);
			if (connectionSpec.isCompatible(sslSocket)) {
				tlsConfiguration = connectionSpec;
				nextModeIndex = nextIndex + 1;
				break;
			}
		}

		if (tlsConfiguration == null) {
			// Reached when no spec from nextModeIndex onward is compatible, which includes an
			// empty or exhausted list.
			throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + this.isFallback + ", modes=" + this.connectionSpecs + ", supported protocols=" +  Arrays.toString(sslSocket.getEnabledProtocols()));
		}

		// A fallback is possible if any later spec is compatible with the socket too.
		boolean fallbackPossible = false;
		// Example: with specs [A, B, C] and A chosen, nextModeIndex is 1, so a compatible B or C
		// marks a fallback as possible.
		for (int i = nextModeIndex; i < this.connectionSpecs.size(); i++) {
			if (this.connectionSpecs.get(i).isCompatible(sslSocket)) {
				fallbackPossible = true;
				break;
			}
		}
		this.isFallbackPossible = fallbackPossible;

		Internal internal = Internal.instance;
		boolean isFallback = this.isFallback;
		if (internal == null) {
			throw null;
		}
		String[] cipherSuitesIntersection;
		// A null list in the spec means no restriction, so the socket's own enabled list is kept
		// as it is.
		if (tlsConfiguration.cipherSuites != null) {
			cipherSuitesIntersection = CharsetConstants.intersect(CipherSuite.orderByName, sslSocket.getEnabledCipherSuites(), tlsConfiguration.cipherSuites);
		} else {
			cipherSuitesIntersection = sslSocket.getEnabledCipherSuites();
		}
		String[] tlsVersionsIntersection = tlsConfiguration.tlsVersions != null
				? CharsetConstants.intersect(CharsetConstants.naturalOrder, sslSocket.getEnabledProtocols(), tlsConfiguration.tlsVersions)
				: sslSocket.getEnabledProtocols();
		String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
		int indexOfFallbackScsv = CharsetConstants.indexOf(CipherSuite.orderByName, supportedCipherSuites, "TLS_FALLBACK_SCSV");
		// The signalling suite is appended last only when this attempt is a fallback and the
		// socket supports it; its name is taken from the supported list.
		if (isFallback && indexOfFallbackScsv != -1) {
			String fallbackScsv = supportedCipherSuites[indexOfFallbackScsv];
			int newLength = cipherSuitesIntersection.length + 1;
			String[] withFallback = new String[newLength];
			System.arraycopy(cipherSuitesIntersection, 0, withFallback, 0, cipherSuitesIntersection.length);
			withFallback[newLength - 1] = fallbackScsv;
			cipherSuitesIntersection = withFallback;
		}
		ConnectionSpec.Builder builder = new ConnectionSpec.Builder(tlsConfiguration);
		builder.cipherSuites(cipherSuitesIntersection);
		builder.tlsVersions(tlsVersionsIntersection);
		ConnectionSpec supportedConnectionSpec = new ConnectionSpec(builder);
		if (supportedConnectionSpec.tlsVersions != null) {
			sslSocket.setEnabledProtocols(supportedConnectionSpec.tlsVersions);
		}
		if (supportedConnectionSpec.cipherSuites != null) {
			sslSocket.setEnabledCipherSuites(supportedConnectionSpec.cipherSuites);
		}
		// The chosen spec is returned unchanged, not the narrowed copy that was applied to the
		// socket.
		return tlsConfiguration;
	}
}
