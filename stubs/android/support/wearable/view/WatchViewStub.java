// Stand-in for the watch support library's WatchViewStub (not served by any registry): a
// FrameLayout whose children come from its own layout, which tells its listener once they are in
// place and it is attached.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout {

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }

    private OnLayoutInflatedListener listener;

    public WatchViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The library instead inflates its round or rect layout.
        if (listener != null) {
            OnLayoutInflatedListener inflated = listener;
            listener = null;
            inflated.onLayoutInflated(this);
        }
    }
}
