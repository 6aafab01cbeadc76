/*
 * Holds one grade entry, with its "grade" and "until" values both kept as plain strings exactly as
 * Gson reads them.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Grade {
    @SerializedName("grade")
    private String grade;

    @SerializedName("until")
    private String until;

    public String getGrade() {
        return grade;
    }

    public String getUntil() {
        return until;
    }

}
