// Stand-in for the watch support library's list view holder (not served by any registry).
package android.support.wearable.view;

import android.view.View;

public class aa {
    public final View itemView;
    int position;

    public aa(View itemView) {
        this.itemView = itemView;
    }

    /** The row's position in the list. */
    public int b() {
        return position;
    }
}
