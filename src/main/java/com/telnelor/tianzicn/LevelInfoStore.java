/*
 * Saves an answer's board as a JSON string under a per-level key, so index 3 goes to
 * "game_level_info3". A JSON failure is printed and nothing is stored.
 */
package com.telnelor.tianzicn;

import com.puzzle.model.Answer;

import org.json.JSONException;

public final class LevelInfoStore {
	
	public static String levelKey(int levelIndex) {
		return "game_level_info" + levelIndex;
	}
	
	public static void saveLevelInfo(Answer answer) {
		try {
			AppPrefs.putPref(levelKey(answer.levelIndex), answer.board.writeToJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
