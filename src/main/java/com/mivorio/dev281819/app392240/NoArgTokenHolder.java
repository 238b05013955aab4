/*
 * Holds one NoArgToken, created when this class is initialized.
 */
package com.mivorio.dev281819.app392240;

final class NoArgTokenHolder {
    public static final NoArgToken instance = new NoArgToken();
}
