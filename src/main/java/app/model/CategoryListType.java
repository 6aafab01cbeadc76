/*
 * Subclassing TypeToken with a fixed argument lets new CategoryListType().getType() hand Gson
 * List<Category>.
 */
package app.model;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public class CategoryListType extends TypeToken<List<Category>> {

}
