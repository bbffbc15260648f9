/*
 * Loads the answer asset for a level and sub-level, then attaches a PuzzleBoard restored from that
 * level's preference entry, or a fresh one sized to the answer. resize runs on both paths so the
 * board matches the answer's dimensions, discarding saved flags when sizes differ, and sets
 * filledCount. An IOException is printed and the answer read so far is returned, null if reading
 * failed.
 */
package com.telnelor.tianzicn.task;

import com.puzzle.model.Answer;
import com.puzzle.data.AnswerReader;
import com.telnelor.common.task.AskTask;
import com.telnelor.common.task.ResultListener;
import com.telnelor.tianzicn.AppPrefs;
import com.telnelor.tianzicn.LevelInfoStore;
import com.telnelor.tianzicn.LevelProgress;
import com.telnelor.tianzicn.ShareApplication;
import com.telnelor.tianzicn.model.PuzzleBoard;

import java.io.IOException;
import java.io.InputStream;

public final class PuzzleLoader extends AskTask {
	private int subLevel;
	private int level;
	
	public PuzzleLoader(ResultListener listener,int level, int subLevel) {
		super(listener);
		this.subLevel = subLevel;
		this.level = level;
	}

	private Answer loadPuzzle(){
		Answer answer = null;
		try {
			// One index picks both the asset and the preference key: index 12 opens
			// "data/puzzle12.dat".
			int index = LevelProgress.toLinearIndex(level, this.subLevel);
			InputStream in = ShareApplication.getInstance().getAssets().open("data/puzzle"+index+".dat");
			answer = AnswerReader.read(in);
			answer.levelIndex = index;
			String pdata = AppPrefs.getPref(LevelInfoStore.levelKey(answer.levelIndex));
			
			PuzzleBoard puzzle = null;
			
			if(pdata != null){
				puzzle = PuzzleBoard.fromJsonString(PuzzleBoard.class, pdata);
			}
			
			// Null here means no saved data or saved data that did not parse, so a zeroed board is
			// used.
			if(puzzle == null){
				puzzle = PuzzleBoard.fromData(answer);
			}

			puzzle.resize(answer.horizontalCount, answer.verticalCount);
			answer.board = puzzle;
		} catch (IOException e) {
			e.printStackTrace();
		}
	
		
		return answer;
	}
	
	@Override
	public final Object compute() {
		return loadPuzzle();
	}
}
