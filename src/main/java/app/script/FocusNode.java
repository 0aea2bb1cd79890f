/*
 * Guide node that spotlights one target: it dims the screen and draws cycling corner frames around
 * focusRect, with a glow dot and a drifting touch icon at the centre. Its params name the target
 * either by a plain id (kind 0) or by a component constant, open mode, slot and slot index (kind
 * 1), which callers compare through matches. The rect arrives once through setFocusRect; until
 * then draw paints nothing and every touch returns 0, which NodeScript treats as consumed.
 */
package app.script;

import android.graphics.Rect;

import app.core.ScreenSize;
import app.core.TouchEvent;
import app.graphics.Graphics;
import app.graphics.Image;
import app.service.ImageCache;
import com.welralia.CompConsts;
import com.welralia.CustomConst;
import com.welralia.FormConst;

public final class FocusNode extends BaseNode {

	public FocusNode(NodeScript script, NodeConfig cfg) {
		super(script, cfg);
		pulseFrame = 0;
		glow = new FadingDot();
		touchIcon = ImageCache.getInstance().load("/a/touch.png");
		// Clearing the flag keeps the node in NodeScript's active row.
		finished = false;
		// params[0] set to "ui" (any case) selects kind 1, and anything else selects kind 0. For
		// kind 0, params[1] is an integer id; for kind 1, params[1] to params[4] are a CompConsts
		// field name, an open mode, a slot and a slot index.
		String[] params = cfg.params;
		kind = parseKind(params[0]);
		if (kind == 0) {
			targetId = Integer.parseInt(params[1]);
		} else {
			compId = getConstant(CompConsts.class, params[1]);
			openMode = parseOpenMode(params[2]);
			if (openMode == FormConst.ACTION_SHOW) {
				if (params[3].contains("MENU")) {
					// A menu constant c becomes -c - 1, so 0 gives -1 and 2 gives -3; any other
					// slot is parsed as a number.
					slot = getConstant(CompConsts.class, params[3]) * -1 - 1;
					slotIndex = Integer.parseInt(params[4]);
				} else {
					slot = Integer.parseInt(params[3]);
					slotIndex = Integer.parseInt(params[4]);
				}
			} else if (openMode == FormConst.ACTION_TAB) {
				// A tab slot names a CompConsts field, and a custom slot names a CustomConst
				// field; an unknown name gives 0.
				slot = getConstant(CompConsts.class, params[3]);
				slotIndex = Integer.parseInt(params[4]);
			} else {
				slot = getConstant(CustomConst.class, params[3]);
				slotIndex = Integer.parseInt(params[4]);
			}
		}
		// Three images each come from the files numbered 7 to 9; only the corner images are drawn,
		// while centerFrames sets the cycle length.
		cornerFrames = new Image[3];
		centerFrames = new Image[3];
		for (int i = 0; i < 3; i++) {
			cornerFrames[i] = ImageCache.getInstance().load("/g/img/frameCornerTp" + (i + 7) + ".png");
			centerFrames[i] = ImageCache.getInstance().load("/g/img/frameCenterTp" + (i + 7) + ".png");
		}
	}

	private void drawFrame(Graphics g, Rect r) {
		g.reset();
		// frameIndex cycles from 0 to 8, because centerFrames.length * 3 = 9, so each corner image
		// stays for three draws.
		int frame = frameIndex / 3;
		// The box is widened by one corner size so that each corner image is centred on a rect
		// corner. A rect at (100, 200) of 80x40 with 20x20 corners gives left 90, top 190, w 100
		// and h 60.
		int left = r.left - cornerFrames[frame].getWidth() / 2;
		int top = r.top - cornerFrames[frame].getHeight() / 2;
		int w = r.width() + cornerFrames[frame].getWidth();
		int h = r.height() + cornerFrames[frame].getHeight();
		// Half-transparent black dims the screen; the target shows through, a corner frame on each corner.
		g.setArgbColor(0x80000000);
		g.fillRect(0, 0, ScreenSize.width, ScreenSize.height);
		for (int i = 0; i < 4; i++) {
			// (i % 2, i / 2) steps through (0,0), (1,0), (0,1) and (1,1); in the example that
			// places corners at (90,190), (170,190), (90,230) and (170,230).
			g.drawImage(cornerFrames[frame], left + i % 2 * r.width(), top + i / 2 * r.height(), 0);
		}
		frameIndex = (frameIndex + 1) % (centerFrames.length * 3);
		// The glow and the icon centre on (left + w / 2, top + h / 2), which is (140, 220) in the
		// example.
		glow.setX(left + w / 2);
		glow.setY(top + h / 2);
		glow.draw(g);
		// pulseFrame runs from 0 to 9, moving the icon one pixel up and left on each draw before
		// it snaps back.
		if (pulseFrame >= 10) {
			pulseFrame = 0;
		}
		g.drawImage(touchIcon, left + w / 2 - pulseFrame, top + h / 2 - pulseFrame, 0);
		pulseFrame++;
	}

	private static int parseOpenMode(String s) {
		if (s.equalsIgnoreCase("show")) {
			return FormConst.ACTION_SHOW;
		}
		if (s.equalsIgnoreCase("tab")) {
			return FormConst.ACTION_TAB;
		}
		return FormConst.ACTION_CUSTOM;
	}

	private static int parseKind(String s) {
		return s.equalsIgnoreCase("ui") ? 1 : 0;
	}

	@Override
	public int handleTouch(TouchEvent event) {
		// A touch inside the rect returns 1, so dispatch continues. A touch outside the rect, or
		// any touch before a rect is set, returns 0, and NodeScript stops there, which blocks taps
		// elsewhere.
		return ((focusRect != null) && (focusRect.contains(event.getX(), event.getY()))) ? 1 : 0;
	}

	private boolean matchesId(int id) {
		// Only kind 0 nodes can match an id, and only kind 1 nodes can pass matches.
		return (kind == 0) && (targetId == id);
	}

	public boolean matches(int compId, int openMode, int slot, int slotIndex) {
		return (kind == 1) && (this.compId == compId) && (this.openMode == openMode) && (this.slot == slot)
				&& (this.slotIndex == slotIndex);
	}

	private int getKind() {
		return kind;
	}

	@Override
	public void draw(Graphics g) {
		if (focusRect != null) {
			drawFrame(g, focusRect);
		}
	}

	public void setFocusRect(Rect r) {
		// Only the first rect is kept, and later calls are ignored.
		if (focusRect == null) {
			focusRect = r;
		}
	}

	private int frameIndex;
	private Image[] centerFrames;
	private Image[] cornerFrames;
	int pulseFrame;
	FadingDot glow;
	private Rect focusRect;
	private Image touchIcon;
	private int kind;
	private int targetId;
	private int compId;
	private int openMode;
	private int slot;
	private int slotIndex;

}
