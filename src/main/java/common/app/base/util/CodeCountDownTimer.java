package common.app.base.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "get code" button: disabled and showing the seconds left, then enabled again
 * with its own text.
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final TextView button;
    private final CharSequence text;

    public CodeCountDownTimer(TextView button, long millisInFuture) {
        super(millisInFuture, 1000);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
