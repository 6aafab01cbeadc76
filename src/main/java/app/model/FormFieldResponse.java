package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One answered field of a post form, sent as part of the form's JSON response.
 */
public class FormFieldResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("values")
    private List<String> values;

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
