/*
 * Subclassing TypeToken with a fixed argument lets getType() hand Gson List<HomeSection>.
 */
package app.model;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public class SectionListType extends TypeToken<List<HomeSection>> {
}
