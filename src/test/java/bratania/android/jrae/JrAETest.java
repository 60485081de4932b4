/*
 * Checks that digest applies a hash the given number of times, each round hashing the previous
 * result, and that hexDigest writes lowercase hex.
 */
package bratania.android.jrae;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.MessageDigest;

import org.junit.Test;

public class JrAETest {

    @Test
    public void iteratesTheDigestAndWritesLowerCaseHex() throws Exception {
        byte[] data = "abc".getBytes("UTF-8");
        MessageDigest sha = MessageDigest.getInstance("SHA-512");
        assertArrayEquals(sha.digest(sha.digest(sha.digest(data))), JrAE.digest("SHA-512", data, 3));

        // 32 digest bytes give 64 characters.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                JrAE.hexDigest("SHA-256", data));
    }
}
