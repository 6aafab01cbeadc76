// Stands in for Zoomy's ZoomyConfig (com.ablanco.zoomy): whether the system bars hide while a view
// is zoomed.
package com.ablanco.zoomy;

public class ZoomyConfig {

    private boolean immersiveModeEnabled = true;

    public boolean isImmersiveModeEnabled() {
        return immersiveModeEnabled;
    }

    public void setImmersiveModeEnabled(boolean immersiveModeEnabled) {
        this.immersiveModeEnabled = immersiveModeEnabled;
    }
}
