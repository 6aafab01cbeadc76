/*
 * Reads only the id key into a String. Gson's String adapter also accepts numeric JSON values, so
 * both quoted and unquoted ids decode.
 */
package app.model.content2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemIdHolder implements Serializable {

    @SerializedName("id")
    private String itemId;

    public String getItemId() {
        return itemId;
    }

}
