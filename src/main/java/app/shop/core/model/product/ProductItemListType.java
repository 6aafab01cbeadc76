package app.shop.core.model.product;

import com.google.gson.reflect.TypeToken;
import java.util.List;

import app.model.content.ProductItem;

/**
 * Reified type so Gson decodes a JSON array into ProductItem elements.
 */
public class ProductItemListType extends TypeToken<List<ProductItem>> {
}
