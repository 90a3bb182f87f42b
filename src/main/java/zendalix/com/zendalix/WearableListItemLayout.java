package zendalix.com.zendalix;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.wearable.view.WearableListView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * List row that grows its circle and highlights its label as it nears the centre of a
 * WearableListView.
 */
public class WearableListItemLayout extends LinearLayout implements WearableListView.Item {

    private ImageView circle;
    private TextView nameText;

    private float scalingValue;

    /**
     * The integer resource is a percentage, so 60 gives an alpha of 0.6.
     */
    private final float fadedAlpha = (float) getResources().getInteger(R.integer.action_text_faded_alpha) / 100;

    private final int grayColor = getResources().getColor(R.color.wl_gray);
    private final int blueColor = getResources().getColor(R.color.wl_blue);


    public WearableListItemLayout(Context context) {
        this(context, null);
    }

    public WearableListItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WearableListItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * The circle scales between 1x when far from centre and 1.6x when centred.
     */
    @Override
    public float getProximityMinValue() {
        return 1f;
    }

    @Override
    public float getProximityMaxValue() {
        return 1.6f;
    }

    @Override
    public float getCurrentProximityValue() {
        return scalingValue;
    }

    @Override
    public void setScalingAnimatorValue(float value) {
        // The scale is kept so getCurrentProximityValue can report it back to the list.
        scalingValue = value;

        // circle is set only in onFinishInflate, so this must not run before inflation completes.
        circle.setScaleX(value);
        circle.setScaleY(value);
    }

    // item shown as centered: full text alpha, blue circle
    @Override
    public void onScaleUpStart() {
        nameText.setAlpha(1f);
        ((GradientDrawable) circle.getDrawable()).setColor(blueColor);
    }

    // item shown as not centered: gray circle, faded text
    @Override
    public void onScaleDownStart() {
        ((GradientDrawable) circle.getDrawable()).setColor(grayColor);
        nameText.setAlpha(fadedAlpha);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // get references to the icon and text in the item layout definition
        circle = findViewById(R.id.circle);
        // Rows inflated from one drawable share its state until mutated, and setColor would then
        // recolour every row's circle.
        circle.getDrawable().mutate();
        // Both ids must exist in the row layout or the setters above hit null views.
        nameText = findViewById(R.id.name);
    }

}
