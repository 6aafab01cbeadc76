/*
 * Type token for List<Ticket>, so Gson builds typed Ticket elements from a JSON array.
 */
package app.model;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public class TicketListType extends TypeToken<List<Ticket>> {}
