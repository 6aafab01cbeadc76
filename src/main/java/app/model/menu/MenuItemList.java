package app.model.menu;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken captures List<MenuItem>, so Gson can decode a JSON array into typed menu
 * entries through getType().
 */
public class MenuItemList extends TypeToken<List<MenuItem>> {
}
