// Stands in for the outside base class of AccountConstants (no artifact of it is served); the
// app uses no member of it.
package shared;

public class BaseComponent {
}
