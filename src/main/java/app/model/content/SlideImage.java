/*
 * Holds one slide image URL under the key url, and offers a static helper that parses a JSON array
 * of such objects into a list.
 */
package app.model.content;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SlideImage {

    @SerializedName("url")
    private String imageUrl;

    //Constructor
    public SlideImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    //getter
    public String getImageUrl() {
        return imageUrl;
    }

    
    //Static method
    public static List<SlideImage> parseList(String slideImageDataJson) {
        // A fresh Gson is built on each call. The anonymous TypeToken keeps the element type. A
        // null input makes fromJson return null, and malformed JSON throws JsonSyntaxException.
        Gson gson = new Gson();
        return (List<SlideImage>) gson.fromJson(
                slideImageDataJson,
                new TypeToken<List<SlideImage>>() {
                }.getType()
        );
    }
}
