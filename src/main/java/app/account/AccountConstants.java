/*
 * Holds one zero-valued integer constant, alongside whatever shared.BaseComponent supplies.
 */
package app.account;

public class AccountConstants extends shared.BaseComponent {

    public static final int DEFAULT_VALUE = 0;
}
