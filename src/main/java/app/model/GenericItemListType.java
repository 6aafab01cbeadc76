/*
 * Type token capturing List<Order> so Gson can deserialize a JSON array into Order objects despite
 * type erasure.
 */
package app.model;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public class GenericItemListType extends TypeToken<List<Order>> {}
