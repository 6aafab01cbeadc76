// Stands in for Iconics' com.mikepenz.iconics.typeface.IIcon (not served by Maven Central):
// one icon of an icon set.
package com.mikepenz.iconics.typeface;

public interface IIcon {

    String getName();

    char getCharacter();
}
