/*
 * A final class whose package-private constructor limits creation to this package.
 */
package com.mivorio.dev281819.app392240;

public final class NoArgTokenAlt {
    NoArgTokenAlt() {
    }
}
