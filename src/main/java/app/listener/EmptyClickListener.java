/*
 * Click listener whose onClick does nothing, so clicks are swallowed silently.
 */
package app.listener;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
