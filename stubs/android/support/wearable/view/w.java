// Stand-in for the watch support library's list row interface (not served by any registry): a row
// that the list scales by its nearness to the centre and tells when it is or is not centred.
package android.support.wearable.view;

public interface w {
    float getProximityMinValue();

    float getProximityMaxValue();

    float getCurrentProximityValue();

    void setScalingAnimatorValue(float value);

    /** The row is now the centred one. */
    void a();

    /** The row is no longer centred. */
    void b();
}
