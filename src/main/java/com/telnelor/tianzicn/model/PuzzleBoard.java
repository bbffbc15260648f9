/*
 * Holds fill flags for a puzzle's horizontal and vertical entries, one int per entry where nonzero
 * means filled, and round-trips them through JSON. A board is either sized from an Answer through
 * fromData or read from JSON, after which resize reconciles it with the answer's dimensions.
 * resize either reallocates zeroed arrays or recounts filledCount from the flags already held.
 * filledCount is set only by allocate, reset and resize; setHorizontal and setVertical leave it as
 * it is.
 */
package com.telnelor.tianzicn.model;

import com.puzzle.model.Answer;
import com.telnelor.common.json.JsonModel;
import com.telnelor.util.IoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PuzzleBoard extends JsonModel{
	private static final long serialVersionUID = 8147321887239672937L;
	public int horizontalCount;
	public int verticalCount;
	public int[] horizontalFlags;
	public int[] verticalFlags;

	public int filledCount = 0;
	
	public static PuzzleBoard fromData(Answer answer){
		PuzzleBoard puzzle = new PuzzleBoard();
		puzzle.allocate(answer.horizontalCount, answer.verticalCount);
		return puzzle;
	}
	
	private static void clearArray(int[] array){
		int count = array.length;
		for(int i=0; i< count; i++){
			array[i] = 0;
		}
	}
	
	private void allocate(int h, int v){
		horizontalFlags = new int[h];
		verticalFlags = new int[v];
		horizontalCount = h;
		verticalCount = v;
		clearArray(horizontalFlags);
		clearArray(verticalFlags);
		filledCount = 0;
	}
	
	/**
	 * Adds to filledCount rather than replacing it, so callers zero the count first; flags {1,0,2}
	 * add 2.
	 */
	private void countFilled(int[] array){
		for(int value : array){
			if(value != 0) filledCount++;
		}
	}
	
	public final void reset(){
		clearArray(horizontalFlags);
		clearArray(verticalFlags);
		filledCount = 0;
	}
	
	/**
	 * A board read from saved JSON keeps its flags when its counts match the answer. For example,
	 * horizontal {1,0,2} and vertical {0,1} with resize(3,2) give filledCount 3, while resize(4,2)
	 * discards both arrays and gives 0. The null checks cover a board built without allocate.
	 */
	public final void resize(int h, int v){
		if(horizontalCount != h || verticalCount != v || horizontalFlags == null || verticalFlags == null){
			allocate(h,v);
		}else{
			filledCount = 0;
			countFilled(horizontalFlags);
			countFilled(verticalFlags);
		}
	}
	
	
	/**
	 * The index must lie within the array allocated for that direction, or Java throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void setHorizontal(int h, boolean fill){
		horizontalFlags[h] = (fill ? 1 : 0);
	}
	
	public final void setVertical(int v, boolean fill){
		verticalFlags[v] = (fill ? 1 : 0);
	}

	public final boolean isHorizontal(int h){
		return horizontalFlags[h] != 0;
	}
	
	public final boolean isVertical(int v){
		return verticalFlags[v] != 0;
	}
	
	@Override
	protected final void readFromJson(JSONObject obj) throws JSONException {
		String hstr = obj.optString("h_data");
		if(hstr == null) throw new JSONException("h_data");
		String[] sarray = IoUtils.splitSemicolons(hstr);
		this.horizontalCount = obj.optInt("h_data_s");
		// The stored count must be positive and equal the number of parts in the split string:
		// three parts with h_data_s 3 pass, and with h_data_s 2 they throw.
		if(this.horizontalCount <= 0 || this.horizontalCount != sarray.length){
			throw new JSONException("h_data");
		}
		this.horizontalFlags = IoUtils.parseInts(sarray);
		
		String vstr = obj.optString("v_data");
		if(vstr == null) throw new JSONException("v_data");
		sarray = IoUtils.splitSemicolons(vstr);
		verticalCount = obj.optInt("v_data_s");
		if(verticalCount <= 0 || verticalCount != sarray.length){
			throw new JSONException("v_data");
		}
		verticalFlags = IoUtils.parseInts(sarray);
	}

	/**
	 * Writes the counts beside the joined flags so readFromJson can check them; filledCount is not
	 * stored.
	 */
	public final JSONObject writeToJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("v_data_s", verticalCount);
		obj.put("h_data_s", horizontalCount);
		obj.put("h_data", IoUtils.joinInts(horizontalFlags));
		obj.put("v_data", IoUtils.joinInts(verticalFlags));
		return obj;
	}
}
