/*
 * Holds one shipping quote: a code and a title, plus a base cost and a final cost, each as a
 * display label and an amount string. It is filled by Gson or through the setters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ShippingInfo {

    @SerializedName("shipping_code")
    private String code;

    @SerializedName("shipping_title")
    private String title;

    @SerializedName("shipping_cost_label")
    private String costLabel;

    /**
     * Amounts are strings, not numbers, so they pass through as given. Comparing or summing them
     * needs parsing first, and an empty or non-numeric value is not rejected here.
     */
    @SerializedName("shipping_cost_amount")
    private String costAmount;

    /**
     * The final cost pair is separate from the base cost pair. Nothing here computes one from the
     * other, so both pairs must be set for a complete quote.
     */
    @SerializedName("shipping_final_cost_label")
    private String finalCostLabel;

    @SerializedName("shipping_final_cost_amount")
    private String finalCostAmount;

    public String getShippingCode() {
        return code;
    }

    public String getShippingCostAmount() {
        return costAmount;
    }

    public String getShippingCostLabel() {
        return costLabel;
    }

    public String getShippingFinalCostAmount() {
        return finalCostAmount;
    }

    public String getShippingFinalCostLabel() {
        return finalCostLabel;
    }

    public String getShippingTitle() {
        return title;
    }

    public void setShippingCode(String code) {
        this.code = code;
    }

    public void setShippingCostAmount(String costAmount) {
        this.costAmount = costAmount;
    }

    public void setShippingCostLabel(String costLabel) {
        this.costLabel = costLabel;
    }

    public void setShippingFinalCostAmount(String finalCostAmount) {
        this.finalCostAmount = finalCostAmount;
    }

    public void setShippingFinalCostLabel(String finalCostLabel) {
        this.finalCostLabel = finalCostLabel;
    }

    public void setShippingTitle(String title) {
        this.title = title;
    }
}
