/*
 * Links a market and a purchase type to a gateways value that is kept as one unparsed string, so
 * any splitting of it is left to the caller.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class GatewayMap {

    @SerializedName("market")
    private String market;

    @SerializedName("purchase_type")
    private String purchaseType;

    @SerializedName("gateways")
    private String gateways;

    public String getGateways() {
        return gateways;
    }

    public String getMarket() {
        return market;
    }

    public String getPurchaseType() {
        return purchaseType;
    }
}
