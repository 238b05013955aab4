/*
 * Declares a LoadCallback subtype that adds no members of its own.
 */
package com.mivorio.dev281819.app392240;

public interface ThumbnailCallback extends LoadCallback {
}
