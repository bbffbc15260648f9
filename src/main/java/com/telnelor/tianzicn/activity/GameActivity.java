/*
 * Puzzle play screen. Callers pass a level and a sub-level in the intent; onCreate builds the
 * board, the answer strip and the tip labels, then starts PuzzleLoader on TaskRunner. Results come
 * back through GameLoadCallback, and loadAnswer draws them. Touching a word on the board fills the
 * answer strip and the across/down tip labels, and characters picked in the answer strip go back
 * to the board through showAnswer. levelInfo holds the current level and sub-level and is replaced
 * by advanceLevel. The win dialog is built once and reused.
 */
package com.telnelor.tianzicn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.puzzle.model.Answer;
import com.puzzle.model.GeziWord;
import com.telnelor.common.task.TaskRunner;
import com.telnelor.common.ui.ViewBinder;
import com.telnelor.tianzicn.LevelProgress;
import com.telnelor.tianzicn.R;
import com.telnelor.tianzicn.task.PuzzleLoader;
import com.telnelor.ui.MessageDialog;
import com.telnelor.util.DeviceIdentifier;
import com.telnelor.util.Logger;
import com.telnelor.util.ToastUtils;
import com.telnelor.view.GeziAnswerView;
import com.telnelor.view.GeziListener;
import com.telnelor.view.GeziView;
import com.telnelor.view.OnAnswerListener;

public class GameActivity extends AdBaseActivity implements View.OnClickListener, GeziListener, OnAnswerListener {
    GeziView board;
    GeziAnswerView answerView;

    /**
     * Null until a puzzle arrives; while it is null, loadAnswer does nothing.
     */
    Answer currentAnswer;

    LinearLayout tipPanel;
    TextView horizonTipView;
    TextView verticalTipView;
    View tipDetailView;
    TextView detailHorizonText;
    TextView detailVerticalText;
    TextView levelText;
    /**
     * Receives level and sub-level as ints in loadAnswer.
     */
    String levelFormat;

    String horizonTipFormat;
    String verticalTipFormat;

    /**
     * Level and sub-level being played; set in onCreate and replaced by advanceLevel.
     */
    LevelProgress levelInfo;

    /**
     * Win dialog, built lazily on the first win and reused afterwards.
     */
    MessageDialog dialog;
    String winFormat;

    /**
     * Twenty-four spaces, used to blank the answer strip before any word is selected.
     */
    private String spacer;

    public static void start(final Context context) {
        // Resumes from the stored current progress rather than a chosen level.
        LevelProgress progress = LevelProgress.getCurrent();
        startLevel(context, progress.level, progress.subLevel);
    }

    public static void startLevel(final Context context, final int level, final int subLevel) {
        final Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("sub_level", subLevel);
        context.startActivity(intent);
    }

    private void hideTipDetail() {
        tipDetailView.setVisibility(View.GONE);
    }

    /**
     * No-op when levelInfo is null. The loader runs on TaskRunner, so the puzzle arrives later
     * through GameLoadCallback, not on return from this call.
     */
    private void loadLevel() {
        if (levelInfo != null) {
            TaskRunner.getInstance().execute(
                    new PuzzleLoader(new GameLoadCallback(this), levelInfo.level, levelInfo.subLevel));
        }
    }

    @Override
    public final void onGeziTouch(final GeziWord horizon, final GeziWord vertical) {
        // Horizontal wins when both words are present. For example, a cell where an across and a
        // down word cross puts the across text in the answer strip, while both tip labels are
        // still filled below.
        GeziWord selected = horizon != null ? horizon : vertical;
        if (selected == null) {
            // A touch that hits no word returns early, leaving the previous answer and tips as
            // they were.
            return;
        }

        final String text = selected.text;
        Logger.debug("GameActivity", "onGeziTouch:" + text + ":" + text.length());
        answerView.fillAnswer(text);
        if (horizon != null) {
            horizonTipView.setText(String.format(horizonTipFormat, horizon.number));
            horizonTipView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space so the panel does not shift. The text is cleared
            // so the detail view later copies an empty string.
            horizonTipView.setVisibility(View.INVISIBLE);
            horizonTipView.setText("");
        }

        if (vertical != null) {
            verticalTipView.setText(String.format(verticalTipFormat, vertical.number));
            verticalTipView.setVisibility(View.VISIBLE);
        } else {
            verticalTipView.setVisibility(View.INVISIBLE);
            verticalTipView.setText("");
        }
    }

    @Override
    public final void showAnswer(final String text) {
        // Forwards the character chosen in the answer strip to the board's current cell.
        board.inputChar(text);
    }

    /**
     * Returns true and loads the next puzzle only while the progress is not maxed.
     */
    final boolean advanceLevel() {
        final boolean canAdvance = levelInfo != null
                && !LevelProgress.isMaxed(levelInfo.level, levelInfo.subLevel);
        if (canAdvance) {
            // consumeLevel returns the next progress object, which replaces levelInfo before
            // loadLevel fetches that puzzle. When the progress is maxed, nothing changes and false
            // is returned.
            levelInfo = LevelProgress.consumeLevel(levelInfo);

            loadLevel();
        }

        return canAdvance;
    }

    /**
     * Does nothing until a puzzle has been loaded into currentAnswer. It records the last level
     * played before drawing.
     */
    final void loadAnswer() {
        if (currentAnswer == null) {
            return;
        }
        // Progress is saved before drawing, so the last level is recorded even if drawing is
        // interrupted.
        LevelProgress.updateLastLevel(levelInfo);
        board.setPuzzle(currentAnswer);
        final String text = String.format(levelFormat, levelInfo.level, levelInfo.subLevel);
        levelText.setText(text);
    }

    @Override
    public final void showWinDialog() {
        if (levelInfo != null) {
            // Buttons and listeners are set only on the first win. winFormat is read here too, so
            // it stays null until then.
            if (dialog == null) {
                dialog = new MessageDialog(this, '\0');
                dialog.setTitleText(getString(R.string.caption_message));
                winFormat = getString(R.string.win_tip_format);
                dialog.setNegativeButton(getString(R.string.caption_back), new GameCloseClickListener(this));
                // Not cancelable, so the player must pick back or next; the dialog cannot be
                // dismissed by the back key.
                dialog.setCancelable(false);
                dialog.setPositiveButton(getString(R.string.caption_next), new GameRetryClickListener(this));
            }

            // The numbers are passed as Strings, so win_tip_format must use string placeholders,
            // unlike levelFormat, which receives ints.
            String text = String.format(winFormat, String.valueOf(levelInfo.level),
                    String.valueOf(levelInfo.subLevel));
            dialog.setMessageText(text);
            dialog.show();
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            case R.id.button_back:
                finish();
                break;

            case R.id.button_erase:
                // Checks run in order: something must be selected, the device must pass
                // DeviceIdentifier.isValid, and eraseLast must succeed. Each failure shows its own
                // toast and stops there.
                if (!board.hasCurrent()) {
                    ToastUtils.show(this, R.string.error_no_select);
                } else if (!DeviceIdentifier.isValid(this)) {
                    ToastUtils.show(this, R.string.error_erase_license_invalid);
                } else if (!board.eraseLast()) {
                    ToastUtils.show(this, R.string.error_erase_cannot);
                } else {
                    // Ads are switched off only after an erase has actually succeeded.
                    setAdEnabled(false);
                }
                break;

            case R.id.layout_tip:
                // Copies the current tip labels into the overlay; a missing direction shows as
                // empty because its label was cleared in onGeziTouch.
                tipDetailView.setVisibility(View.VISIBLE);
                detailHorizonText.setText(horizonTipView.getText());
                detailVerticalText.setText(verticalTipView.getText());
                break;

            case R.id.layout_detail_tip:
                hideTipDetail();
                break;

            case R.id.button_reset:
                // A new dialog is built on every reset tap instead of being cached like the win
                // dialog.
                final MessageDialog dlg = new MessageDialog(this, '\0');
                dlg.setTitleText(getString(R.string.caption_message));
                dlg.setMessageText(getString(R.string.tip_reset_puzzle));

                final GameDismissClickListener dismissListener = new GameDismissClickListener(this, dlg);
                final GameDismissAndCancelClickListener cancelListener = new GameDismissAndCancelClickListener(this,
                        dlg);
                // The positive reset button gets the listener that both dismisses and cancels, and
                // the cancel button only dismisses.
                dlg.setPositiveButton(getString(R.string.caption_reset), cancelListener);
                dlg.setNegativeButton(getString(R.string.caption_cancel), dismissListener);
                dlg.setCancelable(false);

                dlg.show();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        horizonTipFormat = getString(R.string.tip_horizon_format);
        verticalTipFormat = getString(R.string.tip_vertical_format);

        StringBuilder empty = new StringBuilder(24);
        for (int i = 0; i < 24; i++) {
            empty.append(" ");
        }
        spacer = empty.toString();

        board = findViewById(R.id.view_gezi_board);
        board.setOnGeziListener(this);

        answerView = findViewById(R.id.view_gezi_answer);
        // The strip is cleared and then filled with the 24-space spacer, so it starts blank at its
        // full width.
        answerView.clearAnswer();
        answerView.fillAnswer(spacer);
        answerView.setOnAnswerListener(this);

        tipPanel = findViewById(R.id.layout_tip);
        horizonTipView = findViewById(R.id.horizon_tip);
        verticalTipView = findViewById(R.id.vertical_tip);

        tipDetailView = findViewById(R.id.layout_detail_tip);
        detailHorizonText = findViewById(R.id.detail_horizon_tip);
        detailVerticalText = findViewById(R.id.detail_vertical_tip);

        levelText = findViewById(R.id.text_level);
        levelFormat = getString(R.string.text_level_format);

        // The tip panel and the detail overlay both report to onClick; a tap on the overlay closes
        // it.
        ViewBinder.bindClicks(this, new View[]{tipPanel, tipDetailView});
        ViewBinder.bindClicks(findViewById(R.id.layout_bottombar), this, R.id.button_back, R.id.button_reset,
                R.id.button_erase);

        adHelper.prepare();

        Intent intent = getIntent();
        // Missing extras default to level 1, sub-level 1.
        int level = intent.getIntExtra("level", 1);
        int subLevel = intent.getIntExtra("sub_level", 1);
        // subLevel from the intent overrides the value stored in progress.
        levelInfo = LevelProgress.getLevel(level);
        levelInfo.subLevel = subLevel;
        // Needs levelInfo to be set, otherwise loadLevel returns without loading.
        loadLevel();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back first closes an open tip overlay and consumes the key. With the overlay hidden, the
        // key goes to the default handling, which leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && tipDetailView.getVisibility() == View.VISIBLE) {
            hideTipDetail();
            handled = true;
        } else {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

}
