/*
 * Holds a reply made of a type, a title and a list of text lines. It has setters but no getters,
 * so code fills it through the setters and Gson reads the fields by reflection under the keys
 * type, title and response.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ApiResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("response")
    private List<String> response;

    public void setResponse(List<String> response) {
        this.response = response;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
