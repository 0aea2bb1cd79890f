/*
 * Animates a switch between two menu screens using snapshots. captureFrom paints the old container
 * into fromBitmap. start then paints the new one into toBitmap, picks a mode and resets the step
 * counter. advance runs once per frame: it draws both bitmaps for the current step and returns
 * false once step reaches stepCount. Without a prior captureFrom, start falls back to MODE_NONE.
 */
package app.menu;

import app.core.ScreenSize;
import app.graphics.Graphics;
import app.graphics.Image;
import app.widget.WidgetContainer;

public final class ScreenTransition {

    public static final int MODE_NONE = 0;
    public static final int MODE_ZOOM_IN = 1;
    public static final int MODE_SLIDE_LEFT = 2;
    public static final int MODE_SLIDE_RIGHT = 3;
    public static final int MODE_SLIDE_DOWN = 4;
    public static final int MODE_SLIDE_UP = 5;
    public static final int MODE_ZOOM_OUT = 6;

    /**
     * Number of slide frames. start sets stepCount to holdSteps plus startOffset, and drawShifted
     * draws the new screen at its sliding position while step is below this value.
     */
    private int holdSteps = 6; 
    private int startOffset = 0;
    private int step;
    private int stepCount;
    private int mode;

    private Image toBitmap;
    private Image fromBitmap;

    /**
     * Offsets used for the new screen once step reaches holdSteps, indexed by step - holdSteps.
     */
    private int[] shakeOffsets = { 10, -10, 0 };
    /**
     * Scale of the new screen at each step in the zoom modes. Each array needs stepCount entries,
     * and start sets that count to 2.
     */
    private float[] zoomInScales ={0.8f,1};
    private float[] zoomOutScales = {1.2f,1};

    /**
     * Pixels moved per slide step: with startOffset 0 and holdSteps 6, a 480-wide screen moves 80
     * pixels per step. start must have set stepCount first, or the divisor is zero.
     */
    private int stepX() {
        return ScreenSize.width / (stepCount - startOffset);
    }

    private int stepY() {
        return ScreenSize.height / (stepCount - startOffset);
    }

    private void drawFrom(Graphics g, int x, int y) {
        g.drawImage(fromBitmap, x, y, 0);
    }

    /**
     * Draws the incoming bitmap at (x, y) during the first holdSteps steps. Later steps ignore x
     * and y and draw at the shake offsets, where -1 for an axis means no offset.
     */
    private void drawShifted(Graphics g, int x, int y, int stepX, int stepY) {
        int dx = 0;
        int dy = 0;

        if (step < holdSteps) {
            g.drawImage(toBitmap, x, y, 0);
        } else {
            if (stepX != -1) {
                dx = shakeOffsets[stepX];
            }
            if (stepY != -1) {
                dy = shakeOffsets[stepY];
            }
            g.drawImage(toBitmap, dx, dy, 0);
        }
    }

    /**
     * Does the same per-mode drawing as advance without changing step.
     */
    private void drawTransition(Graphics g) {
        switch (this.mode) {
            case MODE_SLIDE_LEFT:
                drawShifted(g, -ScreenSize.width + stepX() * step, 0, step - holdSteps, -1);
                drawFrom(g, stepX() * step, 0);
                return;
            case MODE_SLIDE_RIGHT:
                drawShifted(g, ScreenSize.width - stepX() * step, 0, step - holdSteps, -1);
                drawFrom(g, -stepX() * step, 0);
                return;
            case MODE_SLIDE_DOWN:
                drawShifted(g, 0, ScreenSize.height - stepY() * step, -1, step - holdSteps);
                drawFrom(g, 0, -stepY() * step);
                return;
            case MODE_SLIDE_UP:
                drawShifted(g, 0, -ScreenSize.height + stepY() * step, -1, step - holdSteps);
                drawFrom(g, 0, stepY() * step);
                return;
            case MODE_ZOOM_IN:
            case MODE_ZOOM_OUT:
                float scale;
                if (mode == MODE_ZOOM_IN) {
                    scale = zoomInScales[step];
                } else {
                    scale = zoomOutScales[step];
                }

                int offsetX = (int) (toBitmap.getWidth() * (1 - scale) / 2);
                int offsetY = (int) (toBitmap.getHeight() * (1 - scale) / 2);

                if (scale != 1) {
                    g.setColor(-2030043136);
                }

                g.drawImage(fromBitmap, 0, 0, 0);
                g.drawScaledImage(toBitmap, 0, offsetX, offsetY, scale, scale);
                return;
            default:
                return;
        }
    }

    /**
     * Renders the container into a fresh screen-sized toBitmap, as start does, without changing
     * mode or steps.
     */
    private void captureTo(WidgetContainer c) {
        toBitmap = Image.create(ScreenSize.width, ScreenSize.height);
        Graphics g = toBitmap.getGraphics();
        System.out.println("container" + c);
        c.paint(g);
    }

    public final void start(int mode, WidgetContainer c) {
        this.mode = mode;

        // Without a captured old screen there is nothing to slide or zoom from, so no animation
        // runs.
        if (fromBitmap == null) {
            this.mode = MODE_NONE;
        }

        toBitmap = Image.create(ScreenSize.width, ScreenSize.height);

        Graphics g = toBitmap.getGraphics();
        System.out.println("container" + c);
        c.paint(g);
        // MODE_NONE sets neither step nor stepCount. advance therefore draws nothing only while
        // the two already match, as they do before any transition and after one has finished.
        switch (this.mode) {
            case MODE_ZOOM_IN:
            case MODE_ZOOM_OUT:
                step = 0;
                // Two zoom frames: scale 0.8 (or 1.2), then 1.
                stepCount = 2;
                return;
            case MODE_SLIDE_LEFT:
            case MODE_SLIDE_RIGHT:
            case MODE_SLIDE_DOWN:
            case MODE_SLIDE_UP:
                step = 0;
                // Six slide frames with the defaults; inside advance, step runs from 0 to 5.
                stepCount = holdSteps + startOffset;
                return;
            default:
                return;
        }
    }

    /**
     * Must run before start for an animation to play; the snapshot stays until the next call.
     */
    public final void captureFrom(WidgetContainer c) {
        fromBitmap = Image.create(ScreenSize.width, ScreenSize.height);
        c.paint(fromBitmap.getGraphics());
    }

    /**
     * Draws one frame and then increments step. It returns true while frames remain, so a caller
     * can loop until it returns false.
     */
    public final boolean advance(Graphics g) {
        if (step != stepCount) {
            switch (mode) {
                case MODE_ZOOM_IN:
                case MODE_ZOOM_OUT:
                    float scale;
                    if (mode == MODE_ZOOM_IN) {
                        scale = zoomInScales[step];
                    } else {
                        scale = zoomOutScales[step];
                    }

                    // Centres the scaled image: for width 480 and scale 0.8, offsetX is 480 * 0.2
                    // / 2 = 48.
                    int offsetX = (int) (toBitmap.getWidth() * (1 - scale) / 2);
                    int offsetY = (int) (toBitmap.getHeight() * (1 - scale) / 2);

                    if (scale != 1) {
                        g.setColor(-2030043136);
                    }

                    // The old screen is drawn full size underneath, then the new one scaled about
                    // the centre.
                    g.drawImage(fromBitmap, 0, 0, 0);
                    g.drawScaledImage(toBitmap, 0, offsetX, offsetY, scale, scale);
                    break;

                case MODE_SLIDE_LEFT:
                    // SLIDE_LEFT moves both images right by stepX each step. At width 480, step 3
                    // puts the new screen at -240 and the old one at 240.
                    drawShifted(g, -ScreenSize.width + stepX() * step, 0, step - holdSteps, -1);
                    drawFrom(g, stepX() * step, 0);
                    break;

                case MODE_SLIDE_RIGHT:
                    // The mirror case: the new screen enters from the right while the old one
                    // moves left.
                    drawShifted(g, ScreenSize.width - stepX() * step, 0, step - holdSteps, -1);
                    drawFrom(g, -stepX() * step, 0);
                    break;

                case MODE_SLIDE_DOWN:
                    // Vertical slides use stepY the same way: here the new screen enters from
                    // below while the old one moves up.
                    drawShifted(g, 0, ScreenSize.height - stepY() * step, -1, step - holdSteps);
                    drawFrom(g, 0, -stepY() * step);
                    break;

                case MODE_SLIDE_UP:
                    // The new screen enters from above while the old one moves down.
                    drawShifted(g, 0, -ScreenSize.height + stepY() * step, -1, step - holdSteps);
                    drawFrom(g, 0, stepY() * step);
                    break;

                default:
                    break;
            }

            // step is incremented after drawing, so the frame at step stepCount - 1 is the last
            // one drawn.
            step++;
            return true;
        } else {
            return false;
        }
    }
}
