/*
 * Subclassing TypeToken captures List<ProductItem>, so Gson can decode a JSON array into typed
 * products through getType().
 */
package app.model.content;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ProductList extends TypeToken<List<ProductItem>> {
}
