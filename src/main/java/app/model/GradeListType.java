/*
 * Subclassing TypeToken with a fixed argument lets getType() hand Gson List<Grade>.
 */
package app.model;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public class GradeListType extends TypeToken<List<Grade>> {
}
