/*
 * Immutable value holding a token with its signature, a version and an expiry value, all set once
 * by the constructor.
 */
package app.ads;

public final class TokenRecord {
    public final int version;
    public final long expiresAt;
    public final String token;
    public final String signature;

    public TokenRecord(int version, long expiresAt, String token, String signature) {
        this.expiresAt = expiresAt;
        this.token = token;
        this.signature = signature;
        this.version = version;
    }
}
