/*
 * Models one product or content item as Gson decodes it; the static fromJson and toJson convert
 * whole lists in both directions with a fresh Gson on each call. The fields cover category links,
 * counters, display and intent settings, quiz gating, pricing and purchase data, ad and access
 * flags, and attachments. Nested structures such as the gallery, spec table and variable list stay
 * raw strings, while the dependent quiz is decoded into a Quiz object. The one setter changes the
 * favourite flag, and toJson writes that change back out.
 */
package app.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.List;

public class ProductInfo {

    /**
     * The anonymous TypeToken keeps the element type, so each array element becomes a ProductInfo.
     * Null or empty text gives null, and a JSON value that does not fit a field's Java type makes
     * Gson throw JsonSyntaxException.
     */
    public static List<ProductInfo> fromJson(String json) {
        Type type = new TypeToken<List<ProductInfo>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * Writes the list under the SerializedName keys, so the output can be fed back to fromJson. A
     * null list gives the text "null", and by default Gson leaves out fields whose value is null.
     */
    public static String toJson(List<ProductInfo> productInfoList) {
        return new Gson().toJson(productInfoList);
    }

    @SerializedName("id")
    private int id;

    @SerializedName("app_id")
    private int appId;

    /**
     * catId, catId2 and catId3 are ints, so an absent second or third category reads 0, while the
     * matching cat2Title and cat3Title read null.
     */
    @SerializedName("cat_id")
    private int catId;


    @SerializedName("cat2_title")
    private String cat2Title;

    @SerializedName("cat3_title")
    private String cat3Title;

    @SerializedName("cat_id2")
    private int catId2;

    @SerializedName("cat_id3")
    private int catId3;

    @SerializedName("date")
    private String date;

    @SerializedName("pos")
    private int position;

    @SerializedName("view_counter")
    private int viewCounter;

    @SerializedName("like_counter")
    private int likeCounter;

    @SerializedName("comments_count")
    private int commentsCount;

    @SerializedName("raters_count")
    private int ratersCount;

    @SerializedName("image")
    private String image;

    @SerializedName("icon")
    private String icon;

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private String data;

    @SerializedName("data_preview")
    private String dataPreview;

    @SerializedName("intent_data")
    private String intentData;

    @SerializedName("intent_opener_only")
    private int intentOpenerOnly;

    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("summary")
    private String summary;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("background")
    private String background;

    @SerializedName("title")
    private String title;

    @SerializedName("published")
    private int published;


    @SerializedName("comments")
    private int comments;

    /**
     * Quiz gating mixes types: dependOnQuiz is an int flag while isDependedQuizPassed is a string,
     * so the string is null, not 0, when its key is missing.
     */
    @SerializedName("depend_on_quiz")
    private int dependOnQuiz;

    @SerializedName("only_for_logedin_users")
    private int onlyForLoggedInUsers;

    @SerializedName("is_depended_quiz_passed")
    private String isDependedQuizPassed;


    @SerializedName("user_has_bought_this_virtual_product")
    private int userHasBoughtVirtualProduct;

    @SerializedName("single_buy")
    private int singleBuy;

    /**
     * The dependent quiz arrives as a nested Quiz object rather than a string, unlike the
     * string-typed quiz fields around it; it is null when the key is absent.
     */
    @SerializedName("depended_quiz_data")
    private Quiz dependedQuizData;

    @SerializedName("cart_items_count")
    private int cartItemsCount;

    @SerializedName("is_user_fav")
    private int isUserFav;

    @SerializedName("is_under_construction")
    private int underConstruction;


    /**
     * CartItem and ProductSummary keep price as a string, but here price and priceOff are ints, so
     * a JSON value with a fractional part, such as 12.5, makes fromJson throw.
     */
    @SerializedName("price")
    private int price;

    @SerializedName("price_off")
    private int priceOff;

    @SerializedName("pp_guarantee")
    private String guarantee;

    @SerializedName("show_find_in_page_by_default")
    private int showFindInPageByDefault;

    @SerializedName("rate_average")
    private String rateAverage;

    @SerializedName("subscribe_ids")
    private String subscribeIds;

    @SerializedName("date_updated")
    private String dateUpdated;

    /**
     * variablesList, variablesMap, gallery and specTable keep their nested content as raw strings.
     * Gson fills them from JSON strings or other primitives, but a JSON array or object under
     * these keys makes fromJson throw.
     */
    @SerializedName("pp_variables_list")
    private String variablesList;

    @SerializedName("pp_variables_map")
    private String variablesMap;

    @SerializedName("show_image_as_header")
    private int showImageAsHeader;

    /**
     * openWithRewardedAd and openWithInterstitialAd are separate int flags, so both can be nonzero
     * at once; nothing in this class chooses between them.
     */
    @SerializedName("openwith_rewarded_ad")
    private int openWithRewardedAd;

    @SerializedName("open_with_interstitial_ad")
    private int openWithInterstitialAd;

    /**
     * passwordProtected is a string, not an int flag like its neighbours, so it is null rather
     * than 0 when absent.
     */
    @SerializedName("password_protected")
    private String passwordProtected;

    @SerializedName("hide_like_view_dates")
    private int hideLikeViewDates;

    @SerializedName("hide_option_menu")
    private int hideOptionMenu;

    @SerializedName("pp_crosssell_ids")
    private String crossSellIds;

    @SerializedName("pp_show_similar")
    private int showSimilar;

    @SerializedName("pp_gallery")
    private String gallery;

    @SerializedName("pp_is_amazing_discount")
    private int isAmazingDiscount;

    @SerializedName("pp_amazing_discount_deadline")
    private String amazingDiscountDeadline;

    @SerializedName("pp_spec_table")
    private String specTable;

    @SerializedName("pp_user_can_buy_again")
    private int userCanBuyAgain;

    @SerializedName("pp_quantity_limit_for_every_user")
    private int quantityLimitForEveryUser;

    @SerializedName("sku")
    private String sku;


    @SerializedName("pp_type")
    private String ppType;

    @SerializedName("pp_virtual_intent_type")
    private String virtualIntentType;

    @SerializedName("pp_virtual_intent_data")
    private String virtualIntentData;

    @SerializedName("pp_virtual_intent_btn_text")
    private String virtualIntentBtnText;

    @SerializedName("pp_virtual_intent_btn_icon")
    private String virtualIntentBtnIcon;


    public String getAmazingDiscountDeadline() {
        return amazingDiscountDeadline;
    }

    public String getGallery() {
        return gallery;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public int getIsAmazingDiscount() {
        return isAmazingDiscount;
    }

    public String getSpecTable() {
        return specTable;
    }

    public String getPpType() {
        return ppType;
    }

    public int getUserCanBuyAgain() {
        return userCanBuyAgain;
    }

    public String getVariablesList() {
        return variablesList;
    }

    public String getVariablesMap() {
        return variablesMap;
    }

    public String getVirtualIntentBtnIcon() {
        return virtualIntentBtnIcon;
    }

    public String getVirtualIntentBtnText() {
        return virtualIntentBtnText;
    }

    public String getVirtualIntentData() {
        return virtualIntentData;
    }

    public String getVirtualIntentType() {
        return virtualIntentType;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceOff() {
        return priceOff;
    }

    public String getRateAverage() {
        return rateAverage;
    }

    public int getRatersCount() {
        return ratersCount;
    }

    public int getShowFindInPageByDefault() {
        return showFindInPageByDefault;
    }

    public int getSingleBuy() {
        return singleBuy;
    }

    public String getSubscribeIds() {
        return subscribeIds;
    }

    public String getSummary() {
        return summary;
    }

    public String getBackground() {
        return background;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getCartItemsCount() {
        return cartItemsCount;
    }

    public int getUserHasBoughtVirtualProduct() {
        return userHasBoughtVirtualProduct;
    }


    public String getCat2Title() {
        return cat2Title;
    }

    public int getViewCounter() {
        return viewCounter;
    }

    public String getCat3Title() {
        return cat3Title;
    }

    public int getIsUserFav() {
        return isUserFav;
    }

    /**
     * Changes the in-memory flag on this object, so every holder of the same instance sees the new
     * value, and a later toJson carries it.
     */
    public void setIsUserFav(int isUserFav) {
        this.isUserFav = isUserFav;
    }

    public int getCatId() {
        return catId;
    }

    public int getCatId2() {
        return catId2;
    }

    public int getCatId3() {
        return catId3;
    }

    public int getComments() {
        return comments;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public String getData() {
        return data;
    }

    public String getDataPreview() {
        return dataPreview;
    }

    public String getDate() {
        return date;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public int getDependOnQuiz() {
        return dependOnQuiz;
    }

    public Quiz getDependedQuizData() {
        return dependedQuizData;
    }

    public int getHideLikeViewDates() {
        return hideLikeViewDates;
    }

    public int getHideOptionMenu() {
        return hideOptionMenu;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIntentData() {
        return intentData;
    }

    public int getIntentOpenerOnly() {
        return intentOpenerOnly;
    }

    public String getIntentType() {
        return intentType;
    }


    public String getIsDependedQuizPassed() {
        return isDependedQuizPassed;
    }

    public int getUnderConstruction() {
        return underConstruction;
    }

    public int getOnlyForLoggedInUsers() {
        return onlyForLoggedInUsers;
    }

    public int getOpenWithInterstitialAd() {
        return openWithInterstitialAd;
    }

    public int getOpenWithRewardedAd() {
        return openWithRewardedAd;
    }

    public String getPasswordProtected() {
        return passwordProtected;
    }

    public int getLikeCounter() {
        return likeCounter;
    }

    /**
     * hasAttachments, fileIds and contentAdUnit are declared after the getters, but Gson reads
     * every non-transient field wherever it sits in the class.
     */
    @SerializedName("has_attachments")
    private int hasAttachments;

    /**
     * Gson builds the object with the implicit no-arg constructor, which runs these initialisers
     * before fields are filled, so a JSON object without these keys leaves "" instead of null. An
     * explicit JSON null still overwrites them with null.
     */
    @SerializedName("file_ids")
    private String fileIds = "";

    @SerializedName("content_ad_unit")
    private String contentAdUnit = "";

    /**
     * Named without a get prefix but still a plain read of the int; Gson maps by field, not by
     * method, so the name has no effect on parsing.
     */
    public int hasAttachments() {
        return hasAttachments;
    }

    public String getFileIds() {
        return fileIds;
    }

    public String getContentAdUnit() {
        return contentAdUnit;
    }

    public int getShowImageAsHeader() {
        return showImageAsHeader;
    }
}
