/*
 * Parcelable.Creator that builds each SavedState through its Parcel constructor and allocates
 * typed SavedState arrays.
 */
package com.mivorio.dev281819.app392240;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SlidingPanel's SavedState from a parcel.
 */
final class SavedStateCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new SavedState(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SavedState[size];
	}
}
