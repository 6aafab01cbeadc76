/*
 * Type token for List<Message>. A plain List.class would lose the element type, and Gson would
 * then build maps instead of Message objects.
 */
package app.model;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public class MessageListType extends TypeToken<List<Message>> {}
