/*
 * Section list screen: loadTitles starts the "len" guide script on the first visit and takes the
 * section titles from LessonRepository. openItem goes back on action 2; on action 4 it stores the
 * chosen index as the chapter index and opens screen 1.
 */
package app.game.quiz;

import app.core.Game;
import app.lessons.LessonRepository;
import app.script.GameState;
import app.script.ScriptManager;

public final class SectionForm extends QuizLevelScene {

	@Override
	public void loadTitles(){
		ScriptManager.getInstance().startScriptOnce("len", GameState.SECTION_GUIDE);
		titles = LessonRepository.getInstance().getSectionTitles();
	}
	
    @Override
    public void openItem(int action, int index) {
        // GameUtil receives every action, including actions the switch ignores.
        GameUtil.onCommand(action);
        switch (action) {
            case 2 :
            System.out.println("SectionForm.click()");
                Game.instance.navigate(-3);
                return;
            case 4 :
                // The chosen index is written to save data before screen 1 opens.
                Game.instance.saveData.setChapterIndex(index);
                Game.instance.openScreen(1);
                return;
        }
    }
}
