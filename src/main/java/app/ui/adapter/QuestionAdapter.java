/*
 * Shows a list of quiz questions in a RecyclerView. onCreateViewHolder inflates one row layout,
 * looks up its required views and wraps them in a QuestionItemBinding held by a
 * QuestionViewHolder; onBindViewHolder then styles the number card and texts from AppSettings,
 * shows or hides the divider and answered icon, builds the title and attaches an
 * ItemOptionClickListener for the row. The questions list decides the item count, and the answers
 * list only affects whether the answered icon appears.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;

import app.theme.FontManager;
import app.databinding.QuestionItemBinding;
import app.style.StyleUtils;
import app.model.AppSettings;
import app.model.Question;
import app.model.QuestionAnswer;
import app.model.StringResources;
import app.util.AppUtils;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {
    /**
     * Must be non-null before the adapter is used, since getItemCount and every bind read it
     * without a check.
     */
    public List<Question> questions = null;
    /**
     * May be null; a null list means no row shows the answered icon.
     */
    public List<QuestionAnswer> answers = null;
    public Context context;
    public StringResources labels;
    public AppSettings theme;
    public boolean isDark;
    public FontManager fontManager;
    /**
     * When true, the answered icon stays hidden even for answered questions.
     */
    public boolean hideAnswered;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null unless a caller assigns it; the adapter never sets it.
     */
    public OnItemClickListener listener;

    public QuestionAdapter(List<Question> questionsList, List<QuestionAnswer> answersList, Context context, StringResources lbls, AppSettings thm, FontManager fontManager, boolean isD, boolean hideAns) {
        this.questions = questionsList;
        this.answers = answersList;
        this.context = context;
        this.isDark = isD;
        this.theme = thm;
        this.labels = lbls;
        this.fontManager = fontManager;
        this.hideAnswered = hideAns;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only to resolve the row's layout parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_list_item, parent, false);
        // each required view is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.answered_icon;
        IconicsImageView answeredIcon = view.findViewById(R.id.answered_icon);
        if (answeredIcon != null) {
            missingId = R.id.divider;
            View divider = view.findViewById(R.id.divider);
            if (divider != null) {
                missingId = R.id.num;
                TextView num = view.findViewById(R.id.num);
                if (num != null) {
                    missingId = R.id.num_card;
                    CardView numCard = view.findViewById(R.id.num_card);
                    if (numCard != null) {
                        // The row root is cast only after num_card is found, and it is passed
                        // twice to the binding constructor.
                        LinearLayout root = (LinearLayout) view;
                        missingId = R.id.title;
                        TextView title = view.findViewById(R.id.title);
                        if (title != null) {
                            QuestionItemBinding binding = new QuestionItemBinding(root, answeredIcon, divider, num, numCard, root, title);
                            return new QuestionViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; missingId then holds that view's id, so the
        // message names it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        // Card colour and radius come from the theme each time a row is bound; the radius is
        // converted with dpToPx, with 10 passed to parseIntOr alongside the theme value.
        holder.binding.numCard.setCardBackgroundColor(AppUtils.parseColor(theme.getQuizQuestionsListNumberBackground()));
        holder.binding.numCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(theme.getAppEnvironmentCardRadius(), 10)));
        StyleUtils.applyTypeface(theme, fontManager, true, holder.binding.numText);
        StyleUtils.applyTextColor(theme, context, isDark, 5, holder.binding.numText);
        // The question number is localized through the theme before display.
        holder.binding.numText.setText(AppUtils.localizeDigits(theme, questions.get(position).getQNum()));
        // The divider shows only when the trimmed setting equals "1"; " 1 " shows it, while "0",
        // "" or "true" hide it.
        if(theme.getQuizQuestionsListDivider().trim().equals("1")){
            holder.binding.divider.setVisibility(View.VISIBLE);
        } else {
            holder.binding.divider.setVisibility(View.GONE);
        }
        holder.binding.answeredIcon.setColorFilter(AppUtils.resolveTextColor(context, isDark, theme.getInlistTitleTextColor(), 5), PorterDuff.Mode.SRC_IN);
        // Hidden first so a recycled row never keeps the icon from the question it showed before.
        holder.binding.answeredIcon.setVisibility(View.GONE);

        // Shown only when answers is non-null, contains this question's number and hideAnswered is
        // false.
        if (answers != null && AppUtils.containsId(answers, questions.get(position).getQNum())) {
            if(hideAnswered) {
                holder.binding.answeredIcon.setVisibility(View.GONE);
            } else {
                holder.binding.answeredIcon.setVisibility(View.VISIBLE);
            }
        }

        // Prefixes the image label, then the audio label, each with a trailing space when that
        // field is non-blank; a question with an image and no voice shows as the image label, a
        // space, then the question text.
        String listTitle = "";
        if(!questions.get(position).getImg().trim().equals("")){
            listTitle = listTitle + labels.getImage() + " ";
        }
        if(!questions.get(position).getVoice().trim().equals("")){
            listTitle = listTitle + labels.getAudio() + " ";
        }
        listTitle = listTitle + questions.get(position).getQuestion();
        holder.binding.titleText.setText(listTitle);
        StyleUtils.applyTextColor(theme, context, isDark, 5, holder.binding.titleText);
        StyleUtils.applyTypeface(theme, fontManager, false, holder.binding.titleText);
        // A new click listener is made on every bind, carrying this holder and the bound position.
        holder.binding.container.setOnClickListener(new ItemOptionClickListener(holder, position));
    }

    /**
     * Payloads are ignored; any partial update redraws the whole row.
     */
    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Inner class so each holder can reach the adapter's settings and lists through adapter.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public QuestionItemBinding binding;
        public final QuestionAdapter adapter = QuestionAdapter.this;

        public QuestionViewHolder(QuestionItemBinding b) {
            super(b.root);
            this.binding = b;
        }
    }
}
