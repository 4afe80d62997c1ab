/*
 * Has only public fields and no logic; each field holds one view of a single orders list row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of an orders list row.
 */
public class OrderRowHolder {
    public ImageView statusImage;
    public TextView orderNoText;
    public TextView priceText;
    public TextView dateText;
    public ImageView targetImage;
    public TextView cashierText;
    public ImageView progressStatusImage;
}
