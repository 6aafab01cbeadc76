/*
 * Turns MediaPlayer error codes into one of the fragment's localized messages, shown in errorText.
 * The what code is checked first and the extra code second, so a recognized extra replaces any
 * message chosen from what. Codes that match neither switch leave the text unchanged.
 */
package app.quiz.descriptive.single;

import android.media.MediaPlayer;

public class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final SingleQuestionDescFragment fragment;

    public PlaybackErrorListener(SingleQuestionDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // 1 is MediaPlayer.MEDIA_ERROR_UNKNOWN.
        switch (what) {
            case 1:
                this.fragment.layout.errorText.setText(this.fragment.errorMessages.getErrorUnknown());
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                this.fragment.layout.errorText.setText(this.fragment.errorMessages.getErrorServerOrInternetDown());
                break;
            default:
                break;
        }

        // These extra values are MediaPlayer's MEDIA_ERROR_UNSUPPORTED, MEDIA_ERROR_MALFORMED,
        // MEDIA_ERROR_IO and MEDIA_ERROR_TIMED_OUT.
        switch (extra) {
            case -1010:
                this.fragment.layout.errorText.setText(this.fragment.errorMessages.getErrorFormatIsNotSupported());
                break;
            case -1007:
                this.fragment.layout.errorText.setText(this.fragment.errorMessages.getErrorFileIsMalformed());
                break;
            case -1004:
                this.fragment.layout.errorText.setText(this.fragment.errorMessages.getErrorIoError());
                break;
            case -110:
                this.fragment.layout.errorText.setText(this.fragment.errorMessages.getErrorTimeoutError());
                break;
            default:
                break;
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
