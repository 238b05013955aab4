/*
 * Saved view state that appends one int, panelState, after the superclass state. SlidingPanel sets
 * it to 1 for open and 0 for closed.
 */
package com.mivorio.dev281819.app392240;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    int panelState;

    SavedState(Parcel parcel) {
        super(parcel);
        // Must be read after super, in the same order that writeToParcel writes it.
        this.panelState = parcel.readInt();
    }

    /**
     * panelState keeps its default of 0 until the caller sets it.
     */
    SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.panelState);
    }
}
