// Stands in for Iconics' com.mikepenz.iconics.IconicsDrawable under the name WebViewActivity
// imports (the library is not served by Maven Central).
package icons;

import android.content.Context;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

public class IconDrawable extends IconicsDrawable {

    public IconDrawable(Context context, IIcon icon) {
        super(context, icon);
    }
}
