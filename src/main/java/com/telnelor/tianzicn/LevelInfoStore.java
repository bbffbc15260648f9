package com.telnelor.tianzicn;

import com.puzzle.model.Answer;

import org.json.JSONException;

public final class LevelInfoStore {
	
	public static String levelKey(int i) {
		return "game_level_info" + i;
	}
	
	public static void saveLevelInfo(Answer word) {
		try {
			// One entry per level number; a later save for the same level replaces the earlier
			// one.
			String levelKey = levelKey(word.levelIndex);
			AppPrefs.putPref(levelKey, word.board.writeToJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
