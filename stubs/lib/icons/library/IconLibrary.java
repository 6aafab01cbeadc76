// Stands in for Iconics' com.mikepenz.iconics.Iconics under the name App imports (the library
// is not served by Maven Central): hands on to the Iconics stand-in.
package lib.icons.library;

import android.content.Context;

import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.typeface.ITypeface;

public final class IconLibrary {

    private IconLibrary() {
    }

    public static void init(Context context) {
        Iconics.init(context);
    }

    public static void register(ITypeface font) {
        Iconics.registerFont(font);
    }
}
