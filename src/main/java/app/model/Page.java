package app.model;

/**
 * One poem of a/s.p; points weigh its score in the puzzle.
 */
public final class Page {
	public int id;
	public String title;
	public String author;
	public String text;
	public int points;

	public Page(int id, String title, String author, String text, int points) {
		this.id = id;
		this.title = title;
		this.author = author;
		this.text = text;
		this.points = points;
	}
}
