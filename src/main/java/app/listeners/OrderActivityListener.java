/*
 * Lets an OrderActivity act as a DialogBuilder.ShowListener; the class itself declares only the
 * activity reference and its constructor.
 */
package app.listeners;

import app.theme.DialogBuilder;

import ir.almelix.mpapp.activities.OrderActivity;

public class OrderActivityListener implements DialogBuilder.ShowListener {
    public final OrderActivity activity;

    public OrderActivityListener(OrderActivity activity) {
        this.activity = activity;
    }
}
