/*
 * Receives the result of a game load task. On success the tag becomes the activity's current
 * Answer and loadAnswer is called; on failure nothing changes.
 */
package com.telnelor.tianzicn.activity;

import com.puzzle.model.Answer;
import com.telnelor.common.task.ResultHandler;

final class GameLoadCallback extends ResultHandler {

    final GameActivity activity;

    GameLoadCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override public final void onComplete(boolean ok, Object tag) {
        if (ok) {
            activity.currentAnswer = (Answer) tag;
            activity.loadAnswer();
        }
    }
}
