/*
 * Wraps a server reply that has a numeric code, "fa" and "en" strings and a data payload. fromJson
 * passes the parsing to StyleUtils.parseJson and casts the result. Serializable lets a parsed
 * reply go through Java serialization.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import app.style.StyleUtils;

public class LocalizedResponse implements Serializable {

    @SerializedName("code")
    private Integer code;

    @SerializedName("fa")
    private String fa;

    @SerializedName("en")
    private String en;

    @SerializedName("data")
    private String data;

    public static LocalizedResponse fromJson(String json) {
        return (LocalizedResponse) StyleUtils.parseJson(json, LocalizedResponse.class);
    }

    /**
     * code is a boxed Integer, so it is null when the reply has no "code" key.
     */
    public Integer getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getEn() {
        return en;
    }

    public String getFa() {
        return fa;
    }
}
