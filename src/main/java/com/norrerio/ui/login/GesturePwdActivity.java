/*
 * Lets the user set, confirm or replace a gesture pattern and stores it per user in the local
 * database. Drawing events from LockPatternView reach patternListener, which moves a Stage state
 * machine through updateStage. A first pattern of at least 4 cells is kept in chosenPattern, and a
 * matching second drawing triggers saveNewPattern. For a user coming from login who already has a
 * stored pattern, the old pattern must be matched first. Database reads and writes run on
 * AsyncTasks through TaskExecutor, and the "from" extra decides whether back is blocked and where
 * the user goes after saving.
 */
package com.norrerio.ui.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.LockPwd;
import com.norrerio.beans.UserInfo;
import com.norrerio.db.DbUtils;
import com.norrerio.db.sqlite.Selector;
import com.norrerio.ui.MainActivity;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.utils.DialogUtils;
import com.norrerio.utils.Logger;
import com.norrerio.utils.CryptoUtils;
import com.norrerio.utils.PatternUtils;
import com.norrerio.utils.TaskExecutor;
import com.norrerio.widgets.LockPatternView;
import com.norrerio.widgets.LockPatternView.Cell;
import com.norrerio.widgets.LockPatternView.DisplayMode;

import java.util.ArrayList;
import java.util.List;

public class GesturePwdActivity extends BaseActivity {
    /**
     * Each stage carries the header text, the button modes, a footer and whether drawing is
     * accepted; updateStage applies the header and the input flag. Every stage uses -1 for the
     * footer.
     */
    public enum Stage {

        /**
         * User has not confirmed their pattern yet.
         */
        Introduction(R.string.lockpattern_recording_intro_header,
                LeftButtonMode.Cancel, RightButtonMode.ContinueDisabled,
                -1, true),
        /**
         * User is showing help for pattern construction.
         */
        HelpScreen(R.string.lockpattern_recording_this,
                LeftButtonMode.Gone, RightButtonMode.Ok, -1, false),

        /**
         * User has entered a new pattern that is too short.
         */
        ChoiceTooShort(R.string.lockpattern_recording_min_dots_header,
                LeftButtonMode.Retry, RightButtonMode.ContinueDisabled,
                -1, true),

        /**
         * User has entered a valid new pattern.
         */
        FirstChoiceValid(R.string.lockpattern_pattern_entered_header,
                LeftButtonMode.Retry, RightButtonMode.Continue, -1, false),

        /**
         * User is entering a pattern for the second time.
         */
        NeedToConfirm(R.string.lockpattern_need_to_confirm,
                LeftButtonMode.Cancel, RightButtonMode.ConfirmDisabled, -1, true),

        /**
         * User has entered an incorrect confirmation pattern.
         */
        ConfirmWrong(R.string.lockpattern_need_to_unlock_wrong,
                LeftButtonMode.Cancel, RightButtonMode.ConfirmDisabled, -1, true),

        /**
         * User has confirmed a valid pattern.
         */
        ChoiceConfirmed(R.string.lockpattern_pattern_confirmed_header,
                LeftButtonMode.Cancel, RightButtonMode.Confirm, -1, false),

        /**
         * Entered only from loadUserInfo, which assigns the stage field directly instead of
         * calling updateStage, so its header comes from the text set there rather than from
         * headerMessage.
         */
        VALIDOLDPWD(R.string.lockpattern_pattern_confirmed_header,
                LeftButtonMode.Cancel, RightButtonMode.Confirm, -1, true); // 验证旧密码

        /**
         * @param headerMessage     The message displayed at the top.
         * @param leftMode          The mode of the left button.
         * @param rightMode         The mode of the right button.
         * @param footerMessage     The footer message.
         * @param patternEnabled    Whether the pattern widget is enabled.
         */
        Stage(int headerMessage,
              LeftButtonMode leftMode,
              RightButtonMode rightMode, int footerMessage,
              boolean patternEnabled) {
            this.headerMessage = headerMessage;
            this.leftMode = leftMode;
            this.rightMode = rightMode;
            this.footerMessage = footerMessage;
            this.patternEnabled = patternEnabled;
        }

        final int headerMessage;
        final int footerMessage;
        final LeftButtonMode leftMode;
        final RightButtonMode rightMode;
        final boolean patternEnabled;
    }

    private static final String TAG = GesturePwdActivity.class.getCanonicalName();
    protected TextView headerText;

    LockPatternView lockPatternView;

    /**
     * Five cells that the HelpScreen stage animates as an example pattern.
     */
    private final List<LockPatternView.Cell> defaultCells = new ArrayList<LockPatternView.Cell>();

    /**
     * Holds a copy of the first valid drawing until the confirmation drawing is compared against
     * it; it is null before that.
     */
    protected List<LockPatternView.Cell> chosenPattern = null;
    Stage stage = Stage.Introduction;
    String fromPage = null;
    String account = null;
    String pwd = null;
    DbUtils dbUtils;
    UserInfo userInfo;
    LockPwd lockPwd;
    private boolean isRegister;
    private Toast toast;
    /**
     * Reuses one Toast, so a new message replaces the text of the one on screen instead of queuing
     * another.
     */
    private void showToast(CharSequence msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }

        toast.show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");

        setContentView(R.layout.activity_lockpattern);

        defaultCells.add(LockPatternView.Cell.of(0, 0));
        defaultCells.add(LockPatternView.Cell.of(0, 1));
        defaultCells.add(LockPatternView.Cell.of(1, 1));
        defaultCells.add(LockPatternView.Cell.of(2, 1));
        defaultCells.add(LockPatternView.Cell.of(2, 2));


        lockPatternView = (LockPatternView)findViewById(R.id.lockPattern);
        headerText = (TextView) findViewById(R.id.headerText);
        lockPatternView.setOnPatternListener(patternListener);
        lockPatternView.setTactileFeedbackEnabled(true);
        lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
        // Starts in Introduction before the extras are read; in the login flow, loadUserInfo may
        // later switch to VALIDOLDPWD once the database answers.
        updateStage(Stage.Introduction);
        fromPage = getIntent().getStringExtra("from");
        account = getIntent().getStringExtra("account");
        pwd = getIntent().getStringExtra("pwd");

        isRegister = getIntent().getBooleanExtra("isRegister", false);
        super.initViews();
        // From login, the back icon is hidden and the stored pattern is looked up. From splash,
        // the existing LockPwd arrives as a parcelable extra instead of being queried.
        if (fromPage != null && fromPage.equals("login")) {
            findViewById(R.id.back_iv).setVisibility(View.GONE);
            loadUserInfo();
        } else if (fromPage != null && fromPage.equals("splash")) {
            lockPwd = (LockPwd) getIntent().getParcelableExtra("lockPwd");
        }
        // Only the title differs between setting and resetting a pattern; the stage flow is the
        // same.
        if (getIntent().getBooleanExtra("isResetGesturePwd", false)) {
            ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.reset_gesture_password));

        } else {
            ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.set_gesture_password));
        }
    }

    /**
     * Looks up the user's LockPwd row off the main thread and returns 1 when found or 2 when not;
     * onPostExecute then picks the stage on the UI thread.
     */
    private void loadUserInfo() {
        final DbUtils dbUtil = DbUtils.create(this);
        userInfo = P2PApplication.getInstance().getUserInfo();

        TaskExecutor.executeOnExecutor(new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {

                // Any exception from the query, including reading the user id, is caught here and
                // leaves lockPwd null, so the user is treated as having no stored pattern.
                try {
                    lockPwd = dbUtil.findFirst(Selector.from(LockPwd.class)
                            .where("userId", "=", userInfo.getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (lockPwd != null) {
                    return 1;
                } else {
                    return 2;
                }
            }

            @Override
            protected void onPostExecute(Integer result) {
                switch (result) {
                    case 1:
                        // A stored pattern exists, so the reset control stays hidden until the old
                        // pattern is matched.
                        stage = Stage.VALIDOLDPWD;
                        findViewById(R.id.reset_gesture_password).setVisibility(View.GONE);
                        headerText.setText(R.string.vaild_old_password);
                        break;
                    case 2:
                        stage = Stage.Introduction;
                        headerText.setText(R.string.lockpattern_recording_intro_header);
                        break;
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The stage is saved by its ordinal and the pattern as its PatternUtils string, so
        // reordering the enum changes what a saved ordinal means.
        outState.putInt("uiStage", stage.ordinal());
        if (chosenPattern != null) {
            outState.putString("chosenPattern", PatternUtils
                    .patternToString(chosenPattern));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // From login, back only shows a reminder dialog, so the user must finish setting a
            // pattern.
            if (fromPage != null && fromPage.equals("login")) {
                DialogUtils.showOneBtnDialog(this, "您还没有设置手势密码，请设置！");
            } else {

                finish();
            }
        }
        // Returns false for every key without calling the superclass, so the default Activity key
        // handling never runs.
        return false;
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();
    }


    /**
     * 清除手势图案
     */
    Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            lockPatternView.clearPattern();
        }
    };

    /**
     * Records the stage, sets its header, enables or disables drawing and resets the display to
     * Correct, then does the work specific to that stage.
     */
    private void updateStage(Stage stage) {
        this.stage = stage;

        // Only ChoiceTooShort's header takes an argument; 4 is the same minimum cell count that
        // onPatternDetected enforces.
        if (stage == Stage.ChoiceTooShort) {
            headerText.setText(
                    getResources().getString(
                            stage.headerMessage,
                            4));
        } else {
            headerText.setText(stage.headerMessage);
        }

        if (stage.patternEnabled) {
            lockPatternView.enableInput();
        } else {
            lockPatternView.disableInput();
        }

        // Reset before the switch so that ChoiceTooShort and ConfirmWrong can override it with
        // Wrong.
        lockPatternView.setDisplayMode(DisplayMode.Correct);

        switch (this.stage) {
            case Introduction:
                lockPatternView.clearPattern();
                break;
            case HelpScreen:
                lockPatternView.setPattern(DisplayMode.Animate, defaultCells);
                break;
            case ChoiceTooShort:
                lockPatternView.setDisplayMode(DisplayMode.Wrong);
                postClearPattern();
                break;
            case FirstChoiceValid:
                break;
            case NeedToConfirm:
                lockPatternView.clearPattern();
                break;
            case ConfirmWrong:
                lockPatternView.setDisplayMode(DisplayMode.Wrong);
                postClearPattern();
                break;
            case ChoiceConfirmed:
                break;
            default:
                break;
        }
    }

    /**
     * Clear the pattern lockPatternView (delayed)
     */
    private void postClearPattern() {
        // Cancelling first keeps at most one clear pending and restarts the 2000 ms delay from the
        // latest call.
        lockPatternView.removeCallbacks(clearPatternRunnable);
        lockPatternView.postDelayed(clearPatternRunnable, 2000);
    }

    /**
     * Encrypts the PatternUtils string of chosenPattern and writes it in the background: an
     * existing row for the user has only its pwd column updated, otherwise a new LockPwd is
     * inserted. The toast, the navigation and finish() run at once, without waiting for the write.
     */
    final void saveNewPattern() {
        patternSaved = true;
        final String password = PatternUtils.patternToString(chosenPattern);

        if(dbUtils == null)
            dbUtils = DbUtils.create(this);
        userInfo = P2PApplication.getInstance().getUserInfo();

        TaskExecutor.executeOnExecutor(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {


                    LockPwd temp = dbUtils.findFirst(Selector.from(LockPwd.class).where("userId", "=", userInfo.getId()));

                    if (temp != null) {
                        temp.setPwd(CryptoUtils.encrypt(password, "REPLACE_WITH_KEY"));
                        // The update touches only the pwd column, matched by userId.
                        dbUtils.update(temp, new String[]{"pwd"}, "userId = ?", userInfo.getId());
                    } else {
                        lockPwd = new LockPwd();
                        lockPwd.setPwd(CryptoUtils.encrypt(password, "REPLACE_WITH_KEY"));
                        lockPwd.setUserId(userInfo.getId());
                        dbUtils.save(lockPwd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        });
        // Shown before the background write completes; if the write fails, the exception is only
        // printed.
        showToast("密码设置成功");


        // Login and splash both open MainActivity with index 2, but only the login flow forwards
        // isRegister. Any other source simply finishes.
        if (fromPage != null && fromPage.equals("login")){
            Intent intent = new Intent(GesturePwdActivity.this, MainActivity.class);
            intent.putExtra("index", 2);

            if(isRegister){
                intent.putExtra("isRegister", true);
            }
            startActivity(intent);

        }

        if (fromPage != null && fromPage.equals("splash")){
            Intent intent = new Intent(GesturePwdActivity.this, MainActivity.class);
            intent.putExtra("index", 2);
            startActivity(intent);
        }

        finish();
    }

    protected LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        // A new stroke cancels any pending delayed clear, so it cannot wipe the drawing in
        // progress.
        public void onPatternStart() {
            lockPatternView.removeCallbacks(clearPatternRunnable);
        }

        public void onPatternCleared() {
            lockPatternView.removeCallbacks(clearPatternRunnable);
        }

        public void onPatternCellAdded(List<Cell> pattern) {

        }

        public void onPatternDetected(List<Cell> pattern) {
            if (pattern != null) {
                Logger.i(TAG, stage + ":patternDetected");
            } else {
                Logger.i(TAG, "null patternDetected");
            }

            // A 3-cell drawing in Introduction goes to ChoiceTooShort. A 5-cell drawing is copied,
            // passes through FirstChoiceValid and lands in NeedToConfirm. Drawing those same 5
            // cells again reaches ChoiceConfirmed and is saved, while any other drawing gives
            // ConfirmWrong.
            switch (stage) {
                case Introduction:
                case ChoiceTooShort:

                    if (pattern.size() < 4) {
                        updateStage(Stage.ChoiceTooShort);
                    } else {
                        // Copied into a new list so that later changes to the listener's list do
                        // not alter the stored choice.
                        chosenPattern = new ArrayList<Cell>(pattern);
                        updateStage(Stage.FirstChoiceValid);
                        // FirstChoiceValid is passed through at once, so the user goes straight to
                        // drawing the confirmation.
                        updateStage(Stage.NeedToConfirm);
                    }
                    break;
                case NeedToConfirm:
                    if (chosenPattern == null)
                        throw new IllegalStateException("null chosen pattern in stage 'need to confirm");
                    // List equality compares cells in order, so the same cells drawn in a
                    // different order count as a mismatch.
                    if (chosenPattern.equals(pattern)) {
                        updateStage(Stage.ChoiceConfirmed);
                        saveNewPattern();
                    } else {
                        updateStage(Stage.ConfirmWrong);
                    }
                    break;
                case ConfirmWrong:
                    // In ConfirmWrong the new drawing is not compared; it only returns the flow to
                    // NeedToConfirm, so the user has to draw again.
                    updateStage(Stage.NeedToConfirm);
                    break;
                case VALIDOLDPWD:
                    // The drawing is turned into its PatternUtils string and compared with the
                    // stored pwd, decrypted through CryptoUtils. A match reveals the reset control
                    // and starts a new pattern in Introduction.
                    if (PatternUtils.patternToString(pattern).equals(CryptoUtils.decrypt("REPLACE_WITH_KEY", lockPwd.getPwd()))) {
                        findViewById(R.id.reset_gesture_password).setVisibility(View.VISIBLE);
                        updateStage(Stage.Introduction);
                    } else {
                        // On a mismatch the stage stays VALIDOLDPWD, so the next drawing is
                        // checked against the old pattern again.
                        lockPatternView.setDisplayMode(DisplayMode.Wrong);
                        headerText.setText(R.string.lockpattern_need_to_unlock_wrong);
                    }
                    break;
                default:
                    break;
            }

            // Uses the stage reached after the switch above. Each listed stage schedules a clear 2
            // seconds later; Introduction is left out because updateStage already cleared the view
            // immediately.
            switch (stage) {
                case FirstChoiceValid:
                case NeedToConfirm:
                case ConfirmWrong:
                case ChoiceConfirmed:
                case VALIDOLDPWD:
                case ChoiceTooShort:
                    postClearPattern();
                    break;
                default:
                    break;
            }
        }

    };

    private boolean patternSaved = false;

}
