// Stands in for the Persian date picker's PersianPickerListener (ir.hamsaa.persiandatepicker.api):
// the type of the dialog's callback. The picker calls nothing on it; the app's confirm button
// writes the chosen date itself.
package ir.hamsaa.persiandatepicker.api;

public interface PersianPickerListener {
}
