/*
 * The two paging directions: toward the previous item or the next.
 */
package com.mivorio.dev281819.app392240;

enum PageDirection {
	TO_PREVIOUS, TO_NEXT
}
