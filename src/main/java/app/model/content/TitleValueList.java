package app.model.content;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken captures List<TitleValue>, so Gson can decode a JSON array into typed
 * pairs through getType().
 */
public class TitleValueList extends TypeToken<List<TitleValue>> {
}
