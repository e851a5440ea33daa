/*
 * Holds the public key hashes used for pinning configuration. The static factory takes them as
 * varargs and stores the resulting array reference unchanged.
 */
package com.obrenor.client;

public final class NexmoPinningConfig {

    private final String[] publicKeyHashes;

    public NexmoPinningConfig(String[] publicKeyHashes) {
        this.publicKeyHashes = publicKeyHashes;
    }

    /**
     * Creates a pinning configuration from the given public key hashes.
     *
     * @param publicKeyHashes hashes of the server public keys to trust.
     * @return Public key pinning configuration.
     */
    public static NexmoPinningConfig fromPublicKeys(String... publicKeyHashes) {
        // Varargs arrive as an array, so a call with no arguments yields an empty array rather
        // than null.
        return new NexmoPinningConfig(publicKeyHashes);
    }

    public String[] getPublicKeyHashes() {
        return publicKeyHashes;
    }
}
