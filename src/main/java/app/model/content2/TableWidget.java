/*
 * Describes a table widget decoded by Gson: colours, formatting options and the cell text as a
 * list of rows.
 */
package app.model.content2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TableWidget implements Serializable {

    @SerializedName("border_color")
    private String borderColor;

    /**
     * The header_bold and oddline values are nullable Integers, not booleans; callers must
     * null-check before unboxing.
     */
    @SerializedName("header_bold")
    private Integer headerBold;

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("oddline")
    private Integer oddLine;

    @SerializedName("icon_code")
    private String iconCode;

    /**
     * Each inner list is one row of cell strings. Gson does not require rows to have equal length,
     * and the whole value is null when table_data is absent.
     */
    @SerializedName("table_data")
    private List<List<String>> tableData = null;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public Integer getHeaderBold() {
        return headerBold;
    }

    public Integer getOddLine() {
        return oddLine;
    }

    public List<List<String>> getTableData() {
        return tableData;
    }

    public String getTextColor() {
        return textColor;
    }

}
