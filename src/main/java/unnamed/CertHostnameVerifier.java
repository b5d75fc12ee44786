/*
 * Decides whether a TLS peer certificate matches a host name. verify takes the session's first
 * peer certificate and passes it to verifyHostname. An IP-literal host is compared only with the
 * certificate's IP-address alternative names (type 7). Any other host is lower-cased and checked
 * against each DNS alternative name (type 2) through matchDnsName. Only when the certificate has
 * no DNS names is the subject DN scanned for its first cn value, which is then matched the same
 * way. getAltNamesOfType turns a missing or unparsable extension into an empty list, so those
 * cases go to the CN path or end in false.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * Verifies a host name against the subject alternative names of a certificate,
 * falling back to the subject's CN when the certificate has no DNS names.
 */
public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * The class has no instance fields, so this one instance can be shared.
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    // Alternative name types: 7 = IP address, 2 = DNS name.
    public static List<String> getAllAltNames(X509Certificate certificate) {
        List<String> ips = getAltNamesOfType(certificate, 7);
        List<String> dns = getAltNamesOfType(certificate, 2);
        // IP entries come first, then DNS names; the list is sized to hold both.
        List<String> allNames = new ArrayList<>(ips.size() + dns.size());
        allNames.addAll(ips);
        allNames.addAll(dns);
        return allNames;
    }

    /**
     * Only the leaf certificate at index 0 is checked. An SSLException from getPeerCertificates,
     * which is raised for example when the peer is unverified, yields false instead of
     * propagating.
     */
    @Override // HostnameVerifier
    public boolean verify(String host, SSLSession session) {
        try {
            Certificate[] certs = session.getPeerCertificates();
            X509Certificate x509 = (X509Certificate) certs[0];
            return verifyHostname(host, x509);
        } catch (SSLException e) {
            return false;
        }
    }

    /**
     * Returns the values of the entries whose type tag equals type, in the order
     * getSubjectAlternativeNames yields them. Entries with fewer than two elements, a null tag or
     * a null value are skipped. A missing extension or a parse failure gives an empty list that
     * cannot be modified; otherwise the result is a new ArrayList.
     */
    public static List<String> getAltNamesOfType(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<List<?>> entries = certificate.getSubjectAlternativeNames();
            if (entries == null) {
                return Collections.emptyList();
            }
            for (List<?> entry : entries) {
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType == type) {
                    // For DNS (2) and IP (7) entries the JDK supplies the value as a String, and
                    // this cast is reached only after the type has matched.
                    String altName = (String) entry.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Checks whether the {@code pattern} matches {@code hostName}.
     *
     * @param hostName must be a lower-case host name.
     * @param pattern a subject alternative name or the subject's CN.
     *     <ul>
     *       <li>The pattern is lower-cased before matching.
     *       <li>A "*" wildcard is supported only as the whole leftmost label.
     *     </ul>
     */
    public boolean matchDnsName(String hostName, String pattern) {
        // Empty names, names with a leading dot and names ending in ".." are rejected on either
        // side before any comparison.
        if (hostName == null || hostName.length() == 0 || hostName.startsWith(".")
                || hostName.endsWith("..")) {
            return false;
        }

        if (pattern == null || pattern.length() == 0 || pattern.startsWith(".")
                || pattern.endsWith("..")) {
            return false;
        }

        // Both sides get a trailing dot, so "a.example.com" and "a.example.com." compare equal.
        if (!hostName.endsWith(".")) {
            hostName += '.';
        }
        if (!pattern.endsWith(".")) {
            pattern += '.';
        }
        // Only the pattern is lower-cased here; the host name must already be lower-case, and
        // verifyHostname lower-cases it before calling.
        pattern = pattern.toLowerCase(Locale.US);

        if (!pattern.contains("*")) {
            return hostName.equals(pattern);
        }
       
        // The wildcard must be the leading "*." and the only asterisk, so "f*.example.com" and
        // "*.*.com" both return false.
        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            return false;
        }

        // Quick reject: the host name can't be shorter than the pattern.
        if (hostName.length() < pattern.length()) {
            return false;
        }
        // A bare "*" would otherwise match every single-label host: its suffix "." ends "foo.",
        // and no dot precedes it.
        if ("*.".equals(pattern)) {
            return false;
        }
        // The suffix keeps its leading dot; for example, "*.example.com." gives ".example.com.".
        String suffix = pattern.substring(1);
        if (!hostName.endsWith(suffix)) {
            return false;
        }
        // The text before the suffix is what "*" stands for, and it must contain no dot, so the
        // wildcard covers exactly one label. For "a.example.com." (14 chars) against the 13-char
        // suffix, the start is 1 and there is no dot before it, so it matches. For
        // "b.a.example.com." the start is 3 and there is a dot at 1, so it fails.
        int suffixStartIndexInHostName = hostName.length() - suffix.length();
        return suffixStartIndexInHostName <= 0 ||
            hostName.lastIndexOf('.', suffixStartIndexInHostName - 1) == -1;
    }

    /**
     * Returns true at the first matching name. Every path that finds no match ends in false, but
     * an IllegalStateException from DN parsing propagates to the caller; verify does not catch it.
     */
    public boolean verifyHostname(
            String hostName, X509Certificate certificate) {
        // An IP-literal host is compared only with IP entries, never with DNS names or the CN. The
        // comparison is textual, so different spellings of one address do not match.
        if (CharsetConstants.IP_ADDRESS_PATTERN.matcher(hostName).matches()) {
            List<String> ips = getAltNamesOfType(certificate, 7);
            for (String ip : ips) {
                if (hostName.equalsIgnoreCase(ip)) {
                    return true;
                }
            }
            return false;
        }

        // The host is lower-cased here because matchDnsName lower-cases only the pattern.
        hostName = hostName.toLowerCase(Locale.US);
        // hasDns records whether any DNS entry exists. Even one such entry, matching or not, turns
        // off the CN fallback.
        boolean hasDns = false;
        List<String> allAltNames = getAltNamesOfType(certificate, 2);
        for (String altName : allAltNames) {
            hasDns = true;
            if (matchDnsName(hostName, altName)) {
                return true;
            }
        }

        if (!hasDns) {
            X500Principal principal = certificate.getSubjectX500Principal();
            // The cursor fields are reset and chars is filled from parser.dn before parsing. The
            // loop below reads and advances pos, beg, end and cur over chars, and writes decoded
            // values back into that array.
            DnParser parser = new DnParser(principal);
            parser.pos = 0;
            parser.beg = 0;
            parser.end = 0;
            parser.cur = 0;
            parser.chars = parser.dn.toCharArray();
            String cn = null;
            // Walk the attribute type/value pairs of the DN until the first "cn" attribute.
            String attrType = parser.nextAttributeType();
            // A null first type means the DN has no attributes, so cn stays null and the result is
            // false.
            if (attrType != null) {
                // Each pass reads one value starting at pos. It then either stops at a cn, or
                // consumes one separator and the next attribute type.
                while (parser.pos != parser.length) {
                    String attrValue;
                    char first = parser.chars[parser.pos];
                    if (first == '"') {
                        // Quoted value
                        parser.pos++;
                        // The value is decoded in place: end writes into chars behind pos, so
                        // chars[beg..end) holds the unescaped text.
                        parser.beg = parser.pos;
                        parser.end = parser.pos;
                        while (true) {
                            // A missing closing quote throws IllegalStateException rather than
                            // returning false.
                            if (parser.pos == parser.length) {
                                throw new IllegalStateException(new StringBuilder("Unexpected end of DN: ")
                                        .append(parser.dn).toString());
                            }
                            char[] chars = parser.chars;
                            if (chars[parser.pos] == '"') {
                                // Spaces after the closing quote are skipped, so pos lands on a
                                // separator or the end of the DN.
                                parser.pos++;
                                while (parser.pos < parser.length && parser.chars[parser.pos] == ' ') {
                                    parser.pos++;
                                }
                                attrValue = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                break;
                            }
                            if (chars[parser.pos] == '\\') {
                                chars[parser.end] = parser.readEscaped();
                            } else {
                                chars[parser.end] = chars[parser.pos];
                            }
                            parser.pos++;
                            parser.end++;
                        }
                    } else if (first == '#') {
                        // Hex-encoded value
                        if (parser.pos + 4 >= parser.length) {
                            throw new IllegalStateException(new StringBuilder("Unexpected end of DN: ")
                                    .append(parser.dn).toString());
                        }
                        parser.beg = parser.pos;
                        parser.pos++;
                        while (true) {
                            if (parser.pos != parser.length) {
                                char[] chars = parser.chars;
                                char ch = chars[parser.pos];
                                // The hex run ends at a separator, a space or the end of the DN.
                                // Upper-case A to F are lower-cased in place; for example, 'A'
                                // (65) + 32 gives 'a' (97).
                                if (ch != '+' && ch != ',' && ch != ';') {
                                    if (ch == ' ') {
                                        parser.end = parser.pos;
                                        parser.pos++;
                                        while (parser.pos < parser.length && parser.chars[parser.pos] == ' ') {
                                            parser.pos++;
                                        }
                                        break;
                                    }
                                    if (ch >= 'A' && ch <= 'F') {
                                        chars[parser.pos] += 32;
                                    }
                                    parser.pos++;
                                    continue;
                                }
                            }
                            parser.end = parser.pos;
                            break;
                        }
                        // hexLength counts the '#' plus the digits, so it must be odd and at least
                        // 5. For example, "#0441" gives 5 and count 2, while "#044" gives 4 and is
                        // rejected.
                        int hexLength = parser.end - parser.beg;
                        if (hexLength < 5 || (hexLength & 1) == 0) {
                            throw new IllegalStateException(new StringBuilder("Unexpected end of DN: ")
                                    .append(parser.dn).toString());
                        }
                        // Decoding the digits rejects malformed hex.
                        int count = hexLength / 2;
                        byte[] bytes = new byte[count];
                        int index = parser.beg + 1;
                        for (int i = 0; i < count; i++) {
                            bytes[i] = (byte) parser.parseHexByte(index);
                            index += 2;
                        }
                        // attrValue is the '#' text itself with lower-cased digits, not the
                        // decoded bytes.
                        attrValue = new String(parser.chars, parser.beg, hexLength);
                    } else if (first != '+' && first != ',' && first != ';') {
                        // Unquoted value with escapes; trailing spaces are trimmed
                        parser.beg = parser.pos;
                        parser.end = parser.pos;
                        while (true) {
                            if (parser.pos >= parser.length) {
                                attrValue = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                break;
                            }
                            char[] chars = parser.chars;
                            char ch = chars[parser.pos];
                            if (ch != ' ') {
                                if (ch != ';') {
                                    if (ch == '\\') {
                                        // An escape sequence is decoded by readEscaped and written
                                        // at end.
                                        chars[parser.end++] = parser.readEscaped();
                                        parser.pos++;
                                        continue;
                                    }
                                    // '+', ',' and ';' end the value; any other character is
                                    // copied.
                                    if (ch != '+' && ch != ',') {
                                        chars[parser.end++] = ch;
                                        parser.pos++;
                                        continue;
                                    }
                                }
                                attrValue = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                break;
                            }
                            // cur marks where a run of spaces starts. If the run reaches a
                            // separator or the end of the DN, the value is cut at cur, so "CN=a b
                            // ,O=x" yields "a b". Otherwise the spaces are kept as inner text.
                            parser.cur = parser.end;
                            parser.pos++;
                            chars[parser.end++] = ' ';
                            while (parser.pos < parser.length && parser.chars[parser.pos] == ' ') {
                                parser.chars[parser.end++] = ' ';
                                parser.pos++;
                            }
                            if (parser.pos == parser.length || parser.chars[parser.pos] == ','
                                    || parser.chars[parser.pos] == '+' || parser.chars[parser.pos] == ';') {
                                attrValue = new String(parser.chars, parser.beg, parser.cur - parser.beg);
                                break;
                            }
                        }
                    } else {
                        // A value that starts directly with a separator is empty.
                        attrValue = "";
                    }
                    // The first cn wins and any later ones are ignored; the type is compared
                    // case-insensitively.
                    if ("cn".equalsIgnoreCase(attrType)) {
                        cn = attrValue;
                        break;
                    }
                    // Reaching the end of the DN without a cn leaves cn null.
                    if (parser.pos >= parser.length) {
                        break;
                    }
                    char separator = parser.chars[parser.pos];
                    // Anything other than ',', ';' or '+' after a value makes the DN malformed and
                    // throws.
                    if (separator != ',' && separator != ';' && separator != '+') {
                        throw new IllegalStateException(new StringBuilder("Malformed DN: ")
                                .append(parser.dn).toString());
                    }
                    parser.pos++;
                    attrType = parser.nextAttributeType();
                    if (attrType == null) {
                        throw new IllegalStateException(new StringBuilder("Malformed DN: ")
                                .append(parser.dn).toString());
                    }
                }
            }
            if (cn != null) {
                // The CN goes through the same matching as DNS names, wildcard rule included.
                return matchDnsName(hostName, cn);
            }
        }

        return false;
    }
}
