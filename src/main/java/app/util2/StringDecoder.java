/*
 * XORs every character of a string with the key's low 16 bits, returning an empty string for null
 * or empty input.
 */
package app.util2;

import android.text.TextUtils;

public class StringDecoder {
    public static String xorDecode(String str, int k) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= k;
        }
        return new String(chars);
    }
}
