// Stand-in for the watch support library's WearableListView (not served by any registry): a
// vertical list with one row per adapter item, no scrolling; the first row is the centred one.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class WearableListView extends LinearLayout {

    public abstract static class Adapter {
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();
    }

    public static class ViewHolder {
        public final View itemView;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface ClickListener {
        void onClick(ViewHolder holder);

        /** The empty space above the rows was tapped. */
        void onTopEmptyRegionClick();
    }

    /** A row that the list scales by its nearness to the centre and tells when it is centred. */
    public interface Item {
        float getProximityMinValue();

        float getProximityMaxValue();

        float getCurrentProximityValue();

        void setScalingAnimatorValue(float value);

        void onScaleUpStart();

        void onScaleDownStart();
    }

    private ClickListener clickListener;

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Rows are built once, with no recycling or scrolling, unlike the library's list.
     */
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClick(holder);
                    }
                }
            });
            if (holder.itemView instanceof Item) {
                Item row = (Item) holder.itemView;
                // Only the first row is centred; the library centres by scroll position.
                if (i == 0) {
                    row.onScaleUpStart();
                    row.setScalingAnimatorValue(row.getProximityMaxValue());
                } else {
                    row.onScaleDownStart();
                    row.setScalingAnimatorValue(row.getProximityMinValue());
                }
            }
        }
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }
}
