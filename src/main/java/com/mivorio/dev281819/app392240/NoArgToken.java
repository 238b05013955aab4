package com.mivorio.dev281819.app392240;

/**
 * Can only be created within the package.
 */
public final class NoArgToken {
    NoArgToken() {
    }
}
