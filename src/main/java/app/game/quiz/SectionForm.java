package app.game.quiz;

import app.core.Game;
import app.lessons.LessonRepository;
import app.script.GameState;
import app.script.ScriptManager;

public final class SectionForm extends QuizLevelScene {

	@Override
	public void loadQuestions(){
		// The "len" guide runs at most once, tracked under the SECTION_GUIDE key.
		ScriptManager.getInstance().startScriptOnce("len", GameState.SECTION_GUIDE);
		questions = LessonRepository.getInstance().getSectionTitles();
	}
	
    @Override
    public void openLevel(int type, int id) {
        // The animator receives every command type, including types the switch ignores.
        animator.onCommand(type);
        switch (type) {
            case 2 :
            System.out.println("SectionForm.click()");
                Game.instance.navigate(-3);
                return;
            case 4 :
                // The chapter index is stored before the sub-menu opens.
                Game.instance.saveData.setLives(id);
                Game.instance.openScreen(1);
                return;
        }
    }
}
