package app.game.quiz;

import app.lessons.LessonRepository;
import app.menu.ClickState;
import app.core.Game;

public final class PoemForm extends QuizLevelScene {
	public static boolean unlocked ;
	private static int selectedIndex;

	private void fillGrid() {
		titles = LessonRepository.getInstance().getItemTitles(Game.instance.saveData);
	}

	@Override
	public void loadTitles() {
		titles = LessonRepository.getInstance().getItemTitles(Game.instance.saveData);
	}

	@Override
	public void openItem(int action, int index) {
		GameUtil.onCommand(action);
		 switch(action){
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
				   // In unlocked mode, indices beyond the title list are ignored.
				   if (index < titles.length) {
				    selectedIndex = index;
				    parent.navigate(-5);
				   }
				  } else {
				   // Otherwise indices wrap by modulo: 7 with 5 titles stores 2. SoundForm reads this
				   // stored value as its list index.
				   if (index >= titles.length) {
					   Game.instance.saveData.setPoemIndex(index % titles.length);
				   } else {
					   Game.instance.saveData.setPoemIndex(index);
				   }
				   parent.navigate(-5);
				  }
			  break;
		  }
	}

}
