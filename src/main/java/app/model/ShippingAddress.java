package app.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ShippingAddress {

    @SerializedName("shipping_name")
    private String name;

    @SerializedName("shipping_address")
    private String address;

    @SerializedName("shipping_province")
    private String province;

    @SerializedName("shipping_city")
    private String city;

    @SerializedName("shipping_postal_code")
    private String postalCode;

    @SerializedName("shipping_phone")
    private String phone;

    public String getShippingAddress() {
        return address;
    }

    public String getShippingCity() {
        return city;
    }

    public String getShippingName() {
        return name;
    }

    public String getShippingPhone() {
        return phone;
    }

    public String getShippingPostalCode() {
        return postalCode;
    }

    public String getShippingProvince() {
        return province;
    }

    public void setShippingAddress(String address) {
        this.address = address;
    }

    public void setShippingCity(String city) {
        this.city = city;
    }

    public void setShippingName(String name) {
        this.name = name;
    }

    public void setShippingPhone(String phone) {
        this.phone = phone;
    }

    public void setShippingPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setShippingProvince(String province) {
        this.province = province;
    }

    /**
     * A default Gson omits null fields, so unset parts are left out. With only name X and phone
     * 123 set, the result is {"shipping_name":"X","shipping_phone":"123"}.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
