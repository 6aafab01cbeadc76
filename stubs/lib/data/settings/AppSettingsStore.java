// Stands in for an outside settings-store class that App names as a field type (no artifact
// of it is served); nothing in the app creates or reads one.
package lib.data.settings;

public class AppSettingsStore {
}
