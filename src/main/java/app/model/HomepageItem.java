/*
 * Describes one block of a server-driven page: a type string plus layout, color and list settings
 * that Gson fills from the homepage_items array. Getters return the raw fields with no defaults
 * beyond Java's own, so an omitted int key reads 0 and an omitted string reads null. Several keys,
 * namely id, pos, comments, app_id and line_post_recycler_type, are stored but have no getter, so
 * only Gson's reflection touches them.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class HomepageItem {
    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private String data;

    @SerializedName("id")
    private int id;

    @SerializedName("icon_code")
    private String iconCode;

    @SerializedName("pos")
    private int pos;

    @SerializedName("direction")
    private String direction;

    /**
     * margin is an int but margin_bottom is a string, so the bottom value must be parsed before
     * numeric use. Nothing here checks that it holds a number.
     */
    @SerializedName("margin")
    private int margin;

    @SerializedName("margin_bottom")
    private String marginBottom;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("text_color")
    private String textColor;

    /**
     * round_corners, list_divider and bold_text arrive as ints, not booleans. Gson rejects JSON
     * true or false for an int field with a JsonSyntaxException, so the payload must send numbers,
     * either bare or as numeric strings.
     */
    @SerializedName("round_corners")
    private int roundCorners;

    @SerializedName("list_divider")
    private int listDivider;

    @SerializedName("grid_width")
    private int gridWidth;

    @SerializedName("space_between")
    private int spaceBetween;

    @SerializedName("img_height")
    private int imgHeight;

    @SerializedName("text_padding")
    private int textPadding;

    @SerializedName("inner_root_padding")
    private int innerRootPadding;

    @SerializedName("bold_text")
    private int boldText;

    @SerializedName("gravity")
    private String gravity;

    @SerializedName("left_item_share")
    private int leftItemShare;

    @SerializedName("root_background_color")
    private String rootBackgroundColor;

    @SerializedName("comments")
    private String comments;

    @SerializedName("theme")
    private int theme;

    @SerializedName("text_on_img_location")
    private String textOnImgLocation;

    @SerializedName("line_post_order")
    private String linePostOrder;

    /**
     * line_post_limit reads 0 when the key is absent, the same value as an explicit zero limit.
     */
    @SerializedName("line_post_limit")
    private int linePostLimit;

    @SerializedName("line_post_recycler_type")
    private int linePostRecyclerType;

    /**
     * The image ratio stays a string, so its format is not validated when the JSON is parsed.
     */
    @SerializedName("line_post_image_ratio")
    private String linePostImageRatio;

    @SerializedName("line_post_first_item_as_image_intent_data")
    private String linePostFirstItemAsImageIntentData;

    @SerializedName("line_post_first_item_as_image_intent_type")
    private String linePostFirstItemAsImageIntentType;

    /**
     * The first-item-as-image value, its intent data and its intent type are bound independently.
     * Nothing ties them together, so any one of them may be null while another is set.
     */
    @SerializedName("line_post_first_item_as_image")
    private String linePostFirstItemAsImage;

    @SerializedName("line_post_extreme_card_txt_color")
    private String linePostExtremeCardTxtColor;

    @SerializedName("line_post_extreme_card_bg_color")
    private String linePostExtremeCardBgColor;

    @SerializedName("app_id")
    private int appId;

    /**
     * visible_for is a raw string. The same key appears on NavDrawerItem and ShippingMethod, and
     * each class binds it on its own.
     */
    @SerializedName("visible_for")
    private String visibleFor;

    public int getTheme() {
        return theme;
    }

    public String getType() {
        return type;
    }

    public String getVisibleFor() {
        return visibleFor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getBoldText() {
        return boldText;
    }

    public String getData() {
        return data;
    }

    public String getDirection() {
        return direction;
    }

    public String getGravity() {
        return gravity;
    }

    public int getGridWidth() {
        return gridWidth;
    }

    public String getIconCode() {
        return iconCode;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getInnerRootPadding() {
        return innerRootPadding;
    }

    public int getLeftItemShare() {
        return leftItemShare;
    }

    public String getLinePostExtremeCardBgColor() {
        return linePostExtremeCardBgColor;
    }

    public String getLinePostExtremeCardTxtColor() {
        return linePostExtremeCardTxtColor;
    }

    public String getLinePostFirstItemAsImage() {
        return linePostFirstItemAsImage;
    }

    public String getLinePostFirstItemAsImageIntentData() {
        return linePostFirstItemAsImageIntentData;
    }

    public String getLinePostFirstItemAsImageIntentType() {
        return linePostFirstItemAsImageIntentType;
    }

    public int getLinePostLimit() {
        return linePostLimit;
    }

    public String getLinePostOrder() {
        return linePostOrder;
    }

    public int getListDivider() {
        return listDivider;
    }

    public int getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getRootBackgroundColor() {
        return rootBackgroundColor;
    }

    public int getRoundCorners() {
        return roundCorners;
    }

    public int getSpaceBetween() {
        return spaceBetween;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextOnImgLocation() {
        return textOnImgLocation;
    }

    public int getTextPadding() {
        return textPadding;
    }
}
