/*
 * Maps one category JSON object onto an int id and a name, matched by their SerializedName keys.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
