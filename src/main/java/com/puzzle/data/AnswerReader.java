package com.puzzle.data;

import com.puzzle.model.Answer;
import com.puzzle.model.GeziWord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads a puzzle file (assets/data/puzzle&lt;N&gt;.dat): UTF-8 text, one item a line; blank lines
 * and lines starting with '#' are skipped. The first line is the grid size, each other line a
 * word:
 *
 * <pre>
 * &lt;rowCount&gt; &lt;columnCount&gt;
 * H &lt;row&gt; &lt;col&gt; &lt;answer&gt; &lt;pad&gt; &lt;clue&gt;
 * V &lt;row&gt; &lt;col&gt; &lt;answer&gt; &lt;pad&gt; &lt;clue&gt;
 * </pre>
 *
 * Fields are separated by blanks; the clue is the rest of the line. H runs right, V runs down;
 * row and col are the grid row and column (from 0) of the word's first cell in both cases (the
 * reader swaps them for vertical words, as GeziWord keeps them). answer + pad is the word's
 * text, at least 24 characters (the answer pad shows 24). Within each direction the words keep
 * the file's order, which is the cursor's order. Words that cross must agree on the shared cell.
 */
public final class AnswerReader {

	/**
	 * Closes the stream when done, on success or failure. Every parse failure, including a short
	 * or non-numeric line, becomes an IOException that names the line number.
	 */
	public static Answer read(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			Answer answer = null;
			ArrayList<GeziWord> horizontal = new ArrayList<GeziWord>();
			ArrayList<GeziWord> vertical = new ArrayList<GeziWord>();
			String line;
			int lineNumber = 0;
			while ((line = reader.readLine()) != null) {
				lineNumber++;
				// Trimmed first, so an indented '#' line still counts as a comment and leading
				// blanks never produce an empty first field.
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				// The limit of 6 keeps the clue whole, inner blanks included. A line without a pad
				// has fewer fields, so fields[4] throws and is reported for that line.
				String[] fields = line.split("\\s+", 6);
				try {
					// The first content line is the grid size; any extra fields on it are ignored.
					if (answer == null) {
						answer = new Answer();
						answer.rowCount = Integer.parseInt(fields[0]);
						answer.columnCount = Integer.parseInt(fields[1]);
						continue;
					}
					boolean isVertical = "V".equals(fields[0]);
					if (!isVertical && !"H".equals(fields[0])) {
						throw new IOException("line " + lineNumber + ": H or V expected");
					}
					GeziWord word = new GeziWord(isVertical);
					int row = Integer.parseInt(fields[1]);
					int col = Integer.parseInt(fields[2]);
					// Vertical words are stored swapped: "V 2 5 ..." gives row 5 (the column) and
					// col 2 (the first row).
					word.row = isVertical ? col : row;
					word.col = isVertical ? row : col;
					// length counts only the answer; the pad follows it in text.
					word.length = fields[3].length();
					word.text = fields[3] + fields[4];
					word.number = fields.length > 5 ? fields[5] : "";
					if (word.text.length() < 24) {
						throw new IOException("line " + lineNumber + ": text shorter than 24");
					}
					ArrayList<GeziWord> words = isVertical ? vertical : horizontal;
					// index matches the word's slot in the array built from this list.
					word.index = words.size();
					words.add(word);
				} catch (RuntimeException e) {
					// Wraps number and index errors, so callers only have to handle IOException.
					throw new IOException("line " + lineNumber + ": " + e);
				}
			}
			// A file holding only blanks and comments has no size line.
			if (answer == null) {
				throw new IOException("empty puzzle");
			}
			answer.horizontalCount = horizontal.size();
			answer.verticalCount = vertical.size();
			answer.horizontalWords = horizontal.toArray(new GeziWord[horizontal.size()]);
			answer.verticalWords = vertical.toArray(new GeziWord[vertical.size()]);
			return answer;
		} finally {
			reader.close();
		}
	}
}
