/*
 * Carries a single immutable account name, set once through a five-argument constructor.
 */
package app.account;

public final class AccountInfo {
    public final String accountName;

    /**
     * Tag, code and both flags are accepted but not stored.
     */
    public AccountInfo(final String tag, final String accountName, final boolean firstFlag, final int code, final boolean secondFlag) {
        this.accountName = accountName;
    }
}
