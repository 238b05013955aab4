/*
 * Holds one NoArgTokenAlt, created when this class is initialized.
 */
package com.mivorio.dev281819.app392240;

final class NoArgTokenAltHolder {
    public static final NoArgTokenAlt instance = new NoArgTokenAlt();
}
