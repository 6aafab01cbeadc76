/*
 * Holds per-user counters for cart items, open tickets, working orders, active sessions and
 * subscriptions as ints, so any counter missing from the JSON reads 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class UserStats {

    /**
     * The JSON keys differ from the Java names, so renaming a field leaves parsing unchanged,
     * while editing a SerializedName value stops that counter being filled.
     */
    @SerializedName("cart_items")
    private int cartItems;
    @SerializedName("open_tickets")
    private int openTickets;
    @SerializedName("working_orders")
    private int workingOrders;
    @SerializedName("active_sessions")
    private int activeSessions;
    @SerializedName("active_subscribes")
    private int activeSubscribes;

    public int getActiveSessions() {
        return activeSessions;
    }

    public int getActiveSubscribes() {
        return activeSubscribes;
    }

    public int getCartItems() {
        return cartItems;
    }

    public int getOpenTickets() {
        return openTickets;
    }

    public int getWorkingOrders() {
        return workingOrders;
    }
}
