/*
 * Describes one home section as Gson reads it: id and parent id, title, image and summary, then
 * many layout numbers such as corner radii, margins, grid width and list type, and an action bar
 * icon with its own intent. It implements TitledEntry so a section can be passed wherever that
 * interface is expected. SectionListType lets a whole array of sections be decoded at once. Every
 * number is a primitive int, so a missing key yields 0, while missing strings yield null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.shop.core.model.TitledEntry;

public class HomeSection implements TitledEntry {
    @SerializedName("id")
    private int id;

    @SerializedName("app_id")
    private int appId;

    @SerializedName("parent_id")
    private int parentId;


    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    @SerializedName("summary")
    private String summary;

    @SerializedName("pos")
    private int position;

    /**
     * visibleInList, showDates, showLikes and the other show flags are ints. Gson reads a JSON
     * number into an int, but a numeric value in a boolean field would fail to parse; callers
     * compare the number themselves.
     */
    @SerializedName("visible_in_list")
    private int visibleInList;

    @SerializedName("show_dates")
    private int showDates;

    @SerializedName("show_likes")
    private int showLikes;

    @SerializedName("custom_order_byuser")
    private int customOrderByUser;

    @SerializedName("custom_order_options")
    private String customOrderOptions;

    @SerializedName("show_postviews")
    private int showPostviews;

    @SerializedName("show_price")
    private int showPrice;

    @SerializedName("img_corner_radius")
    private int imgCornerRadius;

    /**
     * imageRatio is the one size-like setting kept as a string, so it needs parsing before use,
     * unlike the int margins and heights around it.
     */
    @SerializedName("image_ratio")
    private String imageRatio;

    @SerializedName("list_type")
    private int listType;

    @SerializedName("image_margin")
    private int imageMargin;

    @SerializedName("list_img_height")
    private int listImgHeight;

    @SerializedName("grid_width")
    private int gridWidth;

    @SerializedName("box_margin")
    private int boxMargin;

    @SerializedName("box_corner_radius")
    private int boxCornerRadius;


    @SerializedName("subitems_type")
    private String subitemsType;

    @SerializedName("subitems_order")
    private String subitemsOrder;


    /**
     * The action bar icon's code, intent type and intent data come from three separate keys, so
     * any of them can be null on its own.
     */
    @SerializedName("actionbar_icon_code")
    private String actionbarIconCode;


    @SerializedName("actionbar_icon_intent_type")
    private String actionbarIconIntentType;


    @SerializedName("actionbar_icon_intent_data")
    private String actionbarIconIntentData;

    public String getActionbarIconCode() {
        return actionbarIconCode;
    }

    public String getActionbarIconIntentData() {
        return actionbarIconIntentData;
    }

    public String getActionbarIconIntentType() {
        return actionbarIconIntentType;
    }

    public int getBoxCornerRadius() {
        return boxCornerRadius;
    }

    public int getBoxMargin() {
        return boxMargin;
    }

    public int getGridWidth() {
        return gridWidth;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getImageMargin() {
        return imageMargin;
    }

    public int getImgCornerRadius() {
        return imgCornerRadius;
    }

    public int getListImgHeight() {
        return listImgHeight;
    }

    public int getListType() {
        return listType;
    }

    public int getParentId() {
        return parentId;
    }

    /**
     * Returns the int position boxed as Integer, so the result is never null; a missing "pos" key
     * shows up as 0.
     */
    public Integer getPosition() {
        return position;
    }

    public int getShowDates() {
        return showDates;
    }

    public int getShowLikes() {
        return showLikes;
    }

    public int getShowPostviews() {
        return showPostviews;
    }

    public String getSubitemsOrder() {
        return subitemsOrder;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public int getVisibleInList() {
        return visibleInList;
    }

}
