// Stands in for Zoomy's ActivityContainer (com.ablanco.zoomy): the activity whose window a zoom
// happens in.
package com.ablanco.zoomy;

import android.app.Activity;
import android.view.View;

public class ActivityContainer {

    private final Activity activity;

    public ActivityContainer(Activity activity) {
        this.activity = activity;
    }

    public View getDecorView() {
        return activity.getWindow().getDecorView();
    }
}
