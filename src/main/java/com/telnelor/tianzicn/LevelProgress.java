/*
 * Tracks puzzle progress over 20 levels of 100 sublevels each, keeping one object per level in a
 * static cache backed by Base64-encoded JSON in AppPrefs. Reads go through getCached and
 * loadOrCreate, which create and save a default record the first time a level is asked for, so
 * they return an object rather than null. completeSubLevel moves the player forward, and its
 * finally block calls updateLastLevel to save the record and write its level into level 1's
 * lastLevel, which getCurrent reads to resume play. Cached objects are shared, so a change made by
 * one caller is seen by all.
 */
package com.telnelor.tianzicn;

import android.text.TextUtils;
import android.util.Base64;

import com.telnelor.common.json.JsonModel;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelProgress extends JsonModel {
	private static final long serialVersionUID = -1443533964327064652L;
	private static final byte[] xorKey = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * One slot per level, at index level-1 after clamping to 1..20; slots are only ever filled,
	 * never cleared.
	 */
	private static LevelProgress[] levelCache = new LevelProgress[20];
	public int level;
	public int subLevel;//当前所在的小关
	/**
	 * Highest unlocked sublevel; 101 marks the level fully cleared, which is what unlocks the next
	 * level.
	 */
	public int playLimit;
	public int lastLevel;//最近一次所在的level
	/**
	 * The level is clamped to 1..20 first, so 0 behaves like 1 and 25 like 20. Entering level 4
	 * needs level 3's playLimit above 100, and a level never visited gets a default record with
	 * playLimit 1, so the next one stays locked.
	 */
	public static boolean canEnterLevel(int level) {
		if (level <= 0) {
			level = 1;
		}
		if (level > 20) {
			level = 20;
		}
		if (level == 1) {//第一关永远允许进入
			return true;
		}
		
		level--;
		LevelProgress prevLevelProgress = getCached(level);
		if (prevLevelProgress == null) {
			return false;
		}
		if (prevLevelProgress.playLimit <= 100) {//如果前一关未完全通关，则本关不允许进入
			return false;
		}
		return true;
	}
	public static LevelProgress getLevel(int level) {
		LevelProgress progress = getCached(level);
		if (progress == null && level > 1) {
			progress = getCached(level);
			if (progress != null && progress.playLimit > 100) {
				progress = loadOrCreate(level);
			}
		}
		return progress;
	}
	
	/**
	 * Level 1's lastLevel records the last level played; this returns that level's progress.
	 */
	public static LevelProgress getCurrent() {
		// On first call level 1's record is created with lastLevel 1, so play resumes at level 1.
		LevelProgress current = loadOrCreate(1);
		if (current == null) {
			return loadOrCreate(1);
		} else if (current.lastLevel != 1) {
			LevelProgress last = loadOrCreate(current.lastLevel);
			if (last != null) {
				return last;
			} else {
				return current;
			}
		} else {
			return current;
		}
	}
	public static boolean isBelowLimit(LevelProgress progress, int level) {
		return progress != null && level < progress.playLimit;
	}
	public static boolean isAtOrBelowLimit(LevelProgress progress, int level) {
		return progress != null && level <= progress.playLimit;
	}
	public static int toLinearIndex(int level, int subLevel) {
		// Maps to a position in 1..2000: level 3, sublevel 5 gives 2*100+5 = 205. Results above
		// 2000 or below 1 are clamped.
		int result = (level - 1) * 100 + subLevel;
		if (result > 2000) {
			result = 2000;
		}
		if (result <= 0) {
			result = 1;
		}
		return result;
	}
	/**
	 * At sublevel 100, playLimit is set to 101 to mark the level cleared. Otherwise the limit
	 * rises by one when the player reaches it. The finally block always saves the progress and
	 * points lastLevel at it.
	 */
	public static LevelProgress completeSubLevel(LevelProgress progress, boolean advance) {
		if (progress == null) {
			return progress;
		}
		try {
			if (progress.subLevel >= 100) {//需要进入下一关了
				if (progress.level >= 20) {
					// Level 20 has no next level, so only the limit changes; the finally block
					// still saves it.
					progress.playLimit = 101;
					return progress;
				} else {
					progress.playLimit = 101;//打通了本关
					saveLevel(progress);
					// The next level is created here even when advance is false, but it is
					// returned only when advance is true.
					LevelProgress next = LevelProgress.loadOrCreate(progress.level + 1);
					if (advance) {
						next.subLevel = 1;
						// Reassigning progress before the return means the finally block saves the
						// new level's record and points lastLevel at it.
						progress = next;
					}
					return progress;
				}
			}
			// Playing the frontier sublevel unlocks one more: subLevel 7 with playLimit 7 and
			// advance gives subLevel 8 and playLimit 8. Without advance only the limit rises to 8.
			if (progress.subLevel >= progress.playLimit) {
				if (advance) {
					progress.subLevel++;
				}
				progress.playLimit++;//表示进入了新关卡
				return progress;
			}
			// Replaying an earlier sublevel, such as 3 with playLimit 7, only moves subLevel to 4
			// and leaves the limit alone.
			if (advance) {
				progress.subLevel++;
			}
		} finally {
			LevelProgress.updateLastLevel(progress);
		}
		return progress;
	}
	
	public static LevelProgress consumeLevel(LevelProgress progress) {
		return completeSubLevel(progress, true);
	}
	public static boolean isMaxed(int levelId, int subLevelId) {
		return levelId >= 20 && subLevelId >= 100;
	}
	@Override
	protected final void readFromJson(JSONObject json){
		this.level = json.optInt("l", 0);
		this.subLevel = json.optInt("s_l", 0);
		this.playLimit = json.optInt("n_s_l", 0);
		this.lastLevel = json.optInt("l_l", 0);
	}
	
	private static int toIndex(int level) {
		if (level <= 0) {
			level = 1;
		}
		if (level > 20) {
			level = 20;
		}
		// Turns the clamped level into a zero-based slot: level 0 maps to 0, and level 25 maps to
		// 19.
		level--;
		return level;
	}
	private String toJsonString(){
		try {
			JSONObject json = new JSONObject();
			json.put("l", this.level);
			json.put("s_l", this.subLevel);
			json.put("n_s_l", this.playLimit);
			json.put("l_l", this.lastLevel);
			// Base64.DEFAULT appends a line break, which trim removes. On failure null is
			// returned, and putPref then deletes the stored key.
			return Base64.encodeToString(json.toString().getBytes("UTF-8"), Base64.DEFAULT).trim();
		} catch (final JSONException e) {
			e.printStackTrace();
		} catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	private static LevelProgress decodeFromBase64(String value){
		if (TextUtils.isEmpty(value)) {
			return null;
		}
		LevelProgress levelProgress = null;
		byte[] bytes = Base64.decode(value, Base64.DEFAULT);
		try {
			levelProgress = LevelProgress.fromJsonString(LevelProgress.class, new String(bytes, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return levelProgress;
	}
	private static void saveLevel(LevelProgress levelProgress) {
		if (levelProgress != null) {
			AppPrefs.putPref(prefKey(levelProgress.level), levelProgress.toJsonString());
		}
	}
	public static void updateLastLevel(LevelProgress levelProgress) {
		if (levelProgress != null) {
			saveLevel(levelProgress);
			LevelProgress first = getCached(1);
			// Level 1's record is rewritten only when its lastLevel actually changes.
			if (levelProgress.level != first.lastLevel) {
				first.lastLevel = levelProgress.level;
				saveLevel(first);
			}
		}
	}
	private static LevelProgress loadOrCreate(int level) {
		int cacheIndex = toIndex(level);
		if (levelCache[cacheIndex] != null) {
			return levelCache[cacheIndex];
		}
		String key = prefKey(level);
		String value = AppPrefs.getPref(key);
		LevelProgress levelProgress = decodeFromBase64(value);
		if (levelProgress != null) {
			levelCache[cacheIndex] = levelProgress;
		} else {
			// With no stored value, the record starts at sublevel 1 with limit 1. It is cached and
			// saved at once so later reads find it.
			levelProgress = new LevelProgress();
			levelProgress.level = level;
			levelProgress.lastLevel = 1;
			levelProgress.subLevel = levelProgress.playLimit = 1;
			levelCache[cacheIndex] = levelProgress;
			saveLevel(levelProgress);
		}
		return levelProgress;
	}
	private static String prefKey(int levelId) {
		return "tz_l_" + levelId;
	}
	private static LevelProgress getCached(int level) {
		int cacheIndex = toIndex(level);
		if (levelCache[cacheIndex] != null) {
			return levelCache[cacheIndex];
		} else {
			return loadOrCreate(level);
		}
	}
}
