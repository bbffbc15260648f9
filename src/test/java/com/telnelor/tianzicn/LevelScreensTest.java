package com.telnelor.tianzicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelor.tianzicn.activity.BigLevelActivity;
import com.telnelor.tianzicn.activity.BigLevelSubActivity;
import com.telnelor.tianzicn.activity.GameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The level list and the sub-level grid. */
public class LevelScreensTest extends AppTestBase {

	/**
	 * Header and footer rows are adapter items too; they are taken off to count level rows alone.
	 */
	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/**
	 * The drawable resource a background was made from, which tells finished, current and locked
	 * cells apart.
	 */
	private static int background(TextView view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void levelListOpensLevelOneLocksTheRestAndItsActionBarTextCloses() {
		BigLevelActivity screen = Robolectric.buildActivity(BigLevelActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.main_list);
		assertEquals(20, rows(list));
		ListAdapter adapter = list.getAdapter();
		TextView first = (TextView) adapter.getView(0, null, list);
		TextView second = (TextView) adapter.getView(1, null, list);
		assertEquals("第一关", first.getText().toString());
		// Locked levels show no text.
		assertEquals("", second.getText().toString());

		second.performClick();
		assertEquals("请先完成前面的关卡", ShadowToast.getTextOfLatestToast());
		// A refused click starts nothing.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		first.performClick();
		Intent sub = shadowOf(screen).getNextStartedActivity();
		assertEquals(BigLevelSubActivity.class.getName(), sub.getComponent().getClassName());
		// The level reaches the sub-level screen as level_classic.
		assertEquals(1, sub.getIntExtra("level_classic", 0));

		// licensed (the start's checkLicense): the action-bar text closes the screen
		TextView close = (TextView) screen.getActionBar().getCustomView().findViewById(R.id.tv_next);
		assertEquals("关闭", close.getText().toString());
		close.performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void subLevelGridMarksFinishedCurrentAndLockedCellsAndOpensTheGame() {
		// two sub-levels won: 1 and 2 finished, 3 current
		LevelProgress.consumeLevel(LevelProgress.consumeLevel(LevelProgress.getCurrent()));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigLevelSubActivity.class)
				.putExtra("level_classic", 1);
		Activity screen = Robolectric.buildActivity(BigLevelSubActivity.class, intent).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.main_list);
		// 100 sub-levels, five per row, make 20 rows.
		assertEquals(20, rows(list));
		View row = list.getAdapter().getView(0, null, list);
		int[] ids = {R.id.cell1, R.id.cell2, R.id.cell3, R.id.cell4, R.id.cell5};
		// Finished and current cells show their numbers; locked cells are empty.
		String[] texts = {"1", "2", "3", "", ""};
		int[] backgrounds = {R.drawable.level_btn_finished, R.drawable.level_btn_finished,
				R.drawable.level_btn_unfinished, R.drawable.level_btn_locked, R.drawable.level_btn_locked};
		for (int i = 0; i < 5; i++) {
			TextView cell = (TextView) row.findViewById(ids[i]);
			assertEquals(texts[i], cell.getText().toString());
			assertEquals(backgrounds[i], background(cell));
		}
		// Row 19's fifth cell is sub-level 100, still locked.
		TextView lastCell = (TextView) list.getAdapter().getView(19, null, list).findViewById(R.id.cell5);
		assertEquals(R.drawable.level_btn_locked, background(lastCell));

		// A locked cell refuses with the same toast as the level list.
		row.findViewById(R.id.cell4).performClick();
		assertEquals("请先完成前面的关卡", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		// The current cell opens the game at level 1, sub-level 3.
		row.findViewById(R.id.cell3).performClick();
		Intent game = shadowOf(screen).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(1, game.getIntExtra("level", 0));
		assertEquals(3, game.getIntExtra("sub_level", 0));
	}
}
