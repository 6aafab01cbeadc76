/*
 * Subclassing TypeToken with a fixed argument lets getType() hand Gson List<Transaction>.
 */
package app.model;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public class TransactionListType extends TypeToken<List<Transaction>> {
}
