/*
 * Mirrors one large JSON payload that Gson fills in a single pass. Each field is bound through its
 * @SerializedName key to a nested model list or object, and the rest of the app reads the pieces
 * through getters. Nothing here validates or copies data: getters return the deserialized lists
 * themselves, so a caller that changes one changes what every later caller sees. Keys missing from
 * the payload leave list and object fields null and the int field 0, so callers must check before
 * iterating.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AppBootstrap {

    @SerializedName("intro_items")
    private List<IntroItem> introItems;

    @SerializedName("navdrawer_items")
    private List<NavDrawerItem> navdrawerItems;

    @SerializedName("homepage_items")
    private List<HomepageItem> homepageItems;

    @SerializedName("user_object")
    private UserProfile userObject;

    @SerializedName("shipping_methods")
    private List<ShippingMethod> shippingMethods;

    @SerializedName("variable_map")
    private List<VariableOption> variableMap;

    @SerializedName("gateways")
    private List<Gateway> gateways;

    @SerializedName("gateways_map")
    private List<GatewayMap> gatewaysMap;

    @SerializedName("color_map")
    private List<ColorEntry> colorMap;

    @SerializedName("donates")
    private List<Donation> donates;

    @SerializedName("wallet")
    private List<ProductSummary> wallet;

    @SerializedName("account_items")
    private List<BubbleData> accountItems;

    @SerializedName("messages")
    private List<Message> messages;

    @SerializedName("categories")
    private List<HomeSection> categories;

    @SerializedName("bottombar_items")
    private List<ActionItem> bottombarItems;

    @SerializedName("subscribes")
    private List<Subscription> subscribes;

    /**
     * Kept as a raw string rather than a parsed list, so whatever structure it holds is left for
     * the caller to decode.
     */
    @SerializedName("purchases")
    private String purchases;

    /**
     * The element type is Object, so Gson builds each entry as a generic JSON structure (maps,
     * lists, strings, doubles) instead of a model class. A JSON number 3 arrives as the Double
     * 3.0.
     */
    @SerializedName("luckywheel_items")
    private List<Object> luckywheelItems;

    @SerializedName("app_text")
    private StringResources appText;

    @SerializedName("bubble_object")
    private UserStats bubbleObject;

    /**
     * This is a primitive int, so an absent force_logout key reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    @SerializedName("force_logout")
    private int forceLogout;

    @SerializedName("app_config")
    private AppSettings appConfig;

    @SerializedName("user_show_name")
    private String userShowName;


    public List<BubbleData> getSubscribes() {
        return accountItems;
    }

    public AppSettings getAppConfig() {
        return appConfig;
    }

    public StringResources getAppText() {
        return appText;
    }

    public List<ActionItem> getBottombarItems() {
        return bottombarItems;
    }

    public List<ColorEntry> getColorMap() {
        return colorMap;
    }

    public List<Donation> getDonates() {
        return donates;
    }

    public int getForceLogout() {
        return forceLogout;
    }

    public List<Gateway> getGateways() {
        return gateways;
    }

    public List<GatewayMap> getGatewaysMap() {
        return gatewaysMap;
    }

    public List<HomepageItem> getHomepageItems() {
        return homepageItems;
    }

    public List<IntroItem> getIntroItems() {
        return introItems;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public List<NavDrawerItem> getNavdrawerItems() {
        return navdrawerItems;
    }

    public String getPurchases() {
        return purchases;
    }

    public List<ShippingMethod> getShippingMethods() {
        return shippingMethods;
    }

    public List<Subscription> getSubscribesList() {
        return subscribes;
    }

    public UserProfile getUserObject() {
        return userObject;
    }

    public String getUserShowName() {
        return userShowName;
    }

    public List<VariableOption> getVariableMap() {
        return variableMap;
    }

    public List<ProductSummary> getWallet() {
        return wallet;
    }

    public UserStats getBubbleObject() {
        return bubbleObject;
    }

    public List<HomeSection> getCategories() {
        return categories;
    }

    /**
     * Alias of getAppConfig; both names return the same AppSettings reference, or both return
     * null.
     */
    public AppSettings getSettings() { return getAppConfig(); }
    /**
     * Alias of getAppText; both names return the same StringResources instance, or both return
     * null.
     */
    public StringResources getStrings() { return getAppText(); }

    /**
     * Gson builds the object through its implicit no-arg constructor, so this initializer leaves
     * the empty string when app_content_ad_unit is absent. An explicit JSON null still overwrites
     * it with null.
     */
    @SerializedName("app_content_ad_unit")
    private String appContentAdUnit = "";

    public String getAppContentAdUnit() { return appContentAdUnit; }
}
