package bratania.android.jrae;

import bratania.android.underdogs.NonNull;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digest helpers.
 */
public final class JrAE {

    private JrAE() {
    }

    /**
     * Digests {@code data} {@code iterationCount} times: each round digests the previous round's
     * result, so a count of 1 is one plain digest.
     *
     * @param algorithm      e.g. {@code "SHA-512"}.
     * @param data           the data.
     * @param iterationCount how many times to digest.
     * @return the digest.
     * @throws NoSuchAlgorithmException if {@code algorithm} is not available.
     */
    @NonNull
    public static byte[] digest(@NonNull String algorithm, @NonNull byte[] data, int iterationCount)
            throws NoSuchAlgorithmException {
        final MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        byte[] result = data;
        for (int i = 0; i < iterationCount; i++) result = messageDigest.digest(result);
        return result;
    }

    /**
     * Digests {@code data} once.
     *
     * @return the digest as a lower-case hex string.
     * @throws NoSuchAlgorithmException if {@code algorithm} is not available.
     */
    @NonNull
    public static String hexDigest(@NonNull String algorithm, @NonNull byte[] data)
            throws NoSuchAlgorithmException {
        final StringBuilder result = new StringBuilder();
        for (final byte b : digest(algorithm, data, 1)) result.append(String.format("%02x", b));
        return result.toString();
    }
}
