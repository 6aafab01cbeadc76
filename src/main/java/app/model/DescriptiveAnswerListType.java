/*
 * Subclassing TypeToken with a fixed argument lets getType() hand Gson List<DescriptiveAnswer>.
 */
package app.model;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public class DescriptiveAnswerListType extends TypeToken<List<DescriptiveAnswer>> {

}
