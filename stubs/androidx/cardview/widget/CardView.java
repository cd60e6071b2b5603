// Stand-in for androidx.cardview (not served here): a FrameLayout on a rounded, coloured
// background.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable card = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        // The cardBackgroundColor and cardCornerRadius attributes in attrs are ignored here, while
        // the library applies them.
        super(context, attrs);
        card.setColor(Color.parseColor("#FFF3E0"));
        setBackground(card);
    }

    public float getRadius() {
        return card.getCornerRadius();
    }

    public void setRadius(float radius) {
        card.setCornerRadius(radius);
    }

    public void setCardBackgroundColor(int color) {
        card.setColor(color);
    }
}
