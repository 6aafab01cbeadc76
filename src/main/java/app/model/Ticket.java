/*
 * Binds one support ticket's header (id, subject, priority, status and date) so a list of tickets
 * can be parsed through TicketListType.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Ticket {
    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("subject")
    private String subject;

    /**
     * priority is an int while status is a string, so they need different comparisons; an absent
     * priority reads 0.
     */
    @SerializedName("priority")
    private int priority;

    /**
     * department and user_id are read but have no getter.
     */
    @SerializedName("department")
    private String department;

    @SerializedName("status")
    private String status;

    @SerializedName("date")
    private String date;

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }
}
