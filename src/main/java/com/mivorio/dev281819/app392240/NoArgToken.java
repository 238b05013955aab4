package com.mivorio.dev281819.app392240;

/**
 * Can only be created within the package; the marker byte is ignored.
 */
public final class NoArgToken {
    private NoArgToken() {
    }

    NoArgToken(byte marker) {
        this();
    }
}
