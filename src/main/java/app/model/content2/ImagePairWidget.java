/*
 * Describes two images decoded by Gson. Each has its own URL and intent type and data pair, and
 * they share a height, radius, space_between and start_image_share value.
 */
package app.model.content2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImagePairWidget implements Serializable {

    /**
     * The spacing, radius, height and start_image_share are boxed Integers. Each stays null when
     * its key is absent, so callers must null-check before unboxing.
     */
    @SerializedName("space_between")
    private Integer spaceBetween;

    @SerializedName("radius")
    private Integer radius;

    @SerializedName("intent1_type")
    private String intent1Type;

    /**
     * Fields numbered 1 belong to the first image and those numbered 2 to the second; URLs and
     * intents pair up by that number.
     */
    @SerializedName("image1_url")
    private String image1Url;

    @SerializedName("intent2_data")
    private String intent2Data;

    @SerializedName("image2_url")
    private String image2Url;

    @SerializedName("start_image_share")
    private Integer startImageShare;

    @SerializedName("intent2_type")
    private String intent2Type;

    @SerializedName("height")
    private Integer height;

    @SerializedName("intent1_data")
    private String intent1Data;

    public Integer getHeight() {
        return height;
    }

    public String getImage1Url() {
        return image1Url;
    }

    public String getImage2Url() {
        return image2Url;
    }

    public String getIntent1Data() {
        return intent1Data;
    }

    public String getIntent1Type() {
        return intent1Type;
    }

    public String getIntent2Data() {
        return intent2Data;
    }

    public String getIntent2Type() {
        return intent2Type;
    }

    public Integer getRadius() {
        return radius;
    }

    public Integer getSpaceBetween() {
        return spaceBetween;
    }

    /**
     * This returns start_image_share unchanged, possibly null.
     */
    public Integer getStartImageShare() {
        return startImageShare;
    }
}
