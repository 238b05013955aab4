/*
 * An empty final class with no members or behaviour at all.
 */
package com.mivorio.dev281819.app392240;

public final class EmptyMarker {}
