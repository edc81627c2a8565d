/*
 * Builds random strings of one fixed length from BillingClient.ALPHABET using SecureRandom.
 */
package norvalor.tweedb.service;

import java.security.SecureRandom;
import java.util.Random;

public class RandomStringGenerator {

    final BillingClient client;
    private final Random random;
    private final char[] symbols;

    public RandomStringGenerator(BillingClient client, int length) {
        this.client = client;
        random = new SecureRandom();
        if (length < 1) {
            throw new IllegalArgumentException("length < 1: " + length);
        }
        // Reused by every generate call, so one instance must not be shared between threads.
        symbols = new char[length];
    }

    public String generate() {
        for (int idx = 0; idx < symbols.length; ++idx) {
            // Each position draws uniformly from all 36 characters.
            symbols[idx] = BillingClient.ALPHABET[random.nextInt(BillingClient.ALPHABET.length)];
        }
        return new String(symbols);
    }
}
