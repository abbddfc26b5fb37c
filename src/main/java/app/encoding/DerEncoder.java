/*
 * Wraps a private key and algorithm in an EncodedKeyInfo and returns its "DER" bytes, giving null
 * instead of throwing on any failure.
 */
package app.encoding;

import crypto.AlgorithmSpec;

import asn1.EncodedKeyInfo;
import asn1.PrivateKeyData;

public class DerEncoder {
    public static byte[] encode(PrivateKeyData privateKey, AlgorithmSpec algorithm) {
        try {
            // Constructor failures are caught here, and encoding failures inside toDer, so callers
            // must check for null.
            return toDer(new EncodedKeyInfo(privateKey, algorithm));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] toDer(EncodedKeyInfo privateKeyInfo) {
        try {
            return privateKeyInfo.toBytes("DER");
        } catch (Exception e) {
            return null;
        }
    }
}
