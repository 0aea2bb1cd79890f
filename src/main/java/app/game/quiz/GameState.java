package app.game.quiz;

/**
 * The round counters of the current level: three rounds a level, two mistakes fail it.
 */
final class GameState {
	static int lives = 3;
	static int mistakes = 0;
}
