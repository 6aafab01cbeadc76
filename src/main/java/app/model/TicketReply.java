/*
 * Binds one reply in a ticket thread. Only the text, date and rule label are exposed; the ids and
 * the attachment reference are read but never returned.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TicketReply {

    @SerializedName("id")
    private int id;

    @SerializedName("ticket_id")
    private int ticketId;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("text")
    private String text;

    @SerializedName("attachment")
    private String attachment;

    @SerializedName("date")
    private String date;

    /**
     * rule_label is a free string from the server; nothing here maps it to a fixed set of values.
     */
    @SerializedName("rule_label")
    private String ruleLabel;

    public String getDate() {
        return date;
    }

    public String getRuleLabel() {
        return ruleLabel;
    }

    public String getText() {
        return text;
    }
}
