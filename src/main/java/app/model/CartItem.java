/*
 * Describes cart lines that fromJson builds from a JSON array, with Gson decoding each object into
 * a CartItem and its nested variable detail list the same way. Price and discount arrive as
 * strings while the quantity limits are ints, so any arithmetic on prices starts with parsing
 * them.
 */
package app.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.List;

public class CartItem {

    /**
     * The anonymous TypeToken subclass records List<CartItem> as its generic superclass; a plain
     * List.class would leave the elements as maps. Gson returns null for null or empty text and
     * throws JsonSyntaxException when the text is not an array of matching objects.
     */
    public static List<CartItem> fromJson(String json) {
        Type listType = new TypeToken<List<CartItem>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    @SerializedName("product_id")
    private String productId;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("variable_id")
    private String variableId;

    @SerializedName("variable_name")
    private String variableName;


    /**
     * variables stays one raw string next to the decoded variableDetailList; the two are filled
     * independently from their own keys and are not checked against each other.
     */
    @SerializedName("variables")
    private String variables;

    @SerializedName("variable_detail_list")
    private List<TemplateVariable> variableDetailList;


    @SerializedName("type")
    private String type;

    @SerializedName("price")
    private String price;

    @SerializedName("price_off")
    private String priceOff;

    /**
     * quantity, maxQuantity and maxQuantityForUser are primitive ints, so a key the JSON leaves
     * out reads as 0 rather than null.
     */
    @SerializedName("quantity")
    private int quantity;

    @SerializedName("max_quantity")
    private int maxQuantity;

    @SerializedName("max_quantity_for_user")
    private int maxQuantityForUser;

    @SerializedName("product_image")
    private String productImage;


    public int getMaxQuantity() {
        return maxQuantity;
    }

    public int getMaxQuantityForUser() {
        return maxQuantityForUser;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceOff() {
        return priceOff;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getType() {
        return type;
    }

    public List<TemplateVariable> getVariableDetailList() {
        return variableDetailList;
    }

    public String getVariableId() {
        return variableId;
    }

    public String getVariableName() {
        return variableName;
    }

    public String getVariables() {
        return variables;
    }
}
