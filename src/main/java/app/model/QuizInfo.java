/*
 * Carries one quiz's settings and state as Gson reads them: image sizes and behaviour,
 * descriptive-answer options with their own intent, dependency on another quiz, run rules such as
 * time limit, going back and confirmations, grading, and the user's past attempts. Most settings
 * are int flags or counts that read 0 when absent. The question data, user answers, key and custom
 * grades stay raw strings. A second set of getters at the end returns some of the same fields
 * under other names, so each aliased setting has one stored value behind two names.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class QuizInfo {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("image_option_float_start")
    private int imageOptionFloatStart;

    /**
     * descriptiveAnswers is kept as one string rather than a decoded list, so nothing inside it is
     * checked when the quiz itself is parsed.
     */
    @SerializedName("descriptive_answers")
    private String descriptiveAnswers;

    @SerializedName("question_number_pager")
    private int questionNumberPager;

    @SerializedName("image_height_on_question")
    private int imageHeightOnQuestion;

    @SerializedName("image_height_on_options")
    private int imageHeightOnOptions;

    @SerializedName("images_zoom_type")
    private int imagesZoomType;

    /**
     * descriptiveAnswersType is an int code, while its intent type and data are strings, matching
     * the intent_type/intent_data pairs in ActionItem, BubbleData and DescriptiveAnswer.
     */
    @SerializedName("descriptive_answers_type")
    private int descriptiveAnswersType;

    @SerializedName("descriptive_answers_intent_type")
    private String descriptiveAnswersIntentType;

    @SerializedName("descriptive_answers_intent_data")
    private String descriptiveAnswersIntentData;

    @SerializedName("descriptive_answers_button_text")
    private String descriptiveAnswersButtonText;

    @SerializedName("quiz_explain")
    private String quizExplain;

    @SerializedName("depend_on_quiz")
    private int dependOnQuiz;

    /**
     * These carry the same trio of types as ProductInfo: an int dependOnQuiz, a string
     * isDependedQuizPassed and a nested Quiz, so code handling one class can rely on the same
     * types in the other.
     */
    @SerializedName("is_depended_quiz_passed")
    private String isDependedQuizPassed;

    @SerializedName("depended_quiz_data")
    private Quiz dependedQuizData;

    @SerializedName("option_numbering_type")
    private int optionNumberingType;


    @SerializedName("auto_start_quiz")
    private int autoStartQuiz;

    @SerializedName("save_results_on_server")
    private int saveResultsOnServer;

    @SerializedName("user_can_see_key")
    private int userCanSeeKey;

    @SerializedName("show_correct_answers_on_run_time")
    private int showCorrectAnswersOnRunTime;

    /**
     * userAnswers, like quizData below, is a raw string that Gson does not look inside, so
     * malformed content there surfaces only when something decodes it.
     */
    @SerializedName("user_answers")
    private String userAnswers;

    @SerializedName("user_can_see_descriptive_answers")
    private int userCanSeeDescriptiveAnswers;

    @SerializedName("user_can_see_own_result")
    private int userCanSeeOwnResult;

    @SerializedName("user_can_see_list_of_questions")
    private int userCanSeeListOfQuestions;

    @SerializedName("user_can_retake_quiz")
    private int userCanRetakeQuiz;

    /**
     * A missing key leaves 0 attempts, the same value a user with no attempts would have.
     */
    @SerializedName("times_user_taken_this_quiz")
    private int timesUserTakenThisQuiz;

    @SerializedName("negative_marking")
    private int negativeMarking;

    @SerializedName("quiz_data")
    private String quizData;

    @SerializedName("date")
    private String date;

    @SerializedName("active")
    private int active;

    /**
     * quizTimeLimit is an int with no unit fixed in this class; 0 is also what a missing key
     * gives.
     */
    @SerializedName("quiz_time_limit")
    private int quizTimeLimit;

    @SerializedName("prevent_user_to_go_back")
    private int preventUserToGoBack;

    @SerializedName("ask_user_to_confirm_on_finish_quiz")
    private int askUserToConfirmOnFinishQuiz;

    @SerializedName("ask_user_to_confirm_on_next_button")
    private int askUserToConfirmOnNextButton;

    /**
     * minPercentToPass is an int, so a threshold with a fractional part makes parsing throw; when
     * the key is absent it is 0.
     */
    @SerializedName("min_percent_to_pass")
    private int minPercentToPass;

    @SerializedName("grade_type")
    private String gradeType;

    @SerializedName("custom_grade")
    private String customGrade;

    @SerializedName("quiz_key")
    private String quizKey;

    @SerializedName("keep_next_previous_buttons_up")
    private int keepNextPreviousButtonsUp;

    @SerializedName("icon_code")
    private String iconCode;

    @SerializedName("icon_image")
    private String iconImage;

    public String getQuizExplain() {
        return quizExplain;
    }

    public String getQuizKey() {
        return quizKey;
    }

    public int getQuizTimeLimit() {
        return quizTimeLimit;
    }

    public int getSaveResultsOnServer() {
        return saveResultsOnServer;
    }

    public int getShowCorrectAnswersOnRunTime() {
        return showCorrectAnswersOnRunTime;
    }

    public int getTimesUserTakenThisQuiz() {
        return timesUserTakenThisQuiz;
    }

    public String getTitle() {
        return title;
    }

    public String getUserAnswers() {
        return userAnswers;
    }

    public int getUserCanRetakeQuiz() {
        return userCanRetakeQuiz;
    }

    public int getUserCanSeeDescriptiveAnswers() {
        return userCanSeeDescriptiveAnswers;
    }

    public int getUserCanSeeKey() {
        return userCanSeeKey;
    }

    public int getUserCanSeeListOfQuestions() {
        return userCanSeeListOfQuestions;
    }

    public int getUserCanSeeOwnResult() {
        return userCanSeeOwnResult;
    }

    public int getActive() {
        return active;
    }

    public int getAskUserToConfirmOnFinishQuiz() {
        return askUserToConfirmOnFinishQuiz;
    }

    public int getAskUserToConfirmOnNextButton() {
        return askUserToConfirmOnNextButton;
    }

    public int getAutoStartQuiz() {
        return autoStartQuiz;
    }

    public String getCustomGrade() {
        return customGrade;
    }

    public Quiz getDependedQuizData() {
        return dependedQuizData;
    }

    public String getDescriptiveAnswers() {
        return descriptiveAnswers;
    }

    public String getDescriptiveAnswersIntentData() {
        return descriptiveAnswersIntentData;
    }

    public String getDescriptiveAnswersButtonText() {
        return descriptiveAnswersButtonText;
    }

    public String getDescriptiveAnswersIntentType() {
        return descriptiveAnswersIntentType;
    }

    public int getDescriptiveAnswersType() {
        return descriptiveAnswersType;
    }

    public String getGradeType() {
        return gradeType;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getIconImage() {
        return iconImage;
    }

    public int getId() {
        return id;
    }

    public int getImageHeightOnOptions() {
        return imageHeightOnOptions;
    }

    public int getImageHeightOnQuestion() {
        return imageHeightOnQuestion;
    }

    public int getImageOptionFloatStart() {
        return imageOptionFloatStart;
    }

    public int getImagesZoomType() {
        return imagesZoomType;
    }

    public String getIsDependedQuizPassed() {
        return isDependedQuizPassed;
    }

    public int getKeepNextPreviousButtonsUp() {
        return keepNextPreviousButtonsUp;
    }

    public int getMinPercentToPass() {
        return minPercentToPass;
    }

    public int getNegativeMarking() {
        return negativeMarking;
    }

    public int getOptionNumberingType() {
        return optionNumberingType;
    }

    public int getPreventUserToGoBack() {
        return preventUserToGoBack;
    }

    public int getQuestionNumberPager() {
        return questionNumberPager;
    }

    public String getQuizData() {
        return quizData;
    }

    // The quiz screens read these settings under the names below.
    public int getPagerMode() { return questionNumberPager; }
    /**
     * getImmediateAnswer and getAnswerMode both return showCorrectAnswersOnRunTime, so the two
     * always agree, and a change to that key moves both.
     */
    public int getImmediateAnswer() { return showCorrectAnswersOnRunTime; }
    public int getAnswerMode() { return showCorrectAnswersOnRunTime; }
    public int getBackButtonMode() { return preventUserToGoBack; }
    public int getConfirmMessageMode() { return preventUserToGoBack; }
    public int getFinishMode() { return askUserToConfirmOnFinishQuiz; }
    public int getNextConfirmMode() { return askUserToConfirmOnNextButton; }
    public int getImageClickMode() { return imagesZoomType; }
    /**
     * getQuestionImageHeight and getOptionImageHeight read the same fields as
     * getImageHeightOnQuestion and getImageHeightOnOptions, so either pair gives identical values.
     */
    public int getQuestionImageHeight() { return imageHeightOnQuestion; }
    public int getOptionImageHeight() { return imageHeightOnOptions; }
    public int getOptionImageMode() { return imageOptionFloatStart; }
    public int getOptionNumberingMode() { return optionNumberingType; }
}
