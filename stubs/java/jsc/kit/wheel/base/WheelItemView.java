// Stand-in for jsc wheel-view (not served): the members this app calls.
package jsc.kit.wheel.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/** A wheel of items; the centred one is the selected one. */
public class WheelItemView extends FrameLayout {
    private final WheelView wheel;
    private final List<String> texts = new ArrayList<>();

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new WheelView(context);
        wheel.setCyclic(false);
        wheel.setItemsVisibleCount(5);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItems(IWheel[] items) {
        texts.clear();
        if (items != null) {
            for (IWheel item : items) {
                texts.add(item == null ? "" : item.showText());
            }
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(texts));
        wheel.setCurrentItem(0);
    }

    /** The text of the selected item ("" with no items). */
    public String getSelectText() {
        return texts.isEmpty() ? "" : texts.get(wheel.getCurrentItem());
    }
}
