package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

public abstract class TrustAnchorFinder {
  /**
   * Returns the certificate that signed the given one, or null when none is found.
   */
  public abstract X509Certificate findIssuer(X509Certificate certificate);

  public static final class ReflectiveTrustAnchors extends TrustAnchorFinder {
    public final X509TrustManager trustManager;
    public final Method findTrustAnchorMethod;

    public ReflectiveTrustAnchors(X509TrustManager trustManager, Method method) {
      this.findTrustAnchorMethod = method;
      this.trustManager = trustManager;
    }

    @Override
    public X509Certificate findIssuer(X509Certificate certificate) {
      try {
        // The lookup method is called on the trust manager with the certificate as its only
        // argument; a null anchor means no issuer.
        TrustAnchor trustAnchor = (TrustAnchor) findTrustAnchorMethod.invoke(trustManager, certificate);
        return trustAnchor != null ? trustAnchor.getTrustedCert() : null;
      } catch (IllegalAccessException e) {
        // Reaching this means the supplied method cannot be called, which is treated as impossible
        // rather than as a missing issuer.
        throw new AssertionError();
      } catch (InvocationTargetException e) {
        // An exception thrown by the lookup itself is treated as no issuer found.
        return null;
      }
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      } else if (!(other instanceof ReflectiveTrustAnchors)) {
        return false;
      }
      ReflectiveTrustAnchors that = (ReflectiveTrustAnchors) other;
      return this.trustManager.equals(that.trustManager)
          && this.findTrustAnchorMethod.equals(that.findTrustAnchorMethod);
    }

    @Override
    public int hashCode() {
      int code = trustManager.hashCode();
      // Combines both fields so that objects equal by equals() share a hash code.
      return findTrustAnchorMethod.hashCode() * 31 + code;
    }
  }

  public static final class IndexedTrustAnchors extends TrustAnchorFinder {
    /**
     * Insertion order is kept, so candidates sharing a subject are tried in the order they were
     * passed in.
     */
    public final Map<X500Principal, Set<X509Certificate>> certificatesBySubject;

    public IndexedTrustAnchors(X509Certificate... certificates) {
      this.certificatesBySubject = new LinkedHashMap<>();
      for (X509Certificate certificate : certificates) {
        X500Principal subject = certificate.getSubjectX500Principal();
        Set<X509Certificate> subjectCertificates = certificatesBySubject.get(subject);
        if (subjectCertificates == null) {
          // Certificates are grouped by subject name; an equal certificate given twice is stored
          // once.
          subjectCertificates = new LinkedHashSet<>(1);
          certificatesBySubject.put(subject, subjectCertificates);
        }
        subjectCertificates.add(certificate);
      }
    }

    @Override
    public X509Certificate findIssuer(X509Certificate certificate) {
      X500Principal issuer = certificate.getIssuerX500Principal();
      // A certificate's issuer name is looked up as a subject key, so only certificates whose
      // subject matches that name are candidates.
      Set<X509Certificate> issuerCertificates = certificatesBySubject.get(issuer);
      if (issuerCertificates == null) {
        return null;
      }
      for (X509Certificate issuerCertificate : issuerCertificates) {
        PublicKey publicKey = issuerCertificate.getPublicKey();
        try {
          // verify throws when the signature does not match this key; e.g. with two candidates
          // sharing the issuer's name where only the second key fits, the first throws and the
          // second is returned.
          certificate.verify(publicKey);
          return issuerCertificate;
        } catch (Exception ignored) {
        }
      }
      return null;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      } else if (!(other instanceof IndexedTrustAnchors)) {
        return false;
      }
      IndexedTrustAnchors that = (IndexedTrustAnchors) other;
      // Equal when both map the same subjects to equal certificate sets.
      return that.certificatesBySubject.equals(this.certificatesBySubject);
    }

    @Override
    public int hashCode() {
      return certificatesBySubject.hashCode();
    }
  }
}
