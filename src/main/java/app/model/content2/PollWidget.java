/*
 * Pairs a Poll object with its list of PollOption entries, both decoded by Gson from one payload.
 */
package app.model.content2;

import app.model.content.style.Poll;
import app.model.content.style.PollOption;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PollWidget {

    /**
     * Field names are crossed with their keys. The field poll holds the poll_items list, and
     * pollItems holds the poll object. The getters go by type, so getPoll reads pollItems.
     */
    @SerializedName("poll_items")
    private List<PollOption> poll;

    @SerializedName("poll")
    private Poll pollItems;

    public Poll getPoll() {
        return pollItems;
    }

    public List<PollOption> getPollItems() {
        return poll;
    }
}
