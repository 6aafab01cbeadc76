/*
 * Inflates descriptive_answers against a parent, optionally attaches it, then finds the container
 * and the list in that order and returns them with the root. The first missing one becomes an
 * exception naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;

/**
 * Holds the list of descriptive answers, inflated from descriptive_answers.
 */
public final class DescriptiveAnswersBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final RecyclerView list;

    public DescriptiveAnswersBinding(
            LinearLayout root,
            LinearLayout container,
            RecyclerView list) {
        this.root = root;
        this.container = container;
        this.list = list;
    }

    public static DescriptiveAnswersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Using parent with false gives the root layout params for parent's layout type, while the
        // flag below controls attaching.
        View rootView = inflater.inflate(R.layout.descriptive_answers, parent, false);
        if (attachToParent) {
            // Done before any lookup: a missing view throws after the root is already in parent,
            // and a null parent with attachToParent true throws here.
            parent.addView(rootView);
        }
        int id;
        // id is set before each lookup, so after a break it names the first missing view.
        missingId:
        {
            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            return new DescriptiveAnswersBinding((LinearLayout) rootView, container, list);
        }
        String missingViewName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

}
