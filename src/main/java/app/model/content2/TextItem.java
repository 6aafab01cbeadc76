/*
 * Describes one text block decoded from JSON: raw text, a list of styled spans, alignment,
 * justification, line height and color. An optional box style and a box_active flag are held
 * separately, as is a flag for loading the text in a web view.
 */
package app.model.content2;

import app.model.content.style.BoxStyle;
import app.model.content.style.SpanStyle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextItem {
    /**
     * Null when the spans key is absent; Gson does not supply an empty list in that case.
     */
    @SerializedName(value = "spans")
    private List<SpanStyle> spans;
    @SerializedName(value = "line_height")
    private int lineHeight;

    @SerializedName(value = "color")
    private String color;

    public List<SpanStyle> getSpans() {
        return spans;
    }

    public String getColor() {
        return color;
    }

    @SerializedName(value = "justify")
    private int justify;

    public int getJustify() {
        return justify;
    }

    public String getTextData() {
        return textData;
    }

    @SerializedName(value = "text_data")
    private String textData;

    public String getAlign() {
        return align;
    }

    @SerializedName(value = "align")
    private String align;

    public BoxStyle getBox() {
        return box;
    }

    @SerializedName(value = "box")
    private BoxStyle box;

    /**
     * box_active is a separate int from the box object, so a box style may be present while this
     * flag is 0, and the reverse; absent means 0.
     */
    public int getBoxActive() {
        return boxActive;
    }

    @SerializedName(value = "box_active")
    private int boxActive;

    public int getLoadWithWebview() {
        return loadWithWebview;
    }

    /**
     * Absent key leaves 0, since the field is a primitive int.
     */
    @SerializedName(value = "load_with_webview")
    private int loadWithWebview;
}
