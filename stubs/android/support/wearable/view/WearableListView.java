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
        public abstract aa onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(aa holder, int position);

        public abstract int getItemCount();
    }

    private v clickListener;

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final aa holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.a(holder);
                    }
                }
            });
            if (holder.itemView instanceof w) {
                w row = (w) holder.itemView;
                if (i == 0) {
                    row.a();
                    row.setScalingAnimatorValue(row.getProximityMaxValue());
                } else {
                    row.b();
                    row.setScalingAnimatorValue(row.getProximityMinValue());
                }
            }
        }
    }

    public void setClickListener(v listener) {
        clickListener = listener;
    }
}
