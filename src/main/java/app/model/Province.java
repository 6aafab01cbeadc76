/*
 * Binds a province record, and parses a JSON array of provinces into a typed list.
 */
package app.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public class Province {

    @SerializedName("id")
    private int id;

    @SerializedName("province_id")
    private int provinceId;

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public int getProvinceId() {
        return provinceId;
    }

    /**
     * Builds a new Gson and an anonymous TypeToken to keep the element type. A null or empty
     * string returns null rather than an empty list, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static List<Province> parseProvinceList(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Province>>() {
        }.getType());
    }

}
