package com.telnelor.tianzicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;

public class LevelProgressRulesTest extends AppTestBase {

	@Test
	public void levelOpensOnlyAfterPreviousLevelIsCleared() {
		// Level numbers are clamped into 1..20, so -3 reads as level 1 and 25 as level 20.
		assertTrue(LevelProgress.canEnterLevel(1));
		assertTrue("clamped to level 1", LevelProgress.canEnterLevel(-3));
		assertFalse(LevelProgress.canEnterLevel(2));
		assertFalse("clamped to level 20", LevelProgress.canEnterLevel(25));
		LevelProgress first = LevelProgress.getLevel(1);
		// Level 2 opens only when level 1's play limit passes 100: 100 is not enough, 101 is.
		first.playLimit = 100;
		assertFalse(LevelProgress.canEnterLevel(2));
		first.playLimit = 101;
		assertTrue(LevelProgress.canEnterLevel(2));
		assertFalse(LevelProgress.canEnterLevel(3));
	}

	@Test
	public void lastSubLevelClearsLevelAndMovesOnOnlyWithUse() throws Exception {
		LevelProgress first = LevelProgress.getLevel(1);
		first.subLevel = first.playLimit = 100;
		// Without use the cleared level returns itself with limit 101, and level 1 stays current.
		assertSame(first, LevelProgress.completeSubLevel(first, false));
		assertEquals(101, first.playLimit);
		assertEquals(1, LevelProgress.getCurrent().level);

		// With use it moves on to level 2, sub-level 1, and makes that current.
		LevelProgress next = LevelProgress.completeSubLevel(first, true);
		assertEquals(2, next.level);
		assertEquals(1, next.subLevel);
		assertEquals(2, LevelProgress.getCurrent().level);
		// Level 1 is saved as Base64 of UTF-8 JSON; n_s_l holds its play limit, 101 here.
		String saved = new String(Base64.decode(AppPrefs.getPref("tz_l_1"), Base64.DEFAULT), "UTF-8");
		assertTrue(saved, saved.contains("\"n_s_l\":101"));
	}

	@Test
	public void lastLevelStaysAtItsEnd() {
		LevelProgress last = LevelProgress.getLevel(20);
		last.subLevel = 100;
		// The last level has no next: it stays at 20-100 even with use, yet still counts as
		// cleared with limit 101.
		LevelProgress result = LevelProgress.completeSubLevel(last, true);
		assertSame(last, result);
		assertEquals(20, result.level);
		assertEquals(100, result.subLevel);
		assertEquals(101, result.playLimit);
	}

	@Test
	public void linearIndexRunsFromOneTo2000() {
		assertEquals(1, LevelProgress.toLinearIndex(1, 1));
		// (level - 1) * 100 + sub-level: level 3, sub-level 5 gives 205.
		assertEquals(205, LevelProgress.toLinearIndex(3, 5));
		assertEquals(2000, LevelProgress.toLinearIndex(20, 100));
		// The index stays within 1..2000: 21-1 gives 2000 and 0-0 gives 1.
		assertEquals(2000, LevelProgress.toLinearIndex(21, 1));
		assertEquals(1, LevelProgress.toLinearIndex(0, 0));
	}
}
