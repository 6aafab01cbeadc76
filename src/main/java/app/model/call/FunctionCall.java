/*
 * Packages a function name, a key, a model and a parameter map for Gson to write as JSON, with the
 * name under the key fun. It also implements Serializable.
 */
package app.model.call;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class FunctionCall implements Serializable{

    @SerializedName("fun")
    private String functionName;

    @SerializedName("key")
    private String key;

    @SerializedName("model")
    private String model;

    /**
     * The raw Map type accepts any key and value types, and Gson writes the entries according to
     * their runtime types.
     */
    @SerializedName("parameters")
    private Map parameters;

    public FunctionCall(String key, String model, String functionName,
                        Map parameters) {
        this.key = key;
        this.model = model;
        this.functionName = functionName;
        this.parameters = parameters;
    }

    /**
     * This no-argument constructor gives Gson a way to create an empty instance when decoding.
     */
    public FunctionCall() {
    }
}
