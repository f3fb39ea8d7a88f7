/*
 * Checks two helpers against fixed values: the request signature, which sorts parameters by key,
 * appends the app key and takes the upper-case MD5 hex, and the credential cipher, whose output
 * must differ from its input and decrypt back to it.
 */
package com.pellemex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.pellemex.async.http.ParamsSign;
import com.pellemex.tools.encrypt.Encryption;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.utils.MapKeySort;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Request signing (key-sorted params + app key, MD5) and the stored-credential cipher. */
public class SignAndCredentialTest {

    @Test
    public void signIsUpperMd5OfKeySortedParamsAndAppKey() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", "42");
        params.put("page", "1");
        String base = MapKeySort.getshortMap(params);
        assertEquals("page=1&userid=42&key=YOUR_APP_KEY", base);
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.md5("abc"));
        // The pairs go in out of key order yet must match the sorted base, so getSign is expected
        // to sort them itself.
        assertEquals(MD5.md5(base).toUpperCase(), ParamsSign.getSign("userid=42&page=1"));
        assertEquals(MD5.md5("key=YOUR_APP_KEY").toUpperCase(), ParamsSign.getSign(""));
    }

    @Test
    public void storedCredentialsRoundTrip() {
        String encrypted = Encryption.encrypt("13800000000");
        assertNotEquals("13800000000", encrypted);
        assertEquals("13800000000", Encryption.decrypt(encrypted));
    }
}
