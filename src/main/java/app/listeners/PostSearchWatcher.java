/*
 * Runs the live in-post search. Each text change strips background highlights from every row's
 * view or view list and resets navigation to match 1 with dimmed, disabled arrows. Input of two or
 * more characters is then counted in each row's label and highlighted in the views, and the
 * counter shows "current/total". The total goes into scrollOffset and the query into searchText,
 * which the next and previous handlers read; when anything matches, a delayed runnable scrolls to
 * the first match.
 */
package app.listeners;

import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.style.StyleUtils;
import app.ui.view.TextViewBundle;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.PostActivity;

import java.util.List;

public class PostSearchWatcher implements TextWatcher {


    public final PostActivity activity;

    public PostSearchWatcher(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Clearing pass: all earlier highlights are removed before new ones are added, so a
        // changed or shortened query leaves no stale marks.
        for (int i = 0; i < activity.rowModels.size(); i++) {
            TextViewBundle model = activity.rowModels.get(i);
            TextView tv = model.textView;

            if (tv != null) {
                // The text is copied into a SpannableString so spans can be removed and then set
                // back; only BackgroundColorSpan is stripped, other styling stays.
                Spannable spannablestring = new SpannableString(tv.getText());
                BackgroundColorSpan[] backgroundSpans = spannablestring.getSpans(0, spannablestring.length(), BackgroundColorSpan.class);
                for (BackgroundColorSpan span : backgroundSpans) {
                    spannablestring.removeSpan(span);
                }
                tv.setText(spannablestring);
                model.textView = tv;
            } else {
                List<TextView> tvList = model.textViews;
                if (tvList != null) {
                    for (int tvListItemNum = 0; tvListItemNum < tvList.size(); tvListItemNum++) {
                        TextView tv1 = tvList.get(tvListItemNum);
                        Spannable spannablestring = new SpannableString(tv1.getText());
                        BackgroundColorSpan[] backgroundSpans = spannablestring.getSpans(0, spannablestring.length(), BackgroundColorSpan.class);
                        for (BackgroundColorSpan span : backgroundSpans) {
                            spannablestring.removeSpan(span);
                        }
                        tv1.setText(spannablestring);
                    }
                    model.textViews = tvList;
                }
            }
            activity.rowModels.set(i, model);
        }
        // Navigation restarts at match 1, and both arrows stay disabled at half opacity until a
        // search finds a match.
        activity.stepSize = 1;
        activity.views.nextMatchButton.setEnabled(false);
        activity.views.previousMatchButton.setEnabled(false);
        activity.views.nextMatchButton.setAlpha(.5f);
        activity.views.previousMatchButton.setAlpha(.5f);

        //Highlight search phrase
        String strSearchedWord = StyleUtils.textOf(activity.views.searchInput);
        // Any non-empty input shows the clear button, even one character that is too short to
        // search.
        if (!strSearchedWord.equals("")) {
            activity.views.clearSearchButton.setVisibility(View.VISIBLE);
            //set searched word only if it has 2 or more chars
            if (strSearchedWord.length() >= 2) {
                activity.views.searchProgress.setVisibility(View.VISIBLE);
                // searchText changes only for queries of two or more characters, so a
                // one-character query keeps the previous value.
                activity.searchText = strSearchedWord;
                activity.views.searchProgress.setVisibility(View.VISIBLE);
                activity.views.searchCounter.setVisibility(View.VISIBLE);
                activity.views.searchCounter.setText("");
                // Total matches over all rows; it becomes the counter's denominator and the wrap
                // bound for the next and previous handlers.
                int countOfSearchedWord = 0;
                for (int i = 0; i < activity.rowModels.size(); i++) {
                    TextViewBundle model = activity.rowModels.get(i);
                    // The count comes from the row's label with case-sensitive matching, while the
                    // highlights are placed on each view's displayed text.
                    if (model.label.contains(strSearchedWord)) {
                        countOfSearchedWord += AppUtils.countOccurrences(model.label, strSearchedWord);
                        TextView tv = model.textView;
                        if (tv != null) {
                            if (model.label.contains(strSearchedWord)) {
                                String highlightColor = activity.themeConfig.getSearchActivityHighlightColor();
                                Spannable spannablestring = new SpannableString(tv.getText());
                                // Scans left to right and restarts each search just past the
                                // previous match, so matches never overlap; e.g. "aa" in "aaaa"
                                // highlights characters 0-1 and 2-3.
                                int indexOfSearchedWord = spannablestring.toString().indexOf(strSearchedWord);
                                while (indexOfSearchedWord > -1) {
                                    // Each match gets its own span in the theme's highlight color;
                                    // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge
                                    // from joining the span.
                                    spannablestring.setSpan(new BackgroundColorSpan(AppUtils.parseColor(highlightColor)), indexOfSearchedWord, indexOfSearchedWord + strSearchedWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    indexOfSearchedWord = spannablestring.toString().indexOf(strSearchedWord, indexOfSearchedWord + strSearchedWord.length());
                                }
                                tv.setText(spannablestring);
                            }
                            model.textView = tv;
                        } else {
                            // For rows with a view list, each view whose trimmed text contains the
                            // query is highlighted through AppUtils.highlightText.
                            List<TextView> tvList = model.textViews;
                            if (tvList != null) {
                                for (int tvListItemNumber = 0; tvListItemNumber < tvList.size(); tvListItemNumber++) {
                                    TextView textView = tvList.get(tvListItemNumber);
                                    if (textView.getText().toString().trim().contains(strSearchedWord)) {
                                        AppUtils.highlightText(activity.themeConfig.getSearchActivityHighlightColor(), tvList.get(tvListItemNumber), strSearchedWord);
                                    }
                                }
                                model.textViews = tvList;
                            }
                        }
                    }
                    activity.rowModels.set(i, model);
                }

                // With at least one match the arrows are enabled and the counter starts at "1/N";
                // e.g. 5 matches show "1/5".
                if (countOfSearchedWord > 0) {
                    activity.views.nextMatchButton.setAlpha(1.0f);
                    activity.views.previousMatchButton.setAlpha(1.0f);
                    activity.views.nextMatchButton.setEnabled(true);
                    activity.views.previousMatchButton.setEnabled(true);
                    activity.views.searchCounter.setText("1/" + countOfSearchedWord);
                    Handler handler = new Handler();
                    // The scroll to the first match runs 200 ms later through a Handler on the
                    // current thread's looper.
                    handler.postDelayed(new PostShowRunnable(activity, strSearchedWord), 200);
                } else {
                    // No match shows "0/0" and keeps both arrows disabled.
                    activity.views.nextMatchButton.setAlpha(0.5f);
                    activity.views.previousMatchButton.setAlpha(0.5f);
                    activity.views.nextMatchButton.setEnabled(false);
                    activity.views.previousMatchButton.setEnabled(false);
                    activity.views.searchCounter.setText("0/0");
                }

                activity.views.searchCounter.setVisibility(View.VISIBLE);
                activity.views.searchProgress.setVisibility(View.GONE);
                // scrollOffset holds the match count, not a pixel offset; the next and previous
                // handlers keep stepSize within 1..scrollOffset.
                activity.scrollOffset = countOfSearchedWord;

            } else {
                // One-character input blanks the counter but leaves scrollOffset and searchText at
                // their previous values.
                activity.views.searchCounter.setText("");
                activity.views.searchProgress.setVisibility(View.GONE);
            }
        } else {
            // Empty input hides the clear button and blanks the counter; the highlights were
            // already stripped above.
            activity.views.searchCounter.setText("");
            activity.views.clearSearchButton.setVisibility(View.GONE);
            activity.views.searchProgress.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
