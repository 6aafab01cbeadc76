package app.model.content;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken captures List<VariableItem>, so Gson can decode a JSON array into typed
 * variables through getType().
 */
public class VariableItemList extends TypeToken<List<VariableItem>> {
}
