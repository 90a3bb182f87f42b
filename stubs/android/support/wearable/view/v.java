// Stand-in for the watch support library's list click listener (not served by any registry).
package android.support.wearable.view;

public interface v {
    /** A row was tapped. */
    void a(aa holder);

    /** The empty space above the rows was tapped. */
    void a();
}
