/*
 * Compares dotted numeric versions part by part and returns -1, 0 or 1. Missing parts count as 0,
 * so "1.2" equals "1.2.0". Parts compare as numbers, so "1.10" is greater than "1.9". A
 * non-numeric part throws NumberFormatException.
 */
package com.ironsource.adqualitysdk.sdk.config;

final class VersionUtils {
    private VersionUtils() {
    }

    static int compare(String left, String right) {
        String[] leftParts = left.split("\\.");
        String[] rightParts = right.split("\\.");
        for (int i = 0; i < Math.max(leftParts.length, rightParts.length); i++) {
            int leftPart = i < leftParts.length ? Integer.parseInt(leftParts[i].trim()) : 0;
            int rightPart = i < rightParts.length ? Integer.parseInt(rightParts[i].trim()) : 0;
            if (leftPart != rightPart) {
                return Integer.compare(leftPart, rightPart);
            }
        }
        return 0;
    }
}
