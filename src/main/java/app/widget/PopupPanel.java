package app.widget;

/**
 * The root of a dialog: it opens over the form and takes the touches while it is open.
 */
public final class PopupPanel extends WidgetContainer {
}
