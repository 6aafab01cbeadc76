/*
 * Reads only the height key from a JSON object. Gson ignores other keys by default, so a larger
 * widget payload can be decoded into this.
 */
package app.model.content2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeightHolder implements Serializable {

    @SerializedName("height")
    private Integer height;

    public Integer getHeight() {
        return height;
    }

}
