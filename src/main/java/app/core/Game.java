/*
 * Runs the game as an Android view: a self-reposting task paints each frame into an off-screen
 * image at design size, and onDraw stretches that image over the view. A popup menu opens as the
 * dialog over the current form, while any other menu replaces the form behind a slide. Touches are
 * scaled to design pixels, noted on down and resolved on up, where the guide script, an open
 * picture, the lock, a page drag and then a button press get their turn in that order.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.hrpwy.HRPWYActivity;
import com.welralia.FormConst;

import java.util.ArrayList;

import app.game.quiz.HeaderScene;
import app.graphics.Graphics;
import app.graphics.Image;
import app.menu.MenuData;
import app.menu.MenuFactory;
import app.menu.MenuListener;
import app.menu.ScreenTransition;
import app.model.SaveData;
import app.script.FocusNode;
import app.script.ScriptManager;
import app.ui.Listener;
import app.widget.ButtonList;
import app.widget.MenuButton;
import app.widget.PopupPanel;
import app.widget.Widget;
import app.widget.WidgetContainer;

/**
 * The game's view: it runs the frame loop, opens the menus of a/menu.dat and hands touches to the
 * guide script and then to the pressed button, whose actionId holds its action as
 * tools/make_assets.py describes beside the layouts.
 */
public final class Game extends View {
	private static final String MENU_FILE = "@/a/menu.dat";
	private static final int FRAME_MILLIS = 50;
	/** How far a drag must go across a list to turn its page. */
	private static final int DRAG_DISTANCE = 40;
	public static Game instance;
	public SaveData saveData = new SaveData();
	/** Told the unlocked stage; nothing reads it. */
	public final SaveData stageMenu = new SaveData();
	/** Told the number of sections; nothing reads it. */
	public final Sections sections = new Sections();
	public WidgetContainer dialog;
	private WidgetContainer form;
	private final MenuFactory factory;
	private final ScreenTransition transition = new ScreenTransition();
	private boolean transitioning;
	private boolean locked;
	private final Image frame = Image.create(ScreenSize.width, ScreenSize.height);
	private final Graphics g = frame.getGraphics();
	private MenuButton pressed;
	private ButtonList dragged;
	private int downX;
	private Image picture;
	private MenuListener pictureListener;
	private final Runnable tick = new Runnable() {
		public void run() {
			nextFrame();
			postDelayed(this, FRAME_MILLIS);
		}
	};

	public static final class Sections {
		private int count;

		public void setCount(int count) {
			this.count = count;
		}
	}

	public Game(Context context) {
		super(context);
		instance = this;
		factory = new MenuFactory(this);
		post(tick);
	}

	/** Opens menu id (a negative MENU_* constant): a dialog over the form, or a new form. */
	public void navigate(int menuId) {
		// Maps negative ids to item indexes: -1 reads item 0, -9 reads item 8.
		WidgetContainer c = MenuData.getInstance().readItemAt(MENU_FILE, -menuId - 1);
		if (c == null) {
			return;
		}
		if (c instanceof PopupPanel) {
			dialog = c;
			factory.openScreen(c, 1);
			return;
		}
		if (form != null) {
			transition.captureFrom(form);
		}
		dialog = null;
		form = c;
		factory.openScreen(c, 0);
		transition.start(ScreenTransition.MODE_SLIDE_LEFT, c);
		transitioning = true;
	}

	/** Closes the dialog. */
	public void refresh() {
		dialog = null;
	}

	public WidgetContainer getCurrentScene() {
		return form;
	}

	public void lock() {
		locked = true;
	}

	public void unlock() {
		locked = false;
	}

	/** Opens the list menu -2 as FormConst's MENU_SECTION, MENU_POEM or MENU_POEM_READ. */
	public void openScreen(int pageType) {
		factory.pageType = pageType;
		navigate(-2);
	}

	public void showPrompt(String front, String back, Listener listener) {
		// Set before navigate(-8), so they are in place when that menu opens.
		HeaderScene.frontImage = front;
		HeaderScene.backImage = back;
		HeaderScene.target = listener;
		navigate(-8);
	}

	public void showToast(String text) {
		Toast.makeText(HRPWYActivity.instance, text, Toast.LENGTH_SHORT).show();
	}

	/** Shows a picture over the menus until a tap closes it. */
	public void showPicture(String path, MenuListener listener) {
		picture = Image.load(path);
		pictureListener = listener;
		listener.onShow();
	}

	private void nextFrame() {
		factory.resetScreen(form);
		factory.resetScreen(dialog);
		if (form == null) {
			return;
		}
		// advance paints the slide while it runs; once it returns false the flag clears and later
		// frames paint the form, then any dialog.
		if (!transitioning || !transition.advance(g)) {
			transitioning = false;
			form.paint(g);
			if (dialog != null) {
				dialog.paint(g);
			}
		}
		// The picture is stretched over the design screen, e.g. a 400 x 240 image is drawn at
		// scale 2 both ways.
		if (picture != null) {
			g.drawScaledImage(picture, 0, 0, 0, (float) ScreenSize.width / picture.getWidth(),
					(float) ScreenSize.height / picture.getHeight());
		}
		// Each frame the guide gets the current rectangle of the button it waits for; if several
		// match, the last one collected wins.
		FocusNode focus = ScriptManager.getInstance().getFocusNode();
		if (focus != null) {
			for (MenuButton b : buttons()) {
				if (matches(focus, b)) {
					focus.setFocusRect(new Rect(b.x, b.y, b.x + b.width, b.y + b.height));
				}
			}
		}
		ScriptManager.getInstance().draw(g);
		g.reset();
		invalidate();
	}

	/** The menu that takes touches: the dialog while one is open, else the form. */
	private WidgetContainer top() {
		return dialog != null ? dialog : form;
	}

	private ArrayList<MenuButton> buttons() {
		ArrayList<MenuButton> list = new ArrayList<MenuButton>();
		if (top() != null) {
			top().collectButtons(list);
		}
		return list;
	}

	private static boolean matches(FocusNode focus, MenuButton b) {
		// actionId packs a type above bit 16 and two byte arguments below, e.g. 0x020305 gives
		// type 2 with arguments 3 and 5.
		int a = b.actionId;
		return focus.matches(b.id, a >> 16, (a >> 8) & 0xFF, a & 0xFF);
	}

	private MenuButton buttonAt(int x, int y) {
		ArrayList<MenuButton> list = buttons();
		// Searched backwards because buttons are collected in painting order, so the topmost of
		// overlapping buttons wins.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).contains(x, y)) {
				return list.get(i);
			}
		}
		return null;
	}

	private static ButtonList listAt(WidgetContainer c, int x, int y) {
		// Depth first, checking each child before its children; a list's own cells are not
		// searched, as ButtonList is not a container.
		for (Widget w : c.getChildren()) {
			if (w instanceof ButtonList && w.contains(x, y)) {
				return (ButtonList) w;
			}
			ButtonList found = w instanceof WidgetContainer ? listAt((WidgetContainer) w, x, y) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private void handleTouch(TouchEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// Noted before the checks below, so the up always measures from this touch's start.
			downX = e.getX();
			if (locked || picture != null || top() == null) {
				return;
			}
			pressed = buttonAt(e.getX(), e.getY());
			if (pressed != null) {
				pressed.pressed = true;
			}
			dragged = listAt(top(), e.getX(), e.getY());
			return;
		}
		if (e.getAction() != MotionEvent.ACTION_UP) {
			return;
		}
		MenuButton down = pressed;
		pressed = null;
		if (down != null) {
			down.pressed = false;
		}
		if (ScriptManager.getInstance().dispatchTouch(e) != 1) {
			return;
		}
		// Any tap closes an open picture and is used up, even while locked.
		if (picture != null) {
			picture = null;
			pictureListener.onClose();
			return;
		}
		if (locked) {
			return;
		}
		// A drag over 40 design pixels turns the page instead of pressing: moving left, e.g. from
		// 300 to 200, goes forward; setCurrentPage clamps at the ends.
		if (dragged != null && Math.abs(e.getX() - downX) > DRAG_DISTANCE) {
			dragged.setCurrentPage(dragged.getCurrentPage() + (e.getX() < downX ? 1 : -1));
			return;
		}
		// A press needs the up on the same button as the down, so sliding off cancels it.
		if (down != null && down == buttonAt(e.getX(), e.getY())) {
			press(down);
		}
	}

	private void press(MenuButton b) {
		// Pressing the button the guide waits for marks that guide step finished and updates the
		// script before the action runs.
		FocusNode focus = ScriptManager.getInstance().getFocusNode();
		if (focus != null && matches(focus, b)) {
			focus.finished = true;
			ScriptManager.getInstance().updateScript();
		}
		int a = b.actionId;
		if (a >> 16 == FormConst.ACTION_CUSTOM) {
			factory.execCustomAction(b.layer, (a >> 8) & 0xFF, a & 0xFF);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Scales view pixels to design pixels, e.g. on a 1600-pixel-wide view x 400 becomes 200.
		handleTouch(new TouchEvent(event.getActionMasked(), (int) (event.getX() * ScreenSize.width / getWidth()),
				(int) (event.getY() * ScreenSize.height / getHeight())));
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(frame.getBitmap(), null, new Rect(0, 0, getWidth(), getHeight()), null);
	}
}
