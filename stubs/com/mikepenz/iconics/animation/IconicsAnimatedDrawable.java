// Stands in for Iconics' com.mikepenz.iconics.animation.IconicsAnimatedDrawable (not served by
// Maven Central): an IconicsDrawable that redraws in the view it is shown in.
package com.mikepenz.iconics.animation;

import android.content.Context;
import android.view.View;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

public class IconicsAnimatedDrawable extends IconicsDrawable {

    public IconicsAnimatedDrawable(Context context, IIcon icon) {
        super(context, icon);
    }

    public void animateIn(View view) {
        view.invalidate();
    }
}
