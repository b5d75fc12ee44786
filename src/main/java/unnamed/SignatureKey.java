/*
 * A digest key made of a string identifier wrapped around a nested key. updateDigest feeds the
 * identifier's UTF-8 bytes and then the nested key into the same digest, so their order changes
 * the result; equals and hashCode use both parts, and only instances of exactly this class match.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class SignatureKey implements DigestKey {

    public final String identifier;
    public final DigestKey nestedKey;

    public SignatureKey(String identifier, DigestKey nestedKey) {
      this.identifier = identifier;
      this.nestedKey = nestedKey;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException {
      messageDigest.update(identifier.getBytes("UTF-8"));
      nestedKey.updateDigest(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || SignatureKey.class != o.getClass()) {
        return false;
      }
      SignatureKey key = (SignatureKey) o;
      return identifier.equals(key.identifier) && nestedKey.equals(key.nestedKey);
    }

    @Override
    public int hashCode() {
      int result = identifier.hashCode();
      return 31 * result + nestedKey.hashCode();
    }
  }
