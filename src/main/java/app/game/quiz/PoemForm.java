package app.game.quiz;

import app.lessons.LessonRepository;
import app.menu.ClickState;
import app.core.Game;

public final class PoemForm extends QuizLevelScene {
	public static boolean unlocked ;
	private static int selectedIndex;

	private void fillGrid() {
		questions = LessonRepository.getInstance().getItemTitles(Game.instance.saveData);
	}

	@Override
	public void loadQuestions() {
		questions = LessonRepository.getInstance().getItemTitles(Game.instance.saveData);
	}

	@Override
	public void openLevel(int command, int key) {
		animator.onCommand(command);
		 switch(command){
		  case 2:
			  System.out.println("PoemForm.click()");
			  ClickState.clicked= true;
			  if(unlocked)
			   parent.navigate(-2);
			  else
			   Game.instance.openScreen(0);
			  break;
		  case 4:
			  if (unlocked) {
				   // In unlocked mode, keys beyond the title list are ignored.
				   if (key < questions.length) {
				    selectedIndex = key;
				    parent.navigate(-5);
				   }
				  } else {
				   // Otherwise keys wrap by modulo: 7 with 5 titles stores 2. SoundForm reads this
				   // stored value as its list index.
				   if (key >= questions.length) {
					   Game.instance.saveData.setCoins(key % questions.length);
				   } else {
					   Game.instance.saveData.setCoins(key);
				   }
				   parent.navigate(-5);
				  }
			  break;
		  }
	}

}
