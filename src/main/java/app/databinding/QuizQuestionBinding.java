/*
 * Inflates a layout whose root must be a LinearLayout, finds its two required children, and
 * returns them wrapped in one object. If a view is missing, it fails at once with the resource
 * name of the first view it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;

/**
 * Holds the question list of a quiz, inflated from quiz_question.
 */
public final class QuizQuestionBinding {
    public final LinearLayout rootView;
    public final LinearLayout questionLayout;
    public final RecyclerView recyclerView;

    public QuizQuestionBinding(
            LinearLayout rootView,
            LinearLayout questionLayout,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.questionLayout = questionLayout;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static QuizQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent supply layout
        // parameters; attaching is then done by hand, so parent must not be null when
        // attachToParent is true.
        View rootView = inflater.inflate(R.layout.quiz_question, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // id is set before each lookup, so after a break it names the first missing view.
        missingId:
        {
            id = R.id.question_layout;
            LinearLayout questionLayout = rootView.findViewById(id);
            if (questionLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new QuizQuestionBinding((LinearLayout) rootView, questionLayout, recyclerView);
        }
        // Reached only by a break out of the labelled block, so id always holds the id that was
        // just looked up and found missing.
        String missingViewName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

}
