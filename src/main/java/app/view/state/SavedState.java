/*
 * Parcelable view state that carries a scroll position, a page count and a selected index on top
 * of the superclass state, and CREATOR rebuilds it through the Parcel constructor.
 */
package app.view.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedState extends View.BaseSavedState {
    public int scrollPosition;
    public int pageCount;
    public int selectedIndex;

    public static final Parcelable.Creator<SavedState> CREATOR = new Creator() {
        public SavedState createFromParcel(Parcel parcel) {
            return new SavedState(parcel);
        }

        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };

    public SavedState(Parcelable superState) {
        super(superState);
    }

    public SavedState(Parcel in) {
        super(in);
        // The three ints are read after the superclass state, in exactly the order writeToParcel
        // writes them; reordering either side would swap the values on restore.
        this.scrollPosition = in.readInt();
        this.pageCount = in.readInt();
        this.selectedIndex = in.readInt();
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.scrollPosition);
        out.writeInt(this.pageCount);
        out.writeInt(this.selectedIndex);
    }
}
