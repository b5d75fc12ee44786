/*
 * Parses an X.500 name, taken in its RFC 2253 string form, one attribute at a time.
 * nextAttributeType reads a type and moves pos past its '=', and readEscaped decodes one escape
 * sequence. Both advance the shared cursor pos over chars and use beg and end to mark the last
 * token. The constructor does not fill chars, so it must hold the name's characters before either
 * method is called.
 */
package unnamed;

import javax.security.auth.x500.X500Principal;

/**
 * Reads a distinguished name in its RFC 2253 form: the verifier walks its attribute pairs with
 * pos, beg, end and cur over chars.
 */
public class DnParser {
    public final String dn;
    public final int length;
    public int pos;
    public int beg;
    public int end;
    public int cur;
    public char[] chars;

    public DnParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
        this.length = dn.length();
    }

    /** The next attribute type, with an "OID." prefix dropped; null at the end of the name. */
    public String nextAttributeType() {
        // Leading spaces are skipped. Reaching the end here means no attributes remain.
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length) {
            return null;
        }
        beg = pos;
        pos++;
        // The type runs until '=' or a space. Running out of input before either one is an error.
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        if (pos >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        end = pos;
        // Only spaces may sit between the type and '='. Any other character there, or the end of
        // input, throws.
        if (chars[pos] == ' ') {
            while (pos < length && chars[pos] != '=' && chars[pos] == ' ') {
                pos++;
            }
            if (pos >= length || chars[pos] != '=') {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
        }
        pos++;
        // Spaces after '=' are skipped, so pos points at the value's first character.
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (end - beg > 4 && chars[beg + 3] == '.'
                && new String(chars, beg, 3).equalsIgnoreCase("oid")) {
            beg += 4;
        }
        return new String(chars, beg, end - beg);
    }

    /** The character after a backslash: a special one as it is, or a hex-escaped UTF-8 one. */
    public char readEscaped() {
        pos++;
        if (pos == length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        char c = chars[pos];
        // A character in this set stands for itself after a backslash, so a backslash before a
        // comma yields the comma.
        if ("\"\\,=+<>#; *%_".indexOf(c) >= 0) {
            return c;
        }
        // Otherwise two hex digits form a byte. Below 128 that byte is the character itself, so
        // \41 gives 'A'.
        int first = parseHexByte(pos);
        pos++;
        if (first < 128) {
            return (char) first;
        }
        int count;
        int result;
        // The lead byte sets how many continuation bytes follow and which low bits it keeps. For
        // example, 0xC3 means one more byte and keeps 0x03.
        if (first >= 0xc0 && first <= 0xdf) {
            count = 1;
            result = first & 0x1f;
        } else if (first >= 0xe0 && first <= 0xef) {
            count = 2;
            result = first & 0x0f;
        } else if (first >= 0xf0 && first <= 0xf7) {
            count = 3;
            result = first & 0x07;
        } else {
            return '?';
        }
        // Each continuation must be another backslash plus a hex pair of the form 10xxxxxx, and
        // its six low bits are appended. For example, \C3\A9 gives (3 << 6) + 0x29 = 233, which is
        // 'é'. Any break in the pattern yields '?'.
        for (int i = 0; i < count; i++) {
            pos++;
            if (pos == length || chars[pos] != '\\') {
                return '?';
            }
            pos++;
            int next = parseHexByte(pos);
            pos++;
            if ((next & 0xc0) != 0x80) {
                return '?';
            }
            result = (result << 6) + (next & 0x3f);
        }
        return (char) result;
    }

    /** The byte written as two hex digits at position. */
    public int parseHexByte(int position) {
        // Both digits must lie before length. pos is not moved here, so callers advance past the
        // two digits themselves.
        if (position + 1 >= length) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        int high = Character.digit(chars[position], 16);
        int low = Character.digit(chars[position + 1], 16);
        if (high < 0 || low < 0) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        return (high << 4) + low;
    }
}
