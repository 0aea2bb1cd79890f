package app.widget;

/**
 * The root of a form: a full screen that replaces the form before it.
 */
public final class MainPanel extends WidgetContainer {
}
