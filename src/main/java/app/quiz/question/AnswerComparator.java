/*
 * Orders quiz items by ascending number, comparing the values returned by getNumber with
 * compareTo. The question passed to the constructor is ignored, and any argument that is not a
 * QuizItem fails the cast.
 */
package app.quiz.question;

import app.model.quiz.QuizItem;

import java.util.Comparator;

public class AnswerComparator implements Comparator {

        public AnswerComparator(QuizQuestionFragment2 question) {
        }

        @Override // java.util.Comparator
        public int compare(Object obj, Object obj2) {
            QuizItem answerItem = (QuizItem) obj;
            QuizItem answerItem2 = (QuizItem) obj2;
            return answerItem.getNumber().compareTo(answerItem2.getNumber());
        }
    }
