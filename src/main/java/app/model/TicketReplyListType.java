/*
 * Type token capturing List<TicketReply>, so Gson can deserialize a ticket's reply array into
 * typed elements.
 */
package app.model;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public class TicketReplyListType extends TypeToken<List<TicketReply>> {}
