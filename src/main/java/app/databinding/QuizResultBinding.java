/*
 * Collects the views of a result screen into one object of final public fields, filled only from
 * constructor arguments, with no lookup or checks. The one extra field, konfettiView, has no
 * parameter: the constructor copies it from konfetti. Both names therefore always refer to the
 * same KonfettiView, and a call through either acts on that one view.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import lecho.lib.hellocharts.view.LineChartView;
import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Holds the views of activity_quiz_result, looked up by QuizResultsActivity.
 */
public final class QuizResultBinding {
    /**
     * root is the first argument and is kept apart from mainLayout, so the two may be different
     * LinearLayouts.
     */
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final LineChartView chart;
    public final CardView confirmBtnCard;
    public final TextView confirmBtnText;
    public final TextView greatResultCongratulations;
    public final TextView greatResultExplain;
    public final IconicsImageView greatResultIcon;
    public final ImageView greatResultImg;
    public final LinearLayout greatResultLayout;
    /**
     * A null konfetti argument leaves both konfetti and konfettiView null, since the second is
     * only a copy.
     */
    public final KonfettiView konfetti;
    public final TextView quizTitle;
    /**
     * The result table comes as Text/Data pairs of TextViews that sit next to each other in the
     * parameter list. Swapping the two of a pair compiles silently and binds each field to the
     * other's view.
     */
    public final TextView resultTableBestResultData;
    public final TextView resultTableBestResultText;
    public final TextView resultTableMinPercentData;
    public final TextView resultTableMinPercentText;
    public final TextView resultTableYourStatusData;
    public final TextView resultTableYourStatusText;
    public final LinearLayout mainLayout;
    public final TextView score;
    public final TextView thereIsNoResultYet;
    public final TextView yourResultsChart;
    public final TextView yourScore;

    // The same views under the names that the listeners and callbacks read.
    public final KonfettiView konfettiView;

    /**
     * Arguments are positional, and 15 of the 25 are TextViews, so callers must pass them in
     * exactly this order; the compiler only catches swaps between different types.
     */
    public QuizResultBinding(
            LinearLayout root,
            LinearLayout actionbar,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            LineChartView chart,
            CardView confirmBtnCard,
            TextView confirmBtnText,
            TextView greatResultCongratulations,
            TextView greatResultExplain,
            IconicsImageView greatResultIcon,
            ImageView greatResultImg,
            LinearLayout greatResultLayout,
            KonfettiView konfetti,
            TextView quizTitle,
            TextView resultTableBestResultData,
            TextView resultTableBestResultText,
            TextView resultTableMinPercentData,
            TextView resultTableMinPercentText,
            TextView resultTableYourStatusData,
            TextView resultTableYourStatusText,
            LinearLayout mainLayout,
            TextView score,
            TextView thereIsNoResultYet,
            TextView yourResultsChart,
            TextView yourScore) {
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.chart = chart;
        this.confirmBtnCard = confirmBtnCard;
        this.confirmBtnText = confirmBtnText;
        this.greatResultCongratulations = greatResultCongratulations;
        this.greatResultExplain = greatResultExplain;
        this.greatResultIcon = greatResultIcon;
        this.greatResultImg = greatResultImg;
        this.greatResultLayout = greatResultLayout;
        this.konfetti = konfetti;
        this.quizTitle = quizTitle;
        this.resultTableBestResultData = resultTableBestResultData;
        this.resultTableBestResultText = resultTableBestResultText;
        this.resultTableMinPercentData = resultTableMinPercentData;
        this.resultTableMinPercentText = resultTableMinPercentText;
        this.resultTableYourStatusData = resultTableYourStatusData;
        this.resultTableYourStatusText = resultTableYourStatusText;
        this.mainLayout = mainLayout;
        this.score = score;
        this.thereIsNoResultYet = thereIsNoResultYet;
        this.yourResultsChart = yourResultsChart;
        this.yourScore = yourScore;
        this.konfettiView = konfetti;
    }

}
