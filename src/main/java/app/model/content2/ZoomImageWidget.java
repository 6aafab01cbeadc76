/*
 * Describes a zoomable image decoded by Gson: the image URL, an intent type and data pair, and
 * height, radius and insta_type_zoom values.
 */
package app.model.content2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZoomImageWidget implements Serializable {

    @SerializedName("intent_data")
    private String intentData;

    /**
     * The insta_type_zoom value is a nullable Integer returned unchanged by getInstaTypeZoom.
     */
    @SerializedName("insta_type_zoom")
    private Integer instaTypeZoom;

    @SerializedName("radius")
    private Integer radius;

    @SerializedName("intent_type")
    private String intentType;

    @SerializedName("image_zoom_url")
    private String imageZoomUrl;

    /**
     * The height and radius are boxed Integers that stay null when their keys are missing.
     */
    @SerializedName("height")
    private Integer height;

    public Integer getHeight() {
        return height;
    }

    public String getImageZoomUrl() {
        return imageZoomUrl;
    }

    public Integer getInstaTypeZoom() {
        return instaTypeZoom;
    }

    public String getIntentData() {
        return intentData;
    }

    public String getIntentType() {
        return intentType;
    }

    public Integer getRadius() {
        return radius;
    }

}
