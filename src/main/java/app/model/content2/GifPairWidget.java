/*
 * Describes two GIFs decoded by Gson. Each has its own URL and intent type and data pair, and they
 * share a height, radius, space_between and start_image_share value.
 */
package app.model.content2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GifPairWidget implements Serializable {

    /**
     * Field names with 1 describe the first GIF and those with 2 describe the second; each URL is
     * paired with intent fields of the same number.
     */
    @SerializedName("gif1_url")
    private String gif1Url;

    /**
     * The height, radius, start_image_share and space_between fields are boxed Integers. Each one
     * stays null when its key is missing, so callers must null-check before unboxing.
     */
    @SerializedName("height")
    private Integer height;

    @SerializedName("radius")
    private Integer radius;

    @SerializedName("start_image_share")
    private Integer startImageShare;

    @SerializedName("intent2_data")
    private String intent2Data;

    @SerializedName("gif2_url")
    private String gif2Url;

    @SerializedName("space_between")
    private Integer spaceBetween;

    @SerializedName("intent2_type")
    private String intent2Type;

    @SerializedName("intent1_type")
    private String intent1Type;

    @SerializedName("intent1_data")
    private String intent1Data;

    public String getGif1Url() {
        return gif1Url;
    }

    public String getGif2Url() {
        return gif2Url;
    }

    public Integer getHeight() {
        return height;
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
     * This returns start_image_share exactly as decoded, possibly null.
     */
    public Integer getStartImageShare() {
        return startImageShare;
    }

}
